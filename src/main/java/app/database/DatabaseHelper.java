/*
 * Ties the SQLiteOpenHelper lifecycle to the schema methods createSchema, upgradeSchema and
 * openSchema. The database name and version come from a DatabaseConfig. Each callback wraps the
 * raw SQLiteDatabase in a DatabaseConnection before handing it on. Subclasses get the helper
 * through createOpenHelper.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends DatabaseAccess {

    public DatabaseHelper(Context context, DatabaseConfig databaseConfig) {
        super(context, databaseConfig);
    }

    @Override
    protected SQLiteOpenHelper createOpenHelper(Context context, DatabaseConfig databaseConfig) {
        return new OpenHelper(context, databaseConfig);
    }

    public final class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, DatabaseConfig databaseConfig) {
            // A null cursor factory selects the default cursors. SQLiteOpenHelper rejects a
            // version below 1, so the config's version must be at least 1.
            super(context, databaseConfig.getName(), null, databaseConfig.getVersion());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            DatabaseConnection conn = new DatabaseConnection(db);
            createSchema(conn);
        }

        /**
         * Overriding this replaces SQLiteOpenHelper's default, which throws when the stored
         * version is higher than the requested one. Here oldVersion is greater than newVersion,
         * for example 3 then 2.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // downgrades go through the same migration as upgrades
            DatabaseConnection conn = new DatabaseConnection(db);
            upgradeSchema(conn, oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            DatabaseConnection conn = new DatabaseConnection(db);
            openSchema(conn);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DatabaseConnection conn = new DatabaseConnection(db);
            upgradeSchema(conn, oldVersion, newVersion);
        }
    }

    /**
     * This is an inner, non-static class, so each instance needs an enclosing DatabaseHelper.
     */
    public final class DatabaseConnection implements Connection {
        public SQLiteDatabase db;

        public DatabaseConnection(SQLiteDatabase db) {
            this.db = db;
        }

        @Override
        public int getVersion() {
            return db.getVersion();
        }

        @Override
        public void execSql(String sql, Object[] bindArgs) {
            // SQLiteDatabase.execSQL(sql, bindArgs) throws on null bindArgs, so a null array goes
            // through the one-argument overload instead.
            if (bindArgs == null) {
                db.execSQL(sql);
            }
            else {
                db.execSQL(sql, bindArgs);
            }
        }
    }

}
