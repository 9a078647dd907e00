/*
 * Drives the directory as a user would, on a screen tall enough that every list row is laid out.
 * It checks the name, specialty and location tabs, their shared search, and the detail, map, call
 * and directions screens they open. start launches the main activity offline and type sets the
 * search text. Because the lists fill from background queries, await keeps running frames until a
 * reader such as tabRows returns the expected texts. list finds the shown RecyclerView under a
 * view and rows takes each row's primary text. open and specialtyDetail build the next activity
 * and make it the screen that later settles and reads use.
 */
package org.prilenex.heartnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.directory.ui.DirectoryTabsFragment;
import app.ids.ResourceIds;
import app.mapper.ProviderRepository;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.prilenex.heartnow.ui.activities.PRLocationDetailActivity;
import org.prilenex.heartnow.ui.activities.PRMainActivity;
import org.prilenex.heartnow.ui.activities.PRSpecialtyDetailActivity;
import org.prilenex.heartnow.ui.activities.PRSpecialtyLocationsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 3, 4 and 5: the directory's name, specialty and location tabs and the screens they open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp") // tall enough to show every row
public class DirectoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    /**
     * Set by start, or directly by the test that serves its own data.
     */
    private PRMainActivity main;
    /**
     * The screen that type and await settle; open and specialtyDetail move it to each new
     * activity.
     */
    private View root;
    private DirectoryTabsFragment directory;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        TestApp.reset();
    }

    @Test
    public void nameTabListsProvidersUnderLetterHeadersAndSearchMatchesFirstOrLastName() {
        start();
        TestApp.tap(root, "Name");
        // Providers are sorted by last name, with each letter header placed before the providers
        // filed under it.
        await(Arrays.asList("D", "Rosa Delgado, NP", "F", "Nadia Ferris, NP", "L", "Avery Lindqvist, MD",
                "M", "Elena Marsh, DO", "O", "Jonah Okafor, MD", "R", "Priya Raman, MD, FACC", "T", "Colin Tran, PA-C",
                "W", "Samuel Whitcombe, MD"), this::tabRows);

        // Typed in lower case, yet it still finds the capitalised last name.
        type("lind");
        await(Arrays.asList("L", "Avery Lindqvist, MD"), this::tabRows);
        type("Jonah");
        // Uses visibleTexts rather than rows, so the specialty line shown under the provider's
        // name is checked too.
        await(Arrays.asList("O", "Jonah Okafor, MD", "Electrophysiology"), () -> TestApp.visibleTexts(list(directory.pager)));
        type("zzz");
        // With no match the tab shows no rows at all, not even headers.
        await(Collections.emptyList(), this::tabRows);
    }

    @Test
    public void specialtyTabShowsAGridUntilASearchListsSpecialtiesWithTheMatchingProviders() {
        start();
        List<String> all = Arrays.asList("Cardiac Imaging", "Cardiology", "Electrophysiology", "Heart Failure", "Vascular Surgery");
        // The specialty tab is the one shown at launch, and it is laid out as a grid.
        await(all, this::tabRows);
        assertTrue(list(directory.pager).getLayoutManager() instanceof GridLayoutManager);

        type("Raman");
        // With search text the grid becomes a list: a header per specialty followed by its
        // matching providers. A provider with two specialties appears under each of them.
        await(Arrays.asList("Cardiac Imaging", "Priya Raman, MD, FACC", "Cardiology", "Priya Raman, MD, FACC"), this::tabRows);
        assertFalse(list(directory.pager).getLayoutManager() instanceof GridLayoutManager);

        // Emptying the search brings the grid back.
        type("");
        await(all, this::tabRows);
        assertTrue(list(directory.pager).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void aSpecialtyTapOpensItsDetailWhoseLocationsButtonOpensTheMapOfItsLocations() {
        start();
        TestApp.tap(root, "Cardiology");
        // The specialty detail opens as a fragment inside the main activity, not as a new
        // activity.
        Fragment detail = main.getSupportFragmentManager().findFragmentByTag("SpecialtyDetail");
        assertNotNull(detail);
        View view = detail.getView();
        // The team is split into a physician group and an advanced-practice group, each under its
        // own header.
        await(Arrays.asList("Cardiology", "Our Team", "PHYSICIANS", "Avery Lindqvist, MD", "Priya Raman, MD, FACC",
                "ADVANCED PRACTICE PROVIDERS", "Nadia Ferris, NP"), () -> rows(list(view)));
        List<String> texts = TestApp.visibleTexts(view);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "Diagnosis and care of heart disease, from check-ups to long-term treatment plans.", "Learn more", "View locations")));
        // offline, no photo is cached: the placeholder stands in
        ImageView photo = view.findViewById(ResourceIds.imageView);
        assertEquals(R.drawable.heart_list_placeholder, shadowOf(photo.getDrawable()).getCreatedFromResId());

        TestApp.tap(view, "Learn more");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://heart.example.org/specialties/cardiology", web.getDataString());

        TestApp.tap(view, "View locations");
        // Follows the intent that View locations started and makes the new screen the one that
        // later reads settle.
        PRSpecialtyLocationsActivity locations = open(PRSpecialtyLocationsActivity.class, main);
        View screen = locations.getWindow().getDecorView();
        // the header and one row per location (in no fixed order)
        await(Arrays.asList("Lakeview Heart Imaging", "Locations", "Maple Falls Heart Center", "Riverside Cardiology Clinic"),
                () -> sorted(rows(list(screen))));
        List<String> shown = TestApp.visibleTexts(screen);
        // The address shows street, suite, then city, state and ZIP on separate lines, next to the
        // formatted phone number.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("100 Cedar Avenue\nSuite 200\nMaple Falls, TX 75001",
                "(555) 555-0101", "42 River Road\nBrookhaven, TX 75002", "Get directions")));
        GoogleMap map = map(screen);
        List<String> titles = new ArrayList<>();
        for (MarkerOptions marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        assertEquals(Arrays.asList("Lakeview Heart Imaging", "Maple Falls Heart Center", "Riverside Cardiology Clinic"), sorted(titles));
        // The camera bounds reach from the southernmost and westernmost locations to the
        // northernmost and easternmost.
        assertBounds(map, 32.6, -97.1, 32.95, -96.73);
    }

    @Test
    public void locationTabListsLocationsAndATapOpensTheDetailWithCallDirectionsAndTeam() {
        start();
        TestApp.tap(root, "Location");
        await(Arrays.asList("Lakeview Heart Imaging", "Lakeview, TX", "Maple Falls Heart Center", "Maple Falls, TX",
                "Oak Hill Vascular Institute", "Oak Hill, TX", "Riverside Cardiology Clinic", "Brookhaven, TX"),
                () -> TestApp.visibleTexts(list(directory.pager)));
        type("Maple");
        await(Arrays.asList("Maple Falls Heart Center", "Maple Falls, TX"), () -> TestApp.visibleTexts(list(directory.pager)));

        TestApp.tap(root, "Maple Falls Heart Center");
        PRLocationDetailActivity detail = open(PRLocationDetailActivity.class, main);
        View screen = detail.getWindow().getDecorView();
        await(Arrays.asList("Maple Falls Heart Center", "Our Team", "PHYSICIANS", "Avery Lindqvist, MD", "Jonah Okafor, MD",
                "Samuel Whitcombe, MD", "ADVANCED PRACTICE PROVIDERS", "Nadia Ferris, NP"), () -> rows(list(screen)));
        List<String> shown = TestApp.visibleTexts(screen);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("100 Cedar Avenue\nSuite 200\nMaple Falls, TX 75001",
                "(555) 555-0101", "Get directions")));
        GoogleMap map = map(screen);
        assertEquals(1, map.getMarkers().size());
        assertEquals("Maple Falls Heart Center", map.getMarkers().get(0).getTitle());
        // With a single location, the bounds collapse to that location's point.
        assertBounds(map, 32.78, -96.8, 32.78, -96.8);

        TestApp.tap(screen, "Get directions");
        Intent directions = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The destination joins the address lines, city, state and ZIP with commas, URL-encoded so
        // that spaces become + and commas become %2C.
        assertEquals("https://maps.google.com/maps?daddr=100+Cedar+Avenue%2CSuite+200%2CMaple+Falls%2CTX%2C75001",
                directions.getDataString());

        TestApp.tap(screen, "(555) 555-0101");
        // The phone is shown formatted. A tap first asks in a QuestionDialog, and Call then dials
        // the bare digits.
        View question = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("QuestionDialog")).getView();
        assertEquals(Arrays.asList("Call (555) 555-0101?", "Cancel", "Call"), TestApp.visibleTexts(question));
        TestApp.tap(question, "Call");
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5555550101", dial.getDataString());
    }

    @Test
    public void oneSearchTextFiltersEveryTab() {
        start();
        // typed on the specialty tab, read on the other two
        type("Okafor");
        await(Arrays.asList("Electrophysiology", "Jonah Okafor, MD"), this::tabRows);
        // The search text stays when the tab changes, so the name and location tabs are already
        // filtered; on the location tab the location's row comes first, followed by the matching
        // provider.
        TestApp.tap(root, "Name");
        await(Arrays.asList("O", "Jonah Okafor, MD"), this::tabRows);
        TestApp.tap(root, "Location");
        await(Arrays.asList("Maple Falls Heart Center", "Jonah Okafor, MD"), this::tabRows);
    }

    @Test
    public void specialtyDetailShowsLearnMoreOnlyForAValidUrlAndLeavesOutAnEmptyGroup() throws Exception {
        // the bundled data plus a specialty with an invalid learn-more URL and only a physician,
        // whose clinics lie on both sides of the 180th meridian
        JSONObject data = new JSONObject(new String(Files.readAllBytes(TestApp.BUNDLED.toPath()), StandardCharsets.UTF_8));
        data.getJSONArray("specialties").put(new JSONObject().put("id", 6).put("name", "Cardio-Oncology")
                .put("about", "Heart care during cancer treatment.").put("learnMoreUrl", "www.heart.example.org/cardio-oncology"));
        // clinic builds these locations. Their longitudes of 178.4, 179.9 and -171.8 lie on both
        // sides of the meridian.
        data.getJSONArray("locations").put(clinic(5, "Suva Heart Clinic", -18.1, 178.4))
                .put(clinic(6, "Apia Heart Clinic", -13.8, -171.8)).put(clinic(7, "Taveuni Heart Clinic", -16.8, 179.9));
        // Type 1 places this provider in the physicians group, as the expected rows show; no
        // advanced-practice provider is linked to specialty 6.
        data.getJSONArray("providers").put(new JSONObject().put("id", 9).put("type", 1).put("firstName", "Tevita")
                .put("lastName", "Fifita").put("credentials", "MD").put("locationIds", new JSONArray("[5, 6, 7]"))
                .put("specialtyIds", new JSONArray("[6]")).put("info", new JSONArray()));
        File file = tmp.newFile("data.json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server = TestApp.serve(file);
        main = TestApp.launch();

        PRSpecialtyDetailActivity oncologyDetail = specialtyDetail(6);
        View oncology = oncologyDetail.getWindow().getDecorView();
        // With no advanced-practice provider, both that group and its header are left out.
        await(Arrays.asList("Cardio-Oncology", "Our Team", "PHYSICIANS", "Tevita Fifita, MD"), () -> rows(list(oncology)));
        // The URL has no scheme, and the Learn more link stays hidden.
        assertFalse(TestApp.visibleTexts(oncology).contains("Learn more"));
        View imaging = specialtyDetail(5).getWindow().getDecorView(); // its learn-more URL is empty
        await(Arrays.asList("Cardiac Imaging", "Our Team", "PHYSICIANS", "Priya Raman, MD, FACC",
                "ADVANCED PRACTICE PROVIDERS", "Rosa Delgado, NP"), () -> rows(list(imaging)));
        assertFalse(TestApp.visibleTexts(imaging).contains("Learn more"));

        // the camera spans the three clinics across the meridian, not the other way round the globe
        TestApp.tap(oncology, "View locations");
        PRSpecialtyLocationsActivity locations = open(PRSpecialtyLocationsActivity.class, oncologyDetail);
        View screen = locations.getWindow().getDecorView();
        await(Arrays.asList("Apia Heart Clinic", "Locations", "Suva Heart Clinic", "Taveuni Heart Clinic"),
                () -> sorted(rows(list(screen))));
        GoogleMap map = map(screen);
        assertEquals(3, map.getMarkers().size());
        // The bounds run from west 178.4 to east -171.8, wrapping across the meridian: a span of
        // 9.8 degrees of longitude rather than the 350.2 degrees the other way round.
        assertBounds(map, -18.1, 178.4, -13.8, -171.8);
    }

    // --- the app as a person drives it ---

    private void start() {
        TestApp.noServer();
        main = TestApp.launch();
        root = main.getWindow().getDecorView();
        // The main activity adds the directory tabs fragment under the tag "0".
        directory = (DirectoryTabsFragment) main.getSupportFragmentManager().findFragmentByTag("0");
    }

    private void type(String text) {
        EditText input = directory.searchBar.input;
        // Setting the text starts the search, and settling runs the frames that show its first
        // results.
        input.setText(text);
        TestApp.settle(root);
    }

    /** Frames go on (background queries answer meanwhile) until the screen reads as expected. */
    private void await(List<String> expected, Supplier<List<String>> read) {
        // Waits ten seconds at most; after that, the final assertEquals reports the difference.
        long end = System.currentTimeMillis() + 10000L;
        while (!expected.equals(read.get()) && System.currentTimeMillis() < end) {
            // root stays null when a test launches without start, so the main window is settled
            // instead.
            TestApp.settle(root != null ? root : main.getWindow().getDecorView());
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(expected, read.get());
    }

    /** The shown list under a view. */
    private static RecyclerView list(View view) {
        // Skips hidden views and views with no visible rectangle, so the search lands on the pager
        // page that is actually in view.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // Depth first: the first shown RecyclerView among the children, in child order, wins. A
        // view that is not a group ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The main (first) text of each shown row. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // A null list, meaning none is shown, yields no rows. Rows without a shown, non-empty
        // primary text are skipped.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(ResourceIds.primaryText);
            if (text != null && text.isShown() && text.length() > 0) {
                rows.add(text.getText().toString());
            }
        }
        return rows;
    }

    private List<String> tabRows() {
        return rows(list(directory.pager));
    }

    private static List<String> sorted(List<String> texts) {
        // Sorts in place and returns the same list, for screens whose row order is not fixed.
        Collections.sort(texts);
        return texts;
    }

    /** Follows the intent the last tap started into the activity it names. */
    private <T extends Activity> T open(Class<T> type, Activity from) {
        // Takes the intent the last tap started and checks that it names the expected activity
        // before building that activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Later type and await calls settle this screen.
        root = activity.getWindow().getDecorView();
        TestApp.settle(root);
        return activity;
    }

    /** PRSpecialtyDetailActivity opened with the extras the provider detail gives it. */
    private PRSpecialtyDetailActivity specialtyDetail(int id) {
        Intent intent = new Intent(main, PRSpecialtyDetailActivity.class)
                .putExtras(PRSpecialtyDetailActivity.Companion.createArguments(ProviderRepository.companion.getSpecialtyById(id)));
        PRSpecialtyDetailActivity activity = Robolectric.buildActivity(PRSpecialtyDetailActivity.class, intent).setup().get();
        root = activity.getWindow().getDecorView();
        TestApp.settle(root);
        return activity;
    }

    private static GoogleMap map(View screen) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) screen.findViewById(ResourceIds.mapView)).getMapAsync(ready -> map[0] = ready);
        return map[0];
    }

    private static void assertBounds(GoogleMap map, double south, double west, double north, double east) {
        // The bounds come from the camera update set on the map, and the southwest and northeast
        // corners are compared separately.
        LatLngBounds bounds = map.getCameraUpdate().getBounds();
        assertLatLng(south, west, bounds.southwest);
        assertLatLng(north, east, bounds.northeast);
    }

    private static void assertLatLng(double latitude, double longitude, LatLng point) {
        // The 1e-9 tolerance allows only for floating-point rounding.
        assertEquals(latitude, point.latitude, 1e-9);
        assertEquals(longitude, point.longitude, 1e-9);
    }

    private static JSONObject clinic(int id, String name, double latitude, double longitude) throws Exception {
        // Every clinic shares the same address, city, state and phone and has an empty ZIP; only
        // the id, name and coordinates differ.
        return new JSONObject().put("id", id).put("name", name).put("address", "1 Harbour Road").put("city", "Suva")
                .put("state", "FJ").put("zip", "").put("phone", "5555550199").put("latitude", latitude).put("longitude", longitude);
    }
}
