package app.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model class listed in Database.models as a table.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Table {
	/**
	 * The database version in which this table was first created
	 */
	int existsInVersion() default 1;
	/**
	 * The name of the table if it differs from the name of the class.
	 */
	String tableName() default "";
}
