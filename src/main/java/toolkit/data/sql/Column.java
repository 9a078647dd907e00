package toolkit.data.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field stored in the model's table, in the column named after the field in snake case.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Column {

    boolean primaryKey() default false;

    Type type() default Type.DEFAULT;

    enum Type {
        /** Taken from the field's Java type. */
        DEFAULT(null),
        INTEGER("INTEGER"),
        REAL("REAL"),
        TEXT("TEXT"),
        BLOB("BLOB"),
        INTEGER_PRIMARY_KEY_AUTOINCREMENT("INTEGER PRIMARY KEY AUTOINCREMENT");

        public final String sql;

        Type(String sql) {
            this.sql = sql;
        }
    }
}
