/*
 * Reads the name, version and model list from the @Database annotation on the implementing class,
 * and builds table instances by reflection for a given schema version.
 */
package app.database;

import java.util.ArrayList;

import lib.core.data.DataModel;

/**
 * A database described by the @Database annotation on the implementing class.
 */
public interface DatabaseConfig {

    default String getName() {
        // getAnnotation returns null on a class without @Database, so on such a class these
        // defaults throw a NullPointerException.
        return getClass().getAnnotation(Database.class).name();
    }

    default int getVersion() {
        return getClass().getAnnotation(Database.class).version();
    }

    /**
     * One new instance of each model whose @Table existsInVersion is at most version.
     */
    default ArrayList<DataModel> getTables(int version) {
        ArrayList<DataModel> tables = new ArrayList<>();
        for (Class<?> cls : getClass().getAnnotation(Database.class).models()) {
            Table table = cls.getAnnotation(Table.class);
            // Example: for version 3, a model with existsInVersion 2 is included, one with 4 is
            // left out, and a model without @Table is skipped.
            if (table != null && table.existsInVersion() <= version) {
                try {
                    tables.add((DataModel) cls.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return tables;
    }
}
