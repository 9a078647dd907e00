package app.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Provides the configuration used to generate
 * a database and upgrade it as appropriate.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Database {

	/**
	 * The name of the database to be created
	 */
	String name() default "";
	/**
	 * The version of the database
	 */
	int version() default 1;

    /**
     * The models annotated with Table
     * which will be included in the
     * database
     */
	Class<?>[] models() default {};

}
