/*
 * Wraps one SQLite database whose helper a subclass supplies. getDatabase creates the helper
 * lazily, and the schema methods write only through a Connection they are given. Writes go
 * straight through getDatabase. Queries build model objects by reflection and fill them from
 * cursors. The async variants run the same synchronous query on a single background thread and
 * post the resulting list to the main looper. save, delete and findByKey take their keys from the
 * model's own key values.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import app.callback.Callback;
import app.log.Logger;
import app.util.DataUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.core.data.DataModel;

/**
 * Schema creation and upgrade from a DatabaseConfig, and the queries on its models. Queries that
 * fail are logged and give an empty list (or null for a single row). Async queries run one after
 * the other on a background thread and answer on the main thread.
 */
public abstract class DatabaseAccess {

    /**
     * The schema methods send all of their statements through this and never through getDatabase.
     */
    public interface Connection {
        int getVersion();

        void execSql(String sql, Object[] bindArgs);
    }

    private final Context context;
    private final DatabaseConfig databaseConfig;
    private SQLiteOpenHelper openHelper;
    /**
     * There is one thread, so async queries run one at a time, in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DatabaseAccess");
        // a daemon thread does not keep the process alive
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DatabaseAccess(Context context, DatabaseConfig databaseConfig) {
        this.context = context;
        this.databaseConfig = databaseConfig;
    }

    protected abstract SQLiteOpenHelper createOpenHelper(Context context, DatabaseConfig databaseConfig);

    /**
     * Opens the database on first use, which creates or upgrades the schema.
     */
    public final synchronized SQLiteDatabase getDatabase() {
        // Synchronized so that two threads cannot create two helpers; getWritableDatabase is the
        // call that runs the helper's create or upgrade on the first open.
        if (openHelper == null) {
            openHelper = createOpenHelper(context, databaseConfig);
        }
        return openHelper.getWritableDatabase();
    }

    // MARK: - Schema

    public void createSchema(Connection conn) {
        // Only tables whose existsInVersion is at most the configured version are created, each
        // from the SQL for the current version.
        int version = databaseConfig.getVersion();
        for (DataModel table : databaseConfig.getTables(version)) {
            conn.execSql(DataUtils.createTableSql(table, version), null);
        }
    }

    public void upgradeSchema(Connection conn, int oldVersion, int newVersion) {
        ArrayList<String> statements = new ArrayList<>();
        // DataUtils fills the list for the whole step from oldVersion to newVersion; the
        // statements then run one by one in that order.
        DataUtils.buildMigrationStatements(statements, databaseConfig, oldVersion, newVersion);
        for (String sql : statements) {
            conn.execSql(sql, null);
        }
    }

    /**
     * Called on every open; the schema needs nothing here.
     */
    public void openSchema(Connection conn) {
    }

    // MARK: - Statements

    public void execSql(String sql, Object[] bindArgs) {
        if (bindArgs == null) {
            getDatabase().execSQL(sql);
        } else {
            getDatabase().execSQL(sql, bindArgs);
        }
    }

    /**
     * Inserts obj, replacing a row with the same key, and stores a new autoincrement key in it.
     */
    public <T extends DataModel> void save(T obj) {
        // CONFLICT_REPLACE removes a row with the same unique key and inserts the new one, so the
        // returned rowid is that of the new row. A result of -1 means no row was inserted, and the
        // object keeps its old key.
        long rowId = getDatabase().insertWithOnConflict(obj.getTableName(), null, obj.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1) {
            obj.setAutoIncrementKey(rowId);
        }
    }

    /**
     * Inserts every item in one transaction, replacing rows with the same key.
     */
    public <T extends DataModel> void insertAll(Class<T> cls, ArrayList<T> list) {
        SQLiteDatabase db = getDatabase();
        // One transaction covers the whole list: if any insert throws, endTransaction runs without
        // setTransactionSuccessful and every row of this call is rolled back. Unlike save, this
        // does not write new autoincrement keys back to the items.
        db.beginTransaction();
        try {
            for (T obj : list) {
                db.insertWithOnConflict(obj.getTableName(), null, obj.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the row with obj's primary key; returns the number of rows deleted.
     */
    public int delete(DataModel obj) {
        ArrayList<String> args = new ArrayList<>();
        String selection = keySelection(obj, args);
        return getDatabase().delete(obj.getTableName(), selection, args.toArray(new String[0]));
    }

    // MARK: - Queries

    /**
     * The row with the primary key of key, or null.
     */
    public <T extends DataModel> T findByKey(Class<T> cls, T key) {
        ArrayList<String> args = new ArrayList<>();
        String selection = keySelection(key, args);
        // Only the primary key values of key are used; its other fields play no part in the
        // lookup.
        return querySingle(cls, selection, args.toArray(new String[0]), null);
    }

    public <T extends DataModel> T querySingle(Class<T> cls, String selection, String[] selectionArgs, String orderBy) {
        // The limit "1" lets SQLite stop after one row; without orderBy, SQLite decides which
        // matching row comes back.
        ArrayList<T> list = queryMultipleObjects(cls, selection, selectionArgs, orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T extends DataModel> ArrayList<T> queryMultipleObjects(Class<T> cls, String selection, String[] selectionArgs, String orderBy, String limit) {
        try {
            // A throwaway instance supplies the table name; a model without a usable no-argument
            // constructor also ends in the catch below, as an empty list.
            Cursor cursor = getDatabase().query(newInstance(cls).getTableName(), null, selection, selectionArgs, null, null, orderBy, limit);
            return readAll(cls, cursor);
        } catch (Exception e) {
            Logger.logException(DatabaseAccess.class, "queryMultipleObjects", e);
            return new ArrayList<>();
        }
    }

    public <T extends DataModel> ArrayList<T> rawQueryMultipleObjects(Class<T> cls, String sql, String[] selectionArgs) {
        try {
            return readAll(cls, getDatabase().rawQuery(sql, selectionArgs));
        } catch (Exception e) {
            Logger.logException(DatabaseAccess.class, "rawQueryMultipleObjects", e);
            return new ArrayList<>();
        }
    }

    public <T extends DataModel> void queryAsync(final Class<T> cls, final String selection, final String[] selectionArgs, final String orderBy, final String limit, final Callback<T> callback) {
        // Failures already turn into an empty list, so the callback is posted whether or not the
        // query worked.
        executor.execute(() -> deliver(callback, queryMultipleObjects(cls, selection, selectionArgs, orderBy, limit)));
    }

    public <T extends DataModel> void rawQueryAsync(final Class<T> cls, final String sql, final String[] selectionArgs, final Callback<T> callback) {
        executor.execute(() -> deliver(callback, rawQueryMultipleObjects(cls, sql, selectionArgs)));
    }

    private <T> void deliver(final Callback<T> callback, final ArrayList<T> result) {
        // The null check runs on the main thread, so a null callback simply drops the result.
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }

    private static <T extends DataModel> ArrayList<T> readAll(Class<T> cls, Cursor cursor) {
        ArrayList<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T obj = newInstance(cls);
                obj.fillFromCursor(cursor);
                list.add(obj);
            }
        } finally {
            // The cursor is closed even when fillFromCursor throws; the exception still reaches
            // the caller's catch.
            cursor.close();
        }
        return list;
    }

    // "a = ? AND b = ?" over obj's primary key columns; their values are added to args.
    private static String keySelection(DataModel obj, ArrayList<String> args) {
        ContentValues keys = obj.getKeyValues();
        StringBuilder selection = new StringBuilder();
        for (String column : keys.keySet()) {
            // Example: key values {id=5, lang=en} give "id = ? AND lang = ?" with args [5, en].
            // Building both in one loop keeps the placeholders and values aligned, whatever order
            // keySet yields.
            selection.append(selection.length() > 0 ? " AND " : "").append(column).append(" = ?");
            args.add(keys.getAsString(column));
        }
        return selection.toString();
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            // Needs an accessible no-argument constructor; a failure becomes an
            // IllegalStateException.
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
