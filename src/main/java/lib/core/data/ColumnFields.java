package lib.core.data;

import app.util.DataUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import toolkit.data.sql.Column;

/**
 * The @Column fields of a model class, for DataModel's default methods.
 */
final class ColumnFields {

    private ColumnFields() {
    }

    static ArrayList<Field> of(Class<?> cls) {
        ArrayList<Field> fields = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static String name(Field field) {
        return DataUtils.camelToSnakeCase(field.getName());
    }

    static boolean isAutoIncrement(Field field) {
        return field.getAnnotation(Column.class).type() == Column.Type.INTEGER_PRIMARY_KEY_AUTOINCREMENT;
    }

    static boolean isKey(Field field) {
        return field.getAnnotation(Column.class).primaryKey() || isAutoIncrement(field);
    }

    // The column definition: the declared type, else one that fits the field's Java type.
    static String definition(Field field) {
        Column.Type type = field.getAnnotation(Column.class).type();
        if (type != Column.Type.DEFAULT) {
            return type.sql;
        }
        Class<?> cls = field.getType();
        if (cls == double.class || cls == Double.class || cls == float.class || cls == Float.class) {
            return Column.Type.REAL.sql;
        }
        if (cls == byte[].class || cls == Byte[].class) {
            return Column.Type.BLOB.sql;
        }
        if (cls.isPrimitive() || Number.class.isAssignableFrom(cls) || cls == Boolean.class) {
            return Column.Type.INTEGER.sql;
        }
        return Column.Type.TEXT.sql;
    }

    static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object model, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
