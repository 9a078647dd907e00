package lib.core.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.database.Table;
import app.util.DataUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A model stored as one table row: @Table names the table, each @Column field is a column named
 * after the field in snake case ("lastName" is last_name).
 */
public interface DataModel {

    default String getTableName() {
        Table table = getClass().getAnnotation(Table.class);
        return table != null && table.tableName().length() > 0 ? table.tableName() : getClass().getSimpleName();
    }

    /**
     * Column name to column definition, in field order. Every column exists in every version.
     */
    default HashMap<Object, Object> getColumnMap(int version) {
        HashMap<Object, Object> map = new LinkedHashMap<>();
        for (Field field : ColumnFields.of(getClass())) {
            map.put(ColumnFields.name(field), ColumnFields.definition(field));
        }
        return map;
    }

    /**
     * The primary key columns joined with ", ", or null when there are none or the key is an
     * autoincrement column, whose definition already makes it the key.
     */
    default String getPrimaryKey() {
        ArrayList<Object> keys = new ArrayList<>();
        for (Field field : ColumnFields.of(getClass())) {
            if (ColumnFields.isAutoIncrement(field)) {
                return null;
            }
            if (ColumnFields.isKey(field)) {
                keys.add(ColumnFields.name(field));
            }
        }
        return keys.isEmpty() ? null : DataUtils.joinToString(keys, ", ");
    }

    /**
     * Sets every column field from the cursor's current row.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    default void fillFromCursor(Cursor cursor) {
        for (Field field : ColumnFields.of(getClass())) {
            ColumnFields.set(field, this, DataUtils.getField((Class) field.getType(), cursor, ColumnFields.name(field), null));
        }
    }

    /**
     * The column values. An autoincrement key that is still 0 is left out, so an insert assigns it.
     */
    default ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        for (Field field : ColumnFields.of(getClass())) {
            Object value = ColumnFields.get(field, this);
            if (ColumnFields.isAutoIncrement(field) && ((Number) value).longValue() == 0L) {
                continue;
            }
            DataUtils.putObject(values, ColumnFields.name(field), value);
        }
        return values;
    }

    /**
     * The primary key columns with their values.
     */
    default ContentValues getKeyValues() {
        ContentValues values = new ContentValues();
        for (Field field : ColumnFields.of(getClass())) {
            if (ColumnFields.isKey(field)) {
                DataUtils.putObject(values, ColumnFields.name(field), ColumnFields.get(field, this));
            }
        }
        return values;
    }

    /**
     * Stores the row id of an insert in the autoincrement key field, if the model has one.
     */
    default void setAutoIncrementKey(long rowId) {
        for (Field field : ColumnFields.of(getClass())) {
            if (ColumnFields.isAutoIncrement(field)) {
                ColumnFields.set(field, this, field.getType() == long.class || field.getType() == Long.class ? (Object) rowId : (Object) (int) rowId);
            }
        }
    }
}
