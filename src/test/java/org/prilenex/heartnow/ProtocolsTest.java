/*
 * Tests the protocols tab: its Emergency and Non-Emergency lists and what tapping a protocol
 * starts. protocols() launches without a server, makes Robolectric fail when an intent has no
 * matching app, and switches to the tab. installViewer registers a fake viewer for a scheme, and
 * optionally a MIME type, so each test decides which intents can resolve.
 */
package org.prilenex.heartnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.prilenex.heartnow.TestApp.see;
import static org.prilenex.heartnow.TestApp.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prilenex.heartnow.ui.activities.PRMainActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the protocol lists, and how a tapped protocol's PDF is opened. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolsTest {
    /**
     * The Chest Pain Transfer document's address; the web-viewer fallback must carry it unchanged
     * after its url parameter.
     */
    private static final String PDF = "https://heart.example.org/protocols/chest-pain-transfer.pdf";

    @After
    public void tearDown() {
        TestApp.reset();
    }

    /** The main screen on the protocols tab; starting an activity nobody handles now fails. */
    private static PRMainActivity protocols() {
        TestApp.noServer();
        PRMainActivity main = TestApp.launch();
        // With this set, starting an intent no installed activity matches fails as on a device,
        // instead of being recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(main.getWindow().getDecorView(), "Protocols");
        return main;
    }

    /** Installs an app that views the scheme (of the type, when given). */
    private static void installViewer(String scheme, String type) throws Exception {
        // The package name comes from the scheme, so an http viewer and an https viewer are
        // separate components.
        ComponentName viewer = new ComponentName("viewer." + scheme, "Viewer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents match only filters that include CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        if (type != null) {
            // addDataType throws on a malformed type, one reason this method declares throws
            // Exception.
            filter.addDataType(type);
        }
        // The activity is registered first, so the filter has a component to attach to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void emergencyAndNonEmergencyListsAndATapOpensThePdf() throws Exception {
        PRMainActivity main = protocols();
        View root = main.getWindow().getDecorView();
        List<String> texts = see(root, "Emergency", "Non-Emergency", "Cardiac Arrest Activation", "Chest Pain Transfer");
        // Before the switch, Non-Emergency items are not on screen.
        assertFalse(texts.contains("Outpatient Cardiology Referral"));
        tap(root, "Non-Emergency");
        texts = see(root, "Anticoagulation Clinic Referral", "Outpatient Cardiology Referral");
        assertFalse(texts.contains("Chest Pain Transfer"));

        // A viewer for PDFs over https, so the tapped protocol's intent can resolve.
        installViewer("https", "application/pdf");
        tap(root, "Outpatient Cardiology Referral");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://heart.example.org/protocols/outpatient-referral.pdf", view.getDataString());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void withoutAPdfAppAMessageShowsAndWithABrowserTheWebViewerOpens() throws Exception {
        PRMainActivity main = protocols();
        View root = main.getWindow().getDecorView();
        tap(root, "Chest Pain Transfer");
        // With no matching app, nothing is started and a toast reports the failure.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Unable to open the PDF.", ShadowToast.getTextOfLatestToast());

        // An http viewer with no type stands in for a browser, which the fallback intent targets.
        installViewer("http", null);
        tap(root, "Chest Pain Transfer");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The fallback wraps the document's address, unencoded, in an embedded web-viewer address
        // over http.
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + PDF, web.getDataString());
    }
}
