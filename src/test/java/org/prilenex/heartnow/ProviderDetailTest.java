/*
 * Tests the provider detail screen end to end, reached the way a person reaches it. Each test
 * launches the app through TestApp, taps the Name tab and a provider's row, and then builds
 * PRProviderDetailActivity from the intent the main screen started. The helpers tap, answer and
 * systemAnswers act for the person and the system. Each one ends by idling the main looper, so
 * background work and dialogs have landed before the next assertion runs. The opened field keeps
 * the launch intent, which lets a test build the screen a second time and check what was stored.
 * tearDown clears the state that one test's app would otherwise leave to the next.
 */
package org.prilenex.heartnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.database.DataCache;
import app.ids.ResourceIds;
import app.mapper.ProviderRepository;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.prilenex.heartnow.ui.activities.PRMainActivity;
import org.prilenex.heartnow.ui.activities.PRProviderDetailActivity;
import org.prilenex.heartnow.ui.activities.PRSpecialtyDetailActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Job 8: the provider detail pager, opened from the directory's Name tab, and its rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ProviderDetailTest {
    /**
     * The only permission the share flow asks for. systemAnswers checks that each request names
     * exactly this permission, and the rationale flag is set for it.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Gives each test a fresh directory for the JSON file its server serves.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by openFromNameTab to the intent the Name tab row started. A test can then build another
     * detail screen from the same extras and see what outlived the first one.
     */
    private Intent opened;

    @After
    public void tearDown() {
        // Without this, statics such as the image cache and the process lifecycle would carry one
        // test's app into the next.
        TestApp.reset();
    }

    @Test
    public void nameTabRowOpensPagerOverTheListWithTheProviderSections() throws Exception {
        // the photo URLs name this run's server, so no earlier test has asked for them
        File json = tmp.newFile("data.json");
        // The file is still empty here. It is filled only after the server starts, because the
        // server's port is unknown until then and has to go into the photo URLs.
        HttpServer server = TestApp.serve(json);
        try {
            String data = new String(Files.readAllBytes(TestApp.BUNDLED.toPath()), StandardCharsets.UTF_8);
            String host = "localhost:" + server.getAddress().getPort();
            // Every photo URL is moved to this server's port, so a bundled
            // localhost:8642/images/provider_6.png becomes localhost:<port>/images/provider_6.png
            // and is fetched from here.
            Files.write(json.toPath(), data.replace("localhost:8642", host).getBytes(StandardCharsets.UTF_8));
            ActivityController<PRProviderDetailActivity> controller = openFromNameTab("Nadia Ferris, NP");
            PRProviderDetailActivity detail = controller.get();
            View root = detail.getWindow().getDecorView();
            List<String> texts = TestApp.visibleTexts(root);
            // These are the first eight texts in tree order. "2 of 8" is the pager position,
            // followed by the name, her two specialties, the main number, the add row, the section
            // title and her first location.
            assertEquals(Arrays.asList("2 of 8", "Nadia Ferris, NP", "Cardiology", "Heart Failure", "(555) 555-0136",
                    "Add number", "Locations", "Maple Falls Heart Center"), texts.subList(0, 8));
            // Education sits further down, and its index depends on how many rows come before it,
            // so the slice starts wherever the text is found.
            int education = texts.indexOf("Education");
            assertEquals(Arrays.asList("Education", "MSN, Brookhaven School of Nursing", "Board Certifications",
                    "Adult-Gerontology Nurse Practitioner"), texts.subList(education, education + 4));

            // the photo, fetched by the first showing, is in the header once the page is shown again
            String photo = "http://" + host + "/images/provider_6.png";
            // Waits until the cache holds the photo under its full URL before the screen is shown
            // again.
            TestApp.idleUntil(() -> DataCache.getInstance().get(photo) != null);
            controller.pause().resume();
            // The condition is already true, so idleUntil skips its loop and only idles the looper
            // once, which flushes the work that resume posted.
            TestApp.idleUntil(() -> true);
            ImageView photoView = (ImageView) TestApp.find(root, v -> v.getId() == ResourceIds.providerPhoto);
            assertNotNull(photoView.getDrawable());
            // Full alpha is asserted as well as a drawable, so a photo that is set but not fully
            // shown would fail.
            assertEquals(1f, photoView.getAlpha(), 0f);

            // a specialty row opens the specialty detail
            tap(root, "Heart Failure");
            // Under Robolectric the tap only records the intent on the shadow, so the test builds
            // the specialty screen from that intent itself.
            Intent specialty = shadowOf(detail).getNextStartedActivity();
            assertEquals(PRSpecialtyDetailActivity.class.getName(), specialty.getComponent().getClassName());
            PRSpecialtyDetailActivity screen = Robolectric.buildActivity(PRSpecialtyDetailActivity.class, specialty).setup().get();
            TestApp.idleUntil(() -> true);
            assertTrue(TestApp.visibleTexts(screen.getWindow().getDecorView()).contains("Heart Failure"));

            // paging retitles the screen and shows the list's next provider
            ((ViewPager) detail.findViewById(ResourceIds.contentPager)).setCurrentItem(2, false);
            TestApp.idleUntil(() -> true);
            // Pager items count from zero, so item 2 is the third page and shows "3 of 8".
            assertEquals(Arrays.asList("3 of 8", "Avery Lindqvist, MD"), TestApp.visibleTexts(root).subList(0, 2));
        } finally {
            // Stopped with no delay in finally, so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void mainNumberCallsFavoritesAndAddsNumbersThatOutliveTheScreenUntilDeletedWithYes() {
        // The sync cannot reach a server and loads the bundled data. In that data Nadia Ferris is
        // provider 6, as the repository checks below read her.
        TestApp.noServer();
        FragmentActivity detail = openFromNameTab("Nadia Ferris, NP").get();
        View root = detail.getWindow().getDecorView();

        tap(root, "(555) 555-0136");
        // answer returns the dialog's question and then taps Call. The dial intent exists only
        // after that confirmation.
        assertEquals("Call (555) 555-0136?", answer(detail, ResourceIds.positiveButton));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The formatted number loses its brackets, space and dash in the tel URI: (555) 555-0136
        // becomes tel:5555550136.
        assertEquals("tel:5555550136", dial.getData().toString());

        View favorite = TestApp.find(root, v -> v.getId() == ResourceIds.favoriteButton);
        favorite.performClick();
        assertTrue(favorite.isSelected());
        // The flag is checked in the repository as well as on the button, because the reopened
        // screen further on must read it from storage.
        assertTrue(ProviderRepository.companion.getProviderById(6).isFavorite());

        // drafts that are cancelled are dropped, a saved one is stored with its label
        tap(root, "Add number");
        // A second tap opens a second draft, and each draft needs its own Cancel. The null check
        // that follows shows no edit field is left.
        tap(root, "Add number");
        tap(root, "Cancel");
        tap(root, "Cancel");
        assertNull(TestApp.find(root, v -> v.getId() == ResourceIds.editText));
        tap(root, "Add number");
        ((EditText) TestApp.find(root, v -> v.getId() == ResourceIds.editText)).setText("5555550199");
        ((Spinner) TestApp.find(root, v -> v.getId() == ResourceIds.labelChoiceSpinner)).setSelection(1);
        tap(root, "Save");
        // After Save the draft row is gone. Its number now shows in the list rather than in an
        // edit field.
        assertNull(TestApp.find(root, v -> v.getId() == ResourceIds.editText));

        // reopened, the number and the favorite are still there
        detail = Robolectric.buildActivity(PRProviderDetailActivity.class, opened).setup().get();
        // This is a new activity built from the stored intent. What it shows must therefore come
        // from storage, not from the first screen's views.
        root = detail.getWindow().getDecorView();
        TestApp.idleUntil(() -> true);
        List<String> texts = TestApp.visibleTexts(root);
        // Texts 6 to 8 are the added entry: its label, the number formatted from the 10 digits
        // 5555550199 as (555) 555-0199, and its Delete action.
        assertEquals(Arrays.asList("Work", "(555) 555-0199", "Delete"), texts.subList(6, 9));
        assertTrue(TestApp.find(root, v -> v.getId() == ResourceIds.favoriteButton).isSelected());

        tap(root, "(555) 555-0199");
        // Only the button press matters here, so the question text is not checked.
        answer(detail, ResourceIds.positiveButton);
        assertEquals("tel:5555550199", shadowOf(detail).getNextStartedActivity().getData().toString());

        tap(root, "Delete");
        // The negative button keeps the number, both in the repository and on screen.
        assertEquals("Delete the number (555) 555-0199?", answer(detail, ResourceIds.negativeButton));
        assertEquals(1, ProviderRepository.companion.getProviderById(6).getPhoneNumbers().size());
        assertTrue(TestApp.visibleTexts(root).contains("(555) 555-0199"));
        tap(root, "Delete");
        answer(detail, ResourceIds.positiveButton);
        // The count goes from 1 to 0 while the main number still shows. getPhoneNumbers therefore
        // holds only the numbers a person added.
        assertEquals(0, ProviderRepository.companion.getProviderById(6).getPhoneNumbers().size());
        assertFalse(TestApp.visibleTexts(root).contains("(555) 555-0199"));
    }

    @Test
    public void vCardShareWaitsForTheStoragePermissionAndOffersTheSettingsOnceDenied() throws Exception {
        TestApp.noServer();
        PRProviderDetailActivity detail = openFromNameTab("Nadia Ferris, NP").get();
        View share = TestApp.find(detail.getWindow().getDecorView(), v -> v.getId() == ResourceIds.shareButton);

        share.performClick();
        // The first click makes a request, and the system denies it.
        ShadowActivity.PermissionsRequest asked = systemAnswers(detail, PackageManager.PERMISSION_DENIED);
        // systemAnswers has already taken the permission screen's intent off the queue. Null here
        // means no share was started.
        assertNull(shadowOf(detail).getNextStartedActivity());

        // denied after having asked: no new request, the settings are offered
        share.performClick();
        // The last request is still the same object, so the second click asked nothing new and
        // showed the settings question instead.
        assertSame(asked, shadowOf(detail).getLastRequestedPermission());
        assertEquals("To share this contact, allow storage access for HeartNow in Settings.",
                answer(detail, ResourceIds.positiveButton));
        Intent settings = shadowOf(detail).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:org.prilenex.heartnow", settings.getData().toString());

        // while the system would explain the need, it is asked again; granted, the card goes out
        shadowOf(detail.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        share.performClick();
        // The grant is recorded before the answer is delivered, so a permission check made on
        // receiving the answer finds the permission held.
        shadowOf(detail.getApplication()).grantPermissions(STORAGE);
        asked = systemAnswers(detail, PackageManager.PERMISSION_GRANTED);
        assertVCardShared(detail);

        // once granted, the share goes straight out
        share.performClick();
        // Still the same request object: with the permission held, the click shares without
        // asking.
        assertSame(asked, shadowOf(detail).getLastRequestedPermission());
        assertVCardShared(detail);
    }

    /**
     * Takes the next started intent and checks that it is a SEND whose stream goes through the
     * app's FileProvider. The card is read back from the external cache under the URI's last path
     * segment and compared byte for byte, CRLF line ends included. The N field reads
     * Ferris;Nadia;;;NP: family name, given name, two empty parts, then the suffix.
     */
    private static void assertVCardShared(FragmentActivity detail) throws Exception {
        Intent send = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("org.prilenex.heartnow.fileprovider", uri.getAuthority());
        File card = new File(detail.getExternalCacheDir(), uri.getLastPathSegment());
        assertEquals("BEGIN:VCARD\r\nVERSION:3.0\r\nN:Ferris;Nadia;;;NP\r\nitem0.TEL:5555550136\r\n"
                + "item0.X-ABLabel:Phone\r\nEND:VCARD\r\n", new String(Files.readAllBytes(card.toPath()), StandardCharsets.UTF_8));
    }

    /** The system's answer to the storage request the screen made, as it reaches the activity. */
    private static ShadowActivity.PermissionsRequest systemAnswers(PRProviderDetailActivity detail, int result) {
        // Both the request and a started intent are recorded for one click. The intent is consumed
        // here, so callers find only later intents on the queue.
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));
        Intent screen = shadowOf(detail).getNextStartedActivity();
        // The request shows up as a started activity with the request-permissions action. The
        // answer therefore has to go back through receiveResult on that intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", screen.getAction());
        // The names and results arrays are read by position, so the one result pairs with STORAGE.
        shadowOf(detail).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        TestApp.idleUntil(() -> true);
        return request;
    }

    /** Launches the app, taps the Name tab and the provider's row, and opens the intent it starts. */
    private ActivityController<PRProviderDetailActivity> openFromNameTab(String name) {
        // Each call launches a fresh main activity, so the Name tab always starts from its default
        // state.
        PRMainActivity main = TestApp.launch();
        View root = main.getWindow().getDecorView();
        tap(root, "Name");
        tap(root, name);
        // The main screen only records this intent, and it is kept in opened for later rebuilds.
        opened = shadowOf(main).getNextStartedActivity();
        ActivityController<PRProviderDetailActivity> controller =
                Robolectric.buildActivity(PRProviderDetailActivity.class, opened).setup();
        TestApp.idleUntil(() -> true);
        return controller;
    }

    /** Reads the open question and taps one of its buttons. */
    private static String answer(FragmentActivity activity, int button) {
        // Idles first so the dialog fragment is committed before it is looked up by its tag.
        TestApp.idleUntil(() -> true);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("QuestionDialog");
        String question = ((TextView) dialog.getView().findViewById(ResourceIds.question)).getText().toString();
        dialog.getView().findViewById(button).performClick();
        // Idles again so the button's effects, such as a started intent or a deleted number, are
        // in place when the caller checks them.
        TestApp.idleUntil(() -> true);
        return question;
    }

    /**
     * Climbs from the text to the nearest clickable ancestor, because rows take the click on their
     * container. Unlike TestApp.tap, it neither waits for the text to appear nor draws the window.
     */
    private static void tap(View root, String text) {
        View view = TestApp.find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        TestApp.idleUntil(() -> true);
    }
}
