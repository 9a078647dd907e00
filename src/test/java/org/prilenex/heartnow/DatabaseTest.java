/*
 * Checks the annotation-driven SQLite layer: the app schema built from its models, migrations
 * between versions of a small test database, reading fields from a cursor, parcel round trips, and
 * a JSON-to-SQLite round trip of the app's models. Note and Tag define a table set that changes
 * with the version. The three configs share the database name "notes" at versions 1 to 3, so
 * opening one after another migrates the same file. open builds a DatabaseHelper for a config, and
 * tables and columns read sqlite_master and table_info through strings so a test can compare the
 * result.
 */
package org.prilenex.heartnow;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.database.Database;
import app.database.DatabaseConfig;
import app.database.DatabaseHelper;
import app.database.Table;
import app.mapper.ProviderRepository;
import app.model.specialty.AppConfig;
import app.model.specialty.Category;
import app.model.specialty.ContactNumber;
import app.model.specialty.Location;
import app.model.specialty.PhoneNumber;
import app.model.specialty.Provider;
import app.model.specialty.ProviderAttribute;
import app.util.DataUtils;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import lib.core.data.DataModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import toolkit.data.sql.Column;

/** Job 12, the database: schema creation, upgrade and downgrade, the model round trip and parcels. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    @After
    public void tearDown() {
        TestApp.reset();
    }

    /** A table whose column "extra" exists from version 2 on. */
    @Table(tableName = "note")
    public static final class Note implements DataModel {
        @Column(primaryKey = true)
        public int id;
        @Column
        public String text;
        @Column
        public String extra;

        @Override
        public HashMap<Object, Object> getColumnMap(int version) {
            // Starts from the default map of annotated columns and then removes the ones absent at
            // the requested version.
            HashMap<Object, Object> columns = DataModel.super.getColumnMap(version);
            if (version < 2) {
                columns.remove("extra");
            }
            if (version > 2) {
                columns.remove("text");
            }
            return columns;
        }
    }

    /**
     * existsInVersion keeps the tag table out of version 1, even though NotesV1 lists the model.
     */
    @Table(tableName = "tag", existsInVersion = 2)
    public static final class Tag implements DataModel {
        @Column(primaryKey = true)
        public int id;
    }

    @Database(name = "notes", version = 1, models = {Note.class, Tag.class})
    public static final class NotesV1 implements DatabaseConfig {
    }

    @Database(name = "notes", version = 2, models = {Note.class, Tag.class})
    public static final class NotesV2 implements DatabaseConfig {
    }

    /**
     * NotesV3 leaves Tag out of its models.
     */
    @Database(name = "notes", version = 3, models = {Note.class})
    public static final class NotesV3 implements DatabaseConfig {
    }

    /** Opens the database of config, as the app's repository does, which creates or migrates it. */
    private static SQLiteDatabase open(DatabaseConfig config) {
        // The empty braces make an anonymous subclass with no overrides. getDatabase opens the
        // file, creating it or migrating it to the config's version.
        return new DatabaseHelper(RuntimeEnvironment.getApplication(), config) {
        }.getDatabase();
    }

    private static List<String> strings(SQLiteDatabase db, String sql, String column) {
        List<String> result = new ArrayList<>();
        // try-with-resources closes the cursor even when a named column is missing and
        // getColumnIndexOrThrow throws.
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        }
        return result;
    }

    private static List<String> tables(SQLiteDatabase db) {
        // Lists user tables by name, leaving out SQLite's own tables and Android's metadata table,
        // so only model tables remain.
        return strings(db, "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' "
                + "AND name != 'android_metadata' ORDER BY name", "name");
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        // table_info returns one row per column in table order. The table name is joined into the
        // SQL directly, and only the fixed names used here pass through it.
        return strings(db, "PRAGMA table_info(" + table + ")", "name");
    }

    @Test
    public void theAppSchemaHasATableForEveryModel() {
        SQLiteDatabase db = ProviderRepository.companion.getInstance().getDatabase();
        // Ten tables in alphabetical order, because tables sorts by name.
        assertEquals(Arrays.asList("pr_config", "pr_contact_number", "pr_location", "pr_phone_number", "pr_protocol",
                "pr_provider", "pr_provider_info", "pr_provider_location", "pr_provider_specialty", "pr_specialty"),
                tables(db));
        // containsAll is used, so other columns on the provider table don't fail the check.
        assertTrue(columns(db, "pr_provider").containsAll(Arrays.asList("id", "type", "first_name", "last_name",
                "specialty_summary", "is_favorite", "thumb_path", "photo_path")));
    }

    @Test
    public void anUpgradeAddsNewTablesAndColumnsAndADowngradeDropsThemKeepingTheRows() {
        SQLiteDatabase v1 = open(new NotesV1());
        // Version 1 holds only note, since tag starts at version 2.
        assertEquals(Arrays.asList("note"), tables(v1));
        v1.execSQL("INSERT INTO note (id, text) VALUES (1, 'kept')");
        v1.close();

        SQLiteDatabase v2 = open(new NotesV2());
        assertEquals(Arrays.asList("note", "tag"), tables(v2));
        // The added column goes after the existing ones.
        assertEquals(Arrays.asList("id", "text", "extra"), columns(v2, "note"));
        // Fills the new column so the downgrade has a value to drop.
        v2.execSQL("UPDATE note SET extra = 'dropped later'");
        v2.close();

        // a removed column rebuilds the table through a copy
        SQLiteDatabase back = open(new NotesV1());
        assertEquals(Arrays.asList("note"), tables(back));
        // Going back to version 1 drops tag and extra, and the kept row's text survives the copy.
        assertEquals(Arrays.asList("id", "text"), columns(back, "note"));
        assertEquals(Arrays.asList("kept"), strings(back, "SELECT text FROM note", "text"));
    }

    @Test
    public void anUpgradeThatDropsOneColumnAndAddsAnotherKeepsTheRows() {
        SQLiteDatabase v1 = open(new NotesV1());
        v1.execSQL("INSERT INTO note (id, text) VALUES (7, 'gone')");
        v1.close();

        SQLiteDatabase v3 = open(new NotesV3());
        // Moving from 1 straight to 3 removes text and adds extra in one migration. The row's id 7
        // comes through, read as a string by getString.
        assertEquals(Arrays.asList("id", "extra"), columns(v3, "note"));
        assertEquals(Arrays.asList("7"), strings(v3, "SELECT id FROM note", "id"));
    }

    @Test
    public void aStoredValueWinsOverTheDefaultOfAPrimitiveField() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"count", "flag"});
        // count holds a long and flag holds the integer 1, which reads as true for a boolean
        // field.
        cursor.addRow(new Object[]{7L, 1});
        cursor.moveToFirst();
        assertEquals(7L, DataUtils.getField(long.class, cursor, "count", 5L));
        assertEquals(true, DataUtils.getField(boolean.class, cursor, "flag", false));
        // A column absent from the cursor yields the given default instead of failing.
        assertEquals(5L, DataUtils.getField(long.class, cursor, "missing", 5L));
    }

    @Test
    public void everyModelComesBackFromAParcelledBundle() {
        // Every model is built by its default constructor except PhoneNumber, whose number is
        // checked after the round trip.
        List<Parcelable> models = Arrays.asList(new Location(), new ContactNumber(), new Category(),
                new ProviderAttribute(), new AppConfig(), new PhoneNumber(3, "Work", "5550100"), new Provider());
        Bundle bundle = new Bundle();
        for (int i = 0; i < models.size(); i++) {
            bundle.putParcelable(String.valueOf(i), models.get(i));
        }
        Parcel parcel = Parcel.obtain();
        // Writing the whole bundle sends each model through its own writeToParcel, and resetting
        // the position to 0 rewinds the parcel for reading.
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle back = Bundle.CREATOR.createFromParcel(parcel);
        // Rebuilding the models when the bundle is read needs a class loader that can load the
        // model classes.
        back.setClassLoader(Provider.class.getClassLoader());
        for (int i = 0; i < models.size(); i++) {
            assertEquals(models.get(i).getClass(), back.getParcelable(String.valueOf(i)).getClass());
        }
        assertEquals("5550100", ((PhoneNumber) back.getParcelable("5")).getNumber());
    }

    @Test
    public void aModelKeepsItsFieldsFromJsonThroughSqliteAndItsListsThroughItsParcel() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(TestApp.BUNDLED.toPath()), UTF_8));
        Provider avery = new Provider();
        // isFavorite is added to the JSON so that a true boolean column is checked as well.
        avery.fillFromJson(data.getJSONArray("providers").getJSONObject(0).put("isFavorite", true));
        Location maple = new Location();
        maple.fillFromJson(data.getJSONArray("locations").getJSONObject(0));
        ProviderRepository repo = ProviderRepository.companion.getInstance();
        repo.insertAll(Provider.class, new ArrayList<>(Arrays.asList(avery)));
        repo.insertAll(Location.class, new ArrayList<>(Arrays.asList(maple)));

        // Reading the row back by id checks the JSON-filled fields after they have passed through
        // the table's columns.
        Provider stored = repo.querySingle(Provider.class, "id = ?", new String[]{"1"}, null);
        assertEquals(Arrays.asList(1, 1, "Avery", "Lindqvist", "MD", true, "http://localhost:8642/images/provider_1.png"),
                Arrays.asList(stored.getId(), stored.getType(), stored.getFirstName(), stored.getLastName(),
                        stored.getCredentials(), stored.isFavorite(), stored.getPhotoPath()));
        Location place = repo.querySingle(Location.class, "id = ?", new String[]{"1"}, null);
        // Zero tolerance: the coordinates must come back exactly as parsed.
        assertEquals(32.78, place.getLatitude(), 0.0);
        assertEquals(-96.8, place.getLongitude(), 0.0);
        assertEquals("Suite 200", place.getAddressLineTwo());
        assertEquals("75001", place.getZip());

        Parcel parcel = Parcel.obtain();
        // The parcel is written from the in-memory object, not from the stored row, and read back
        // through the Parcel constructor.
        avery.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Provider copy = new Provider(parcel);
        // The id lists and the four info attributes keep their order. The third attribute carries
        // its own id, its provider's id and its category.
        assertEquals(Arrays.asList(1, 2), copy.getLocationIds());
        assertEquals(Arrays.asList(1, 3), copy.getSpecialtyIds());
        assertEquals(4, copy.getInfo().size());
        ProviderAttribute board = copy.getInfo().get(2);
        assertEquals(Arrays.asList(3, 1, "Board Certifications"),
                Arrays.asList(board.getId(), board.getProviderId(), board.getCategory()));
        assertTrue(copy.isFavorite());
        assertEquals("Lindqvist", copy.getLastName());
    }
}
