package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import actions.CallPhoneAction;
import actions.PositiveAnswerListener;
import app.directory.ui.QuestionDialogFragment;
import app.model.specialty.Provider;
import app.resources.AppResources;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import lib.core.data.DataModel;
import app.database.DatabaseConfig;
import app.log.Logger;
import app.search.nav.NavLauncher;

import org.prilenex.heartnow.R;

public final class DataUtils {

    public static Object logger;
    /**
     * Must be assigned before checkSharedPrefs is called, which otherwise throws a
     * RuntimeException.
     */
    public static SharedPreferences prefs;
    /**
     * Must be assigned before checkEditor is called, which otherwise throws a RuntimeException.
     */
    public static SharedPreferences.Editor prefsEditor;
    public static Context appContext;
    /**
     * Null until isWatchDevice first runs; after that it holds the feature lookup result for the
     * life of the process.
     */
    public static Boolean watchCache;
    /**
     * Null until hasCnGoogleFeature first runs; after that it holds that lookup result for the
     * life of the process.
     */
    public static Boolean cnGoogleCache;
    public static Object cacheStore;
    public static Boolean cachedFlag;

    public static void checkStateNoMessage(boolean expression) {
        if (expression == false) {
            throw new IllegalStateException();
        }
    }

    /**
     * The message is turned into text with String.valueOf only when the check fails, so a null
     * message gives the text "null" rather than a second exception.
     */
    public static void checkState(boolean expression, Object message) {
        if (expression == false) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean expression) {
        if (expression == false) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T requireNonNull(T param) {
        if (param == null) {
            throw new NullPointerException("null reference");
        }
        return param;
    }

    /**
     * As with checkState, a null message becomes the text "null"; on success the argument is
     * returned so the check can be used inline in an assignment.
     */
    public static <T> T requireNonNull(T param, Object message) {
        if (param == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return param;
    }

    /**
     * TextUtils.isEmpty is true only for null or length 0, so a string of spaces passes and is
     * returned.
     */
    public static String requireNonEmpty(String param) {
        if (TextUtils.isEmpty(param))
            throw new IllegalArgumentException("Given String is empty or null");
        return param;
    }

    public static boolean isNullOrEmpty(String param) {
        return param == null || param.length() == 0;
    }

    public static void checkSharedPrefs() {
        if (prefs == null)
            throw new RuntimeException("Shared Prefs not initialized.  Make sure to call init!");
    }

    public static void checkEditor() {
        if (prefsEditor == null)
            throw new RuntimeException("Shared Prefs Editor not initialized.  Make sure to call init!");
    }

    /**
     * Both inputs are reduced into 0..max-1 first, then their difference is reduced again, giving
     * how far first is ahead of second on a ring of size max. Example: first 2, second 7, max 10
     * gives 2 - 7 = -5, wrapped to 5; first -1, second 3, max 4 gives 3 - 3 = 0. A max of zero
     * throws ArithmeticException from the % in floorMod.
     */
    public static final int wrappedDifference(int first, int second, int max) {
        int wrappedFirst = floorMod(first, max);
        int wrappedSecond = floorMod(second, max);
        int baseDiff = wrappedFirst - wrappedSecond;
        return floorMod(baseDiff, max);
    }

    // Implements python style floor modulus
    public static final int floorMod(int a, int b) {
        // Java's % keeps the sign of a, so a negative remainder is shifted up by b: -5 % 10 is -5
        // and is returned as 5. With a positive b the result always lies in 0..b-1.
        int mod = a % b;
        return mod < 0 ? mod + b : mod;
    }

    /**
     * Picks the ContentValues.put overload from the runtime class of v, and the key is always
     * stored as k.toString(). A null value stores an explicit SQL NULL under the key. A class not
     * listed below is logged and nothing is stored, so the row has no value for that column.
     */
    public static void putObject(ContentValues cv, Object k, Object v) {
        if (v == null) {
            cv.putNull(k.toString());
            return;
        }
        Class cls = v.getClass();
        if (cls == String.class) {
            cv.put(k.toString(), (String) v);
        } else if (cls == Long.class || cls == long.class) {
            cv.put(k.toString(), (Long) v);
        } else if (cls == Integer.class || cls == int.class) {
            cv.put(k.toString(), (Integer) v);
        } else if (cls == Short.class || cls == short.class) {
            cv.put(k.toString(), (Short) v);
        } else if (cls == Byte.class || cls == byte.class) {
            cv.put(k.toString(), (Byte) v);
        } else if (cls == Float.class || cls == float.class) {
            cv.put(k.toString(), (Float) v);
        } else if (cls == Double.class || cls == double.class) {
            cv.put(k.toString(), (Double) v);
        } else if (cls == Boolean.class || cls == boolean.class) {
            cv.put(k.toString(), (Boolean) v);
        } else if (cls == byte[].class) {
            cv.put(k.toString(), (byte[]) v);
        } else if (cls == Byte[].class) {
            // Byte[] is unboxed element by element into byte[]; a null element throws
            // NullPointerException during unboxing.
            Byte[] objVal = (Byte[]) v;
            byte[] converted = new byte[objVal.length];
            for (int i = 0; i < converted.length; i++) {
                converted[i] = objVal[i];
            }
            cv.put(k.toString(), converted);
        } else if (cls == Character.class || cls == char.class) {
            // A char is stored as its low 8 bits in a Byte, so 'A' (65) stores 65, while a char
            // above 255 loses its high bits; getField reads it back through the same byte cast.
            cv.put(k.toString(), Byte.valueOf((byte) ((Character) v).charValue()));
        } else if (cls.isEnum()) {
            // Enums are stored by name(), which getField turns back into a constant with
            // Enum.valueOf.
            cv.put(k.toString(), ((Enum) v).name());
        } else {
            Logger.logError(DataModel.class, "putObject", "Field Type " + cls + " cannot be coerced into a type to put into ContentValues");
        }
    }

    /**
     * Reads one column as the type named by cls and returns it boxed. For primitive classes a null
     * defaultValue becomes zero, false or char 0, so a missing column or SQL NULL never yields
     * null. For boxed classes the nullable helper's result is returned unchanged. Example: a NULL
     * column with defaultValue null gives Integer 0 for int.class but null for Integer.class. Any
     * exception, such as an enum name with no matching constant, is logged and defaultValue is
     * returned.
     */
    public static <T> Object getField(Class<T> cls, Cursor cursor, Object fieldName, T defaultValue) {
        try {
            if (cls == long.class) {
                long val = defaultValue == null ? 0L : (Long) defaultValue;
                Long result = getLongField(cursor, fieldName, null);
                return result == null ? val : result;
            } else if (cls == int.class) {
                int val = defaultValue == null ? 0 : (Integer) defaultValue;
                return getIntField(cursor, fieldName, val);
            } else if (cls == short.class) {
                short val = defaultValue == null ? 0 : (Short) defaultValue;
                Short result = getShortField(cursor, fieldName, null);
                return result == null ? val : result;
            } else if (cls == byte.class) {
                int val = defaultValue == null ? 0 : (Byte) defaultValue;
                return (byte) getIntField(cursor, fieldName, val);
            } else if (cls == float.class) {
                float val = defaultValue == null ? 0.0F : (Float) defaultValue;
                Float result = getFloatField(cursor, fieldName, null);
                return result == null ? val : result;
            } else if (cls == double.class) {
                Double val = defaultValue == null ? Double.valueOf(0.0) : (Double) defaultValue;
                Double result = getDoubleField(cursor, fieldName, null);
                return result == null ? val : result;
            } else if (cls == boolean.class) {
                boolean val = defaultValue == null ? false : (Boolean) defaultValue;
                Boolean result = getBooleanField(cursor, fieldName, null);
                return result == null ? val : result;
            } else if (cls == char.class) {
                int val = defaultValue == null ? 0 : (Character) defaultValue;
                return (char) (byte) getIntField(cursor, fieldName, val);
            } else if (cls == Long.class) {
                return getLongField(cursor, fieldName, (Long) defaultValue);
            } else if (cls == Integer.class) {
                return getIntegerField(cursor, fieldName, (Integer) defaultValue);
            } else if (cls == Short.class) {
                return getShortField(cursor, fieldName, (Short) defaultValue);
            } else if (cls == Byte.class) {
                int val = defaultValue == null ? 0 : (Byte) defaultValue;
                return (byte) getIntField(cursor, fieldName, val);
            } else if (cls == Float.class) {
                return getFloatField(cursor, fieldName, (Float) defaultValue);
            } else if (cls == Double.class) {
                return getDoubleField(cursor, fieldName, (Double) defaultValue);
            } else if (cls == Boolean.class) {
                return getBooleanField(cursor, fieldName, (Boolean) defaultValue);
            } else if (cls == Character.class) {
                int val = defaultValue == null ? 0 : (Character) defaultValue;
                return (char) (byte) getIntField(cursor, fieldName, val);
            } else if (cls == String.class) {
                // String ignores defaultValue: a missing column or NULL gives null, not the
                // default.
                return getStringField(cursor, fieldName);
            } else if (Byte[].class == cls) {
                // When the blob is missing or NULL, this branch falls through to the final return
                // of defaultValue.
                byte[] result = getBlobField(cursor, fieldName, null);
                if (result != null) {
                    Byte[] converted = new Byte[result.length];
                    for (int i = 0; i < converted.length; i++) {
                        converted[i] = result[i];
                    }
                    return converted;
                }
            } else if (byte[].class == cls) {
                return getBlobField(cursor, fieldName, (byte[]) defaultValue);
            } else if (cls.isEnum()) {
                // An empty or missing name falls through to defaultValue; an unknown name makes
                // Enum.valueOf throw, and the catch turns that into defaultValue.
                String val = getStringField(cursor, fieldName);
                if (isNotEmpty(val)) {
                    return Enum.valueOf((Class) cls, val);
                }
            }
        } catch (Exception e) {
            Logger.logException(DataModel.class, "getField", e);
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Goes through the nullable getIntegerField, so a missing column and a SQL NULL both produce
     * defaultValue.
     */
    public static int getIntField(Cursor cursor, Object fieldName, int defaultValue) {
        Integer result = getIntegerField(cursor, fieldName, null);
        return result == null ? defaultValue : result;
    }

    /**
     * A null cursor, a null fieldName, a column the cursor lacks (getColumnIndex returns -1) and a
     * SQL NULL value all give null.
     */
    public static String getStringField(Cursor cursor, Object fieldName) {
        String result = null;
        if (cursor != null && fieldName != null) {
            int colIndex = cursor.getColumnIndex(fieldName.toString());
            if (colIndex >= 0 && !cursor.isNull(colIndex)) {
                result = cursor.getString(colIndex);
            }
        }
        return result;
    }

    /**
     * Only a stored integer equal to 1 gives true; 0, 2 or -1 all give false. A missing column or
     * NULL keeps defaultValue.
     */
    public static Boolean getBooleanField(Cursor cursor, Object fieldName, Boolean defaultValue) {
        Boolean result = defaultValue;
        if (cursor != null && fieldName != null) {
            int colIndex = cursor.getColumnIndex(fieldName.toString());
            if (colIndex >= 0 && !cursor.isNull(colIndex)) {
                result = cursor.getInt(colIndex) == 1;
            }
        }
        return result;
    }

    /**
     * The typed readers from here on share one pattern: the default survives unless the cursor,
     * the field name and the column all exist and the value is not NULL, and the typed Cursor
     * getter does the conversion.
     */
    public static Integer getIntegerField(Cursor cursor, Object fieldName, Integer defaultValue) {
        Integer result = defaultValue;
        if (cursor != null && fieldName != null) {
            int colIndex = cursor.getColumnIndex(fieldName.toString());
            if (colIndex >= 0 && !cursor.isNull(colIndex)) {
                result = cursor.getInt(colIndex);
            }
        }
        return result;
    }

    public static Short getShortField(Cursor cursor, Object fieldName, Short defaultValue) {
        Short result = defaultValue;
        if (cursor != null && fieldName != null) {
            int colIndex = cursor.getColumnIndex(fieldName.toString());
            if (colIndex >= 0 && !cursor.isNull(colIndex)) {
                result = cursor.getShort(colIndex);
            }
        }
        return result;
    }

    public static Long getLongField(Cursor cursor, Object fieldName, Long defaultValue) {
        Long result = defaultValue;
        if (cursor != null && fieldName != null) {
            int colIndex = cursor.getColumnIndex(fieldName.toString());
            if (colIndex >= 0 && !cursor.isNull(colIndex)) {
                result = cursor.getLong(colIndex);
            }
        }
        return result;
    }

    public static Float getFloatField(Cursor cursor, Object fieldName, Float defaultValue) {
        Float result = defaultValue;
        if (cursor != null && fieldName != null) {
            int colIndex = cursor.getColumnIndex(fieldName.toString());
            if (colIndex >= 0 && !cursor.isNull(colIndex)) {
                result = cursor.getFloat(colIndex);
            }
        }
        return result;
    }

    public static Double getDoubleField(Cursor cursor, Object fieldName, Double defaultValue) {
        Double result = defaultValue;
        if (cursor != null && fieldName != null) {
            int colIndex = cursor.getColumnIndex(fieldName.toString());
            if (colIndex >= 0 && !cursor.isNull(colIndex)) {
                result = cursor.getDouble(colIndex);
            }
        }
        return result;
    }

    public static byte[] getBlobField(Cursor cursor, Object fieldName, byte[] defaultValue) {
        byte[] result = defaultValue;
        if (cursor != null && fieldName != null) {
            int colIndex = cursor.getColumnIndex(fieldName.toString());
            if (colIndex >= 0 && !cursor.isNull(colIndex)) {
                result = cursor.getBlob(colIndex);
            }
        }
        return result;
    }

    /**
     * Returns input typed as destType when its runtime class is destType or a subtype, and null
     * otherwise. Null arguments also give null, so a caller cannot tell a failed cast from a null
     * input.
     */
    public static <T> T castIfAssignable(Class<T> destType, Object input) {
        T result = null;
        try {
            if (input == null || destType == null) {
                return null;
            }
            Class cls = input.getClass();
            if (destType.isAssignableFrom(cls)) {
                result = destType.cast(input);
            }
        } catch (Exception e) {
            // Return null
        }
        return result;
    }

    /**
     * Builds a CREATE TABLE statement from the column map for the given schema version: each key
     * is a column name and each value is the text of its type and constraints. Columns appear in
     * the map's key iteration order. Example: table t, map {id: INTEGER, name: TEXT}, primary key
     * id gives CREATE TABLE t (id INTEGER, name TEXT, PRIMARY KEY(id)); a null primary key leaves
     * out the PRIMARY KEY clause.
     */
    public static String createTableSql(DataModel dbObject, int schemaVersion) {
        String tableName = dbObject.getTableName();
        Map<Object, Object> fieldMap = dbObject.getColumnMap(schemaVersion);
        String pk = dbObject.getPrimaryKey();
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE");
        sb.append(" TABLE ");
        sb.append(tableName);
        sb.append(" (");

        boolean first = true;
        for (Object k : fieldMap.keySet()) {
            // == compares references, so a key is skipped only when it is the same String object
            // as the "rowid" literal.
            if ("rowid" == k) {
                continue;
            }
            // first suppresses the separator before the first column written, so a skipped key
            // leaves no stray comma.
            sb.append(first ? "" : ", ");
            first = false;

            Object v = fieldMap.get(k);
            sb.append(k.toString());
            sb.append(" ");
            sb.append(v.toString());
        }
        if (pk != null) {
            sb.append(", PRIMARY KEY(");
            sb.append(pk);
            sb.append(")");
        }
        sb.append(");");
        return sb.toString();
    }

    /**
     * Matches on the exact runtime class, so an instance of a subclass of needle does not count.
     */
    public static boolean containsClass(ArrayList<DataModel> haystack, Class needle) {
        for (DataModel c : haystack) {
            if (c.getClass() == needle) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends to statements, in order, the SQL that turns a database at oldVersion into
     * newVersion; the caller runs them. Tables are matched between versions by DataModel class,
     * not by table name. Example: old tables A and B and new tables B and C give a DROP for A
     * first, then a CREATE for C, then column changes for B. Because drops come first, a new table
     * can reuse a dropped table's name.
     */
    public static void buildMigrationStatements(ArrayList<String> statements, DatabaseConfig dbSchema, int oldVersion, int newVersion) {
        ArrayList<DataModel> oldSchema = dbSchema.getTables(oldVersion);
        ArrayList<DataModel> newSchema = dbSchema.getTables(newVersion);
        ArrayList<DataModel> create = new ArrayList<>();
        ArrayList<DataModel> migrate = new ArrayList<>();
        ArrayList<DataModel> delete = new ArrayList<>();

        // Each old table either survives into the new version (migrate) or is dropped (delete).
        for (DataModel t : oldSchema) {
            Class cls = t.getClass();
            boolean match = containsClass(newSchema, cls);
            if (match) {
                migrate.add(t);
            } else {
                delete.add(t);
            }
        }
        // Whatever is left in the new schema after removing migrated tables must be created
        Iterator<DataModel> iterator = newSchema.iterator();
        while (iterator.hasNext()) {
            Class cls = iterator.next().getClass();
            boolean match = containsClass(migrate, cls);
            if (match) {
                // Removing through the iterator strips the kept tables out of newSchema in place,
                // leaving only the tables that are new in this version.
                iterator.remove();
            }
        }
        create.addAll(newSchema);

        // Delete the old tables
        for (DataModel t : delete) {
            String name = t.getTableName();
            statements.add(String.format(Locale.US, "DROP TABLE IF EXISTS %s;", name));
        }

        // Create anything that needs to be created!
        for (DataModel t : create) {
            statements.add(createTableSql(t, newVersion));
        }

        // Table exists
        for (DataModel t : migrate) {
            // Diff the columns so new ones can be added. If a column was removed, the table is
            // renamed, created again with the new columns, the data copied over and the renamed
            // table dropped.
            String name = t.getTableName();
            // Columns are compared by key only, so a column whose type text changed under the same
            // name counts as neither added nor removed and produces no statement.
            HashMap oldFields = t.getColumnMap(oldVersion);
            HashMap newFields = t.getColumnMap(newVersion);

            Set oldKeys = oldFields.keySet();
            Set newKeys = newFields.keySet();

            ArrayList toDelete = new ArrayList();
            ArrayList toCreate = new ArrayList();

            for (Object k : oldKeys) {
                boolean exists = newKeys.contains(k);
                if (!exists) {
                    toDelete.add(k);
                }
            }
            for (Object k : newKeys) {
                boolean exists = oldKeys.contains(k);
                if (!exists) {
                    toCreate.add(k);
                }
            }

            // ALTER TABLE ADD COLUMN is enough for additions, but a removed column needs the
            // rebuild below.
            if (toDelete.size() > 0) {
                // Copy the data and start fresh
                String temp = name + "_old_" + oldVersion;
                // The temporary name carries the old version number, so a table users at version 3
                // is renamed users_old_3.
                statements.add(String.format(Locale.US, "ALTER TABLE %s RENAME TO %s;", name, temp));

                // Now create a fresh instance of the table with the correct fields
                statements.add(createTableSql(t, newVersion));

                // Now copy the data back into the new table
                String[] values = getColumnNames(t, newVersion);
                // Example: old columns id, name, age and new columns id, name, email give the
                // select list id, name, NULL, so age is dropped and email starts empty.
                ArrayList<Object> cleanValues = new ArrayList<>();
                Collections.addAll(cleanValues, values);
                // A column new in this version is not in the old table: it is filled with NULL.
                for (Object k : toCreate) {
                    // indexOf always finds the name, because toCreate keys come from the same new
                    // column map that getColumnNames walks.
                    cleanValues.set(cleanValues.indexOf(k.toString()), "NULL");
                }

                // The INSERT gives no column list, so it relies on this select list having the
                // same count and order as the columns createTableSql wrote for the new table.
                statements.add("INSERT INTO " + name + " SELECT " + joinToString(cleanValues, ", ") + " FROM " + temp + ";");

                // And finally delete the temporary table
                statements.add(String.format(Locale.US, "DROP TABLE IF EXISTS %s;", temp));
            } else {
                // Only additions remain here: each new column gets its own ADD COLUMN with its
                // type text from the new map. With no added or removed columns, nothing is emitted
                // for the table.
                for (Object k : toCreate) {
                    Object v = newFields.get(k);
                    statements.add(String.format(Locale.US, "ALTER TABLE %s ADD COLUMN %s %s;", name, k, v));
                }
            }
        }
    }

    /**
     * Calls toString on every element, so a null element throws NullPointerException. A null list
     * gives an empty string, and a null delimiter joins the pieces with nothing.
     */
    public static String joinToString(ArrayList<Object> objs, String delimeter) {
        StringBuilder sb = new StringBuilder();
        if (objs != null) {
            if (delimeter == null) {
                delimeter = "";
            }
            for (Object obj : objs) {
                if (sb.length() > 0) {
                    sb.append(delimeter);
                }
                sb.append(obj.toString());
            }
        }
        return sb.toString();
    }

    /**
     * Names come out in the key iteration order of the column map; buildMigrationStatements relies
     * on this matching the order createTableSql writes.
     */
    public static String[] getColumnNames(DataModel dbObject, int schemaVersion) {
        HashMap<Object, Object> fieldMap = dbObject.getColumnMap(schemaVersion);
        Object[] keys = fieldMap.keySet().toArray(new Object[fieldMap.size()]);
        String[] result = new String[keys.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = keys[i].toString();
        }
        return result;
    }

    /**
     * Two nulls are equal; a null and a non-null are not.
     */
    public static boolean equalsNullable(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return b != null && a.equals(b);
    }

    /**
     * A Collection is handed to the receiver's bulk addAll. Any other Iterable is walked, and the
     * result is true if at least one add changed the receiver: adding 1, 1 to an empty set returns
     * true, and adding 1 again afterwards returns false.
     */
    public static final <T> boolean addAll(Collection<? super T> receiver, Iterable<? extends T> elements) {
        if (elements instanceof Collection) {
            return receiver.addAll((Collection) elements);
        }
        boolean result = false;
        for (T item : elements) {
            if (receiver.add(item)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Both the upper-case and the lower-case mapping are tried, because some characters compare
     * equal under only one of them.
     */
    public static final boolean equalsChar(char thisChar, char otherChar, boolean ignoreCase) {
        if (thisChar == otherChar)
            return true;
        if (ignoreCase) {
            if (Character.toUpperCase(thisChar) == Character.toUpperCase(otherChar)) {
                return true;
            }
            if (Character.toLowerCase(thisChar) == Character.toLowerCase(otherChar)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the String.regionMatches overload without the flag when case matters. Both overloads
     * return false, rather than throwing, for an offset or length that runs outside either string.
     */
    public static final boolean regionMatches(String thisString, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        return !ignoreCase ? thisString.regionMatches(thisOffset, other, otherOffset, length) : thisString.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * Inserts an underscore only between a lowercase letter and the uppercase letter after it,
     * then lowercases using the default locale. Example: userName gives user_name, while
     * HTTPServer has no such pair and gives httpserver.
     */
    public static String camelToSnakeCase(String str) {
        return str.replaceAll("(\\p{Ll})(\\p{Lu})", "$1_$2").toLowerCase();
    }

    /**
     * Splits source on every occurrence of oldValue and rejoins the pieces with newValue between
     * them, so n matches give n+1 pieces and n insertions. Example: replace("a b c", " ", "",
     * false, 4) gives the pieces a, b and c and returns abc. shareContactVCard uses exactly this
     * call to strip spaces from a name.
     */
    public static String replace(String source, String oldValue, String newValue, boolean ignoreCase, int flag) {
        // Bit 4 of the flag marks ignoreCase as not given
        boolean temp = ignoreCase;
        if ((flag & 4) != 0)
            temp = false;
        List<String> parts = StringsKt.split(source, new String[]{oldValue}, temp, 0);
        StringBuilder builder = new StringBuilder();
        builder.append("");
        int index = 0;
        for (Iterator iterator = parts.iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            ++index;
            if (index > 1)
                builder.append(newValue);
            // split returns Strings, so the CharSequence branch is the one taken; the other
            // branches matter only for elements that are not text.
            boolean isCharSequence = (element != null) ? element instanceof CharSequence : true;
            if (isCharSequence) {
                builder.append((CharSequence) element);
                continue;
            }
            if (element instanceof Character) {
                builder.append(((Character) element).charValue());
                continue;
            }
            builder.append(String.valueOf(element));
        }
        builder.append("");
        return builder.toString();
    }

    /**
     * Encodes a nullable Boolean as 1, 0, or -1 for null; byteToBoolean maps these back, so null
     * survives a round trip.
     */
    public static byte booleanToByte(Boolean bool) {
        if (bool != null) {
            return bool ? (byte) 1 : (byte) 0;
        }
        return -1;
    }

    /**
     * Only 0 and 1 are valid; any other byte, including -1, gives null.
     */
    public static Boolean byteToBoolean(byte value) {
        if (value != 0) {
            if (value != 1) {
                return null;
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Compares the calling thread's Looper with the handler's. A thread with no Looper gets null
     * from myLooper, so it fails the check too.
     */
    public static void checkHandlerThread(Handler handler) {
        if (Looper.myLooper() != handler.getLooper())
            throw new IllegalStateException("Must be called on the handler thread");
    }

    /**
     * Each factory has its own counter starting at 1, so a factory named io- names its threads
     * io-1, io-2 and so on. AtomicLong keeps the numbers distinct when threads are created
     * concurrently.
     */
    public static final ThreadFactory namedThreadFactory(String name) {
        AtomicLong count = new AtomicLong(1L);
        return runnable -> new Thread(runnable, name + count.getAndIncrement());
    }

    /**
     * Registers a JVM shutdown hook that asks the executor to stop, waits at most 2 seconds for
     * running tasks, then calls shutdownNow to interrupt whatever is left. If the hook thread is
     * interrupted while waiting, it also forces shutdownNow. Each call adds a separate hook
     * thread.
     */
    public static final void addExecutorShutdownHook(String serviceName, ExecutorService executorService) {
        TimeUnit unit = TimeUnit.SECONDS;
        Runnable shutdown = () -> {
            executorService.shutdown();
            try {
                if (!executorService.awaitTermination(2L, unit)) {
                    executorService.shutdownNow();
                }
            } catch (InterruptedException e) {
                executorService.shutdownNow();
            }
        };
        Runtime.getRuntime().addShutdownHook(new Thread(shutdown, "Crashlytics Shutdown Hook for " + serviceName));
    }

    /**
     * A null closeable does nothing. The caller passes the throwable raised by the guarded body,
     * or null if the body finished normally.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable != null) {
            // With no earlier failure, a close exception propagates. Otherwise the close exception
            // is added to cause as suppressed and not thrown, so it cannot replace the original
            // failure.
            if (cause == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    cause.addSuppressed(closeException);
                }
            }
        }
    }

    public static final <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultValue) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultValue;
    }

    /**
     * Builds a version 3.0 vCard as CRLF-terminated lines. The N line puts the last name, first
     * name and credentials into the family, given and suffix slots and leaves the additional and
     * prefix slots empty; null fields become empty text. Example: last L, first F, credentials C
     * gives N:L;F;;;C. A phone, when present, is written as TEL in property group item0, with an
     * X-ABLabel of Phone in the same group.
     */
    public static final String toVCard(Provider provider) {
        ArrayList arrayList = new ArrayList();
        arrayList.add("BEGIN:VCARD");
        arrayList.add("VERSION:3.0");
        Locale locale = Locale.getDefault();
        Object[] objArr = new Object[3];
        String lastName = provider.getLastName();
        if (lastName == null) {
            lastName = "";
        }
        objArr[0] = lastName;
        String firstName = provider.getFirstName();
        if (firstName == null) {
            firstName = "";
        }
        objArr[1] = firstName;
        String credentials = provider.getCredentials();
        if (credentials == null) {
            credentials = "";
        }
        objArr[2] = credentials;
        arrayList.add(String.format(locale, "N:%s;%s;;;%s", Arrays.copyOf(objArr, objArr.length)));
        String phone = provider.getPhone();
        if (phone != null) {
            Locale locale2 = Locale.getDefault();
            arrayList.add(String.format(locale2, "item%d.TEL:%s", Arrays.copyOf(new Object[]{0, phone}, 2)));
            Locale locale3 = Locale.getDefault();
            arrayList.add(String.format(locale3, "item%d.X-ABLabel:%s", Arrays.copyOf(new Object[]{0, "Phone"}, 2)));
        }
        arrayList.add("END:VCARD");
        StringBuilder sb4 = new StringBuilder();
        // joinToString places CRLF only between lines; this extra CRLF ends the last line,
        // END:VCARD.
        sb4.append(joinToString(arrayList, "\r\n"));
        sb4.append("\r\n");
        return sb4.toString();
    }

    /**
     * Writes the card to a .vcf file in the external cache directory, overwriting any file of the
     * same name. It then sends the file through ACTION_SEND with a content Uri from FileProvider,
     * whose authority comes from the file_provider_name string resource. The file name is the full
     * name with spaces removed, so "A B" gives AB.vcf. Any exception, for example from writing the
     * file or resolving the Uri, is logged and the share does not start.
     */
    public static final void shareContactVCard(Activity activity, Provider provider) {
        try {
            String vCard = toVCard(provider);
            StringBuilder sb = new StringBuilder();
            sb.append(replace(provider.getFullName(), " ", "", false, 4));
            sb.append(".vcf");
            File file = new File(activity.getExternalCacheDir(), sb.toString());
            FilesKt.writeText(file, vCard, Charsets.UTF_8);
            String string = activity.getString(R.string.file_provider_name);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            Uri uriForFile = FileProvider.getUriForFile(activity, string, file);
            // This key is the value of Intent.EXTRA_STREAM, which carries the file Uri to the
            // receiving app.
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.logException(activity.getClass(), "prShareProvider", e);
        }
    }

    /**
     * Starts ACTION_VIEW on the parsed Uri. If startActivity throws, for instance because no app
     * handles the Uri, the exception is logged and nothing else happens.
     */
    public static final void openUrl(Activity activity, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.logException(activity.getClass(), "prOpenUrl", e);
        }
    }

    /**
     * Does nothing unless the activity is a FragmentActivity, since the dialog is shown through
     * its support FragmentManager. A dialog already registered under the tag QuestionDialog is
     * removed in a committed transaction before the new one is shown under the same tag, so
     * repeated calls through this method replace the dialog instead of stacking it. The positive
     * action is wrapped in a PositiveAnswerListener before show.
     */
    public static final void showQuestionDialog(Activity activity, String title, int positiveTextId, int negativeTextId, Function0<Unit> positiveAction) {
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (fragmentActivity != null) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Fragment prev = supportFragmentManager.findFragmentByTag("QuestionDialog");
            if (prev != null) {
                transaction.remove(prev);
            }
            transaction.addToBackStack(null);
            transaction.commit();
            QuestionDialogFragment newInstance = QuestionDialogFragment.FACTORY.newInstance(title, positiveTextId, negativeTextId);
            newInstance.listener = new PositiveAnswerListener(positiveAction);
            newInstance.show(supportFragmentManager, "QuestionDialog");
        }
    }

    /**
     * A fragment that is not attached to an activity returns null from getActivity, and then
     * nothing is launched.
     */
    public static final void launchActivityModal(Fragment fragment, Class<?> activityClass, int requestCode, int flags, Bundle extras) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            NavLauncher.launchActivityModal(activity, activityClass, requestCode, flags, extras);
        }
    }

    /**
     * Looks up the watch hardware feature once and keeps the answer in watchCache for all later
     * calls, so the context passed after the first call is not used.
     */
    @TargetApi(20)
    public static boolean isWatchDevice(Context context) {
        if (watchCache == null) {
            watchCache = context.getPackageManager().hasSystemFeature("android.hardware.type.watch");
        }
        return watchCache.booleanValue();
    }

    /**
     * Follows the same caching pattern as isWatchDevice, using cnGoogleCache for the cn.google
     * system feature.
     */
    @TargetApi(21)
    public static boolean hasCnGoogleFeature(Context context) {
        if (cnGoogleCache == null) {
            cnGoogleCache = context.getPackageManager().hasSystemFeature("cn.google");
        }
        return cnGoogleCache.booleanValue();
    }

    /**
     * True only for a device that reports both features and runs an API level below 26.
     */
    @TargetApi(26)
    public static boolean isLegacyCnWatch(Context context) {
        return isWatchDevice(context) && hasCnGoogleFeature(context) && !isOreoOrLater();
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /**
     * Maps 2xx and 4xx to 0, and 3xx, 5xx and any code outside 200–499 to 1. Examples: 200 and 404
     * give 0; 302, 503 and 100 give 1.
     */
    public static int classifyHttpStatus(int status) {
        if (status >= 200 && status <= 299)
            return 0;
        if (status >= 300 && status <= 399)
            return 1;
        if (status >= 400 && status <= 499)
            return 0;
        return 1;
    }

    /**
     * getPackagesForUid gives null for an unknown uid, which returns false; otherwise packageName
     * must equal one of the listed packages exactly.
     */
    @TargetApi(19)
    public static boolean isPackageOfUid(Context context, int uid, String packageName) {
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        return packages != null && Arrays.asList(packages).contains(packageName);
    }

    /**
     * The number is formatted only for display in the title. The raw phoneNumber is passed to
     * CallPhoneAction, which the dialog receives as its positive action.
     */
    public static final void promptToCallPhoneNumber(Activity activity, String phoneNumber) {
        String string = activity.getString(R.string.call_prompt_title_format, new Object[]{AppResources.helper.formatPhoneNumber(phoneNumber)});
        showQuestionDialog(activity, string, R.string.call, R.string.cancel, new CallPhoneAction(activity, phoneNumber));
    }

    // Parcel helpers: each field starts with a header whose high 16 bits hold the size,
    // or 0xffff followed by an extra int with the size.

    public static int readSize(Parcel parcel, int header) {
        // header & ~0xffff keeps the high 16 bits, which equal -65536 (0xffff0000) only in the
        // extended form; the real size is then read from the next int, which moves the parcel
        // position. So readSize must run exactly once per header, before the payload is read.
        // Example: header 0x00040007 gives size 4 for field id 7.
        if ((header & ~0xffff) != -65536) {
            return header >> 16 & 0xffff;
        }
        return parcel.readInt();
    }

    /**
     * Fixed-width readers use this check: a size other than required, such as 8 where 4 is
     * expected, throws BadParcelableException reporting the size in decimal and hex.
     */
    public static void ensureSize(Parcel parcel, int header, int required) {
        int size = readSize(parcel, header);
        if (size != required) {
            String hex = Integer.toHexString(size);
            throw new BadParcelableException("Expected size " + required + " got " + size + " (0x" + hex + ")");
        }
    }

    /**
     * Reads the header that opens an object and returns the position where its fields end. The low
     * 16 bits must equal 20293, the id that beginObjectHeader writes. The returned end is the
     * value ensureAtEnd compares against once the fields have been read.
     */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        // The size is read before the id is checked, so for an extended header the size int is
        // consumed even when the id check then fails.
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((0xffff & header) != 20293) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = size + start;
        // end < start catches int overflow from a huge size: start 100 with size 0x7fffffff wraps
        // negative. end beyond dataSize means the object claims more bytes than the parcel holds.
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // A position short of end or past it both throw, so an object's fields must consume
        // exactly the size its header recorded.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    /**
     * Moves past a field's payload without reading it, so fields whose ids the reader does not
     * handle can be passed over.
     */
    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * Booleans, bytes and ints all travel as one 4-byte int, so each of these readers checks for
     * size 4; a boolean is true for any nonzero int.
     */
    public static boolean readBoolean(Parcel parcel, int header) {
        ensureSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static byte readByte(Parcel parcel, int header) {
        ensureSize(parcel, header, 4);
        // Only the low 8 bits of the stored int are kept.
        return (byte) parcel.readInt();
    }

    public static int readInt(Parcel parcel, int header) {
        ensureSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static float readFloat(Parcel parcel, int header) {
        ensureSize(parcel, header, 4);
        return parcel.readFloat();
    }

    public static Float readFloatObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // A zero size marks a null written by writeFloatObject with writeNull set.
        if (size == 0) {
            return null;
        }
        if (size != 4) {
            String hex = Integer.toHexString(size);
            throw new BadParcelableException("Expected size " + 4 + " got " + size + " (0x" + hex + ")");
        }
        return parcel.readFloat();
    }

    /**
     * The variable-length readers share one pattern. Size 0 means null. start is taken after
     * readSize has consumed any extended size int. After the read, the position is set to start +
     * size, so the next header is found even if the inner read used fewer bytes than recorded.
     */
    public static IBinder readIBinder(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder binder = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return binder;
    }

    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return bundle;
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T parcelable = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return parcelable;
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T[] array = parcel.createTypedArray(creator);
        parcel.setDataPosition(start + size);
        return array;
    }

    /**
     * Packs the field id into the low 16 bits and the size into the high 16 bits. A size of 65535
     * or more cannot sit beside the 0xffff marker, so it uses the extended form with the size in a
     * second int. Example: id 5 and size 4 give 0x00040005. The id must fit in 16 bits, or its
     * upper bits would merge into the size.
     */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 65535) {
            parcel.writeInt(id | 0xffff0000);
            parcel.writeInt(size);
            return;
        }
        parcel.writeInt(id | size << 16);
    }

    /**
     * Writes an extended header with 0 as a placeholder size and returns the position just after
     * it. That position must be passed to finishVariableData once the payload is written.
     */
    public static int beginVariableData(Parcel parcel, int id) {
        parcel.writeInt(id | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Writes the size of the data written since start into the placeholder before it
    public static void finishVariableData(Parcel parcel, int start) {
        // Example: start 100 and a 24-byte payload give end 124; 24 is written at position 96 over
        // the placeholder, and the position returns to 124 so writing can continue. Nested
        // begin/finish pairs work because each pair holds its own start.
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObjectHeader(Parcel parcel) {
        // The extended form is always used here, so validateObjectHeader reads this object's size
        // from the second int.
        return beginVariableData(parcel, 20293);
    }

    public static void writeByte(Parcel parcel, int id, byte value) {
        writeHeader(parcel, id, 4);
        // The byte is widened to a full int, which matches readByte's check for size 4.
        parcel.writeInt(value);
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        writeHeader(parcel, id, 4);
        parcel.writeFloat(value);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * With writeNull false, a null writes nothing, so the reader never sees this id. With
     * writeNull true, a zero-size header is written, which readFloatObject turns into null. The
     * nullable writers below follow the same rule.
     */
    public static void writeFloatObject(Parcel parcel, int id, Float value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        writeHeader(parcel, id, 4);
        parcel.writeFloat(value);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeStrongBinder(binder);
        finishVariableData(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        // The payload size is known only after writeToParcel has run, so the size is back-filled
        // by finishVariableData instead of being given to writeHeader up front.
        int start = beginVariableData(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishVariableData(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeString(value);
        finishVariableData(parcel, start);
    }

    /**
     * The payload is the element count followed by one slot per element: 0 for a null element, or
     * the item written by writeTypedItemWithSize.
     */
    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] parcelables, int flags, boolean writeNull) {
        if (parcelables == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginVariableData(parcel, id);
        int length = parcelables.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelables[index];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeTypedItemWithSize(parcel, parcelable, flags);
            }
        }
        finishVariableData(parcel, start);
    }

    /**
     * Writes 1 as a placeholder, then the item's own data, then goes back and overwrites that slot
     * with the data's byte length before moving the position to the end again. The slot therefore
     * holds the length, which is zero only if writeToParcel wrote nothing.
     */
    public static <T extends Parcelable> void writeTypedItemWithSize(Parcel parcel, T parcelable, int flags) {
        int itemStart = parcel.dataPosition();
        parcel.writeInt(1);
        int dataStart = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int dataEnd = parcel.dataPosition();
        parcel.setDataPosition(itemStart);
        parcel.writeInt(dataEnd - dataStart);
        parcel.setDataPosition(dataEnd);
    }
}
