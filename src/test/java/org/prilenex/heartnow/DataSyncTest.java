/*
 * Runs the app's data sync against a local HTTP server that serves a temp JSON file, or against no
 * server at all. It then checks what lands in the repository, in SyncPrefs and on screen. answer
 * rewrites that file from the bundled data, sync starts one run through DataSync and waits for it
 * with settle, and a receiver registered in setUp counts the sync-completed broadcasts. Together
 * these show that a run is processed only when the served lastUpdated differs from the stored one,
 * that favorites survive a reload, that a resume syncs again only once a timestamp is stored, and
 * that the triple-hearts button clears that timestamp.
 */
package org.prilenex.heartnow;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.client.core.sync.DataSync;
import app.ids.ResourceIds;
import app.mapper.ProviderRepository;
import app.mapper.SyncPrefs;
import app.model.specialty.Provider;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import lib.base.util.RequestError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.prilenex.heartnow.ui.activities.PRMainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 2: the data sync as PRApp joins DataSync, SyncPrefs and the repository. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Tests compare this count before and after a sync to prove a run finished, even one that
     * changed nothing.
     */
    private final AtomicInteger broadcasts = new AtomicInteger();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.incrementAndGet();
        }
    };
    private File json;
    private HttpServer server;

    /**
     * Lets an edit lambda call JSONObject methods that throw checked exceptions.
     */
    private interface Edit {
        void apply(JSONObject data) throws Exception;
    }

    @Before
    public void setUp() throws Exception {
        // The served file. Tests rewrite it after the server has started and expect the next sync
        // to see the new content.
        json = tmp.newFile("pr_get_all.json");
        // Registered before any sync so that no broadcast is missed; tearDown unregisters it
        // before resetting the app.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver,
                new IntentFilter(DataSync.Companion.getSyncCompletedAction()));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        if (server != null) {
            server.stop(0);
        }
        TestApp.reset();
    }

    /** The served answer: the bundled data with this lastUpdated, changed by edit. */
    private void answer(String lastUpdated, Edit edit) throws Exception {
        // Each answer starts again from the bundled data, so edits made by an earlier call don't
        // carry over.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(TestApp.BUNDLED.toPath()), UTF_8));
        data.put("lastUpdated", lastUpdated);
        if (edit != null) {
            edit.apply(data);
        }
        Files.write(json.toPath(), data.toString().getBytes(UTF_8));
    }

    private static void renameProvider3(JSONObject data) throws Exception {
        // Renames the third provider entry, which the tests read back as provider 3, so a test can
        // tell whether a run was processed or skipped.
        data.getJSONArray("providers").getJSONObject(2).put("lastName", "Renamed");
    }

    /** Runs one sync as the app does and waits until it and its broadcast are done. */
    private RequestError sync() {
        AtomicReference<RequestError> error = new AtomicReference<>();
        // The callback receives the run's error, which stays null on success. A run without a
        // server returns an error yet still loads the bundled file.
        DataSync.Companion.sync(app, error::set);
        settle();
        return error.get();
    }

    /** Waits until every sync started so far has ended and its broadcast was delivered. */
    private static void settle() {
        AtomicBoolean drained = new AtomicBoolean();
        // the requests run one after the other on AsyncTask's serial executor
        AsyncTask.SERIAL_EXECUTOR.execute(() -> drained.set(true));
        // The marker task runs only after every earlier task on the serial executor, so once it
        // sets the flag all queued requests have finished. idleUntil keeps the app running in the
        // meantime, so the broadcast also gets delivered.
        TestApp.idleUntil(drained::get);
    }

    private static String lastName(int id) {
        return ProviderRepository.companion.getProviderById(id).getLastName();
    }

    @Test
    public void aServerAnswerIsStoredAndItsBroadcastRefreshesTheSpecialtyGrid() throws Exception {
        answer("2024-06-01 08:00:00", null);
        server = TestApp.serve(json);
        PRMainActivity main = TestApp.launch();
        // Launching starts a sync of its own, which must end before the grid is read.
        settle();
        View screen = main.getWindow().getDecorView();
        assertFalse(TestApp.visibleTexts(screen).contains("Adult Congenital Heart"));

        answer("2024-06-02 08:00:00", data -> data.getJSONArray("specialties")
                .put(new JSONObject().put("id", 6).put("name", "Adult Congenital Heart")));
        int before = broadcasts.get();
        assertNull(sync());
        // Exactly one broadcast per run. The grid learns of the new specialty only through that
        // broadcast, so the screen is polled until the specialty appears.
        assertEquals(before + 1, broadcasts.get());
        TestApp.idleUntil(() -> TestApp.visibleTexts(screen).contains("Adult Congenital Heart"));

        assertEquals("Adult Congenital Heart", ProviderRepository.companion.getSpecialtyById(6).name);
        Provider avery = ProviderRepository.companion.getProviderById(1);
        // Two of each relation shows that the provider's joined rows were stored along with it.
        assertEquals(2, avery.getLocations().size());
        assertEquals(2, avery.getSpecialties().size());
        assertEquals(2, avery.getEducation().size());
        assertEquals(2, avery.getBoardCertifications().size());
        assertEquals("2024-06-02 08:00:00", SyncPrefs.companion.getServerLastUpdated());
        // A successful server answer records both the served lastUpdated and a nonzero remote sync
        // time.
        assertTrue(SyncPrefs.companion.getLastRemoteSyncTime() > 0L);
    }

    @Test
    public void withoutAServerTheBundledFileLoadsAndNoRemoteSyncTimeIsRecorded() {
        TestApp.noServer();
        // The unreachable server yields an error. Even so, the bundled file is loaded with its
        // eight providers and its lastUpdated is stored, while the remote sync time stays 0.
        assertNotNull(sync());
        assertEquals(1, broadcasts.get());
        assertEquals("Raman", lastName(3));
        assertEquals(8, ProviderRepository.companion.getInstance()
                .rawQueryMultipleObjects(Provider.class, "SELECT * FROM pr_provider", null).size());
        assertEquals("2024-05-01 12:00:00", SyncPrefs.companion.getServerLastUpdated());
        assertEquals(0L, SyncPrefs.companion.getLastRemoteSyncTime());
    }

    @Test
    public void favoritesSurviveAReloadAndAnUnchangedLastUpdatedSkipsProcessing() throws Exception {
        answer("L1", null);
        server = TestApp.serve(json);
        sync();
        Provider okafor = ProviderRepository.companion.getProviderById(2);
        okafor.setFavorite(true);
        // Stores the favorite flag, which the later reloads must keep.
        ProviderRepository.companion.setFavorite(okafor);

        answer("L1", DataSyncTest::renameProvider3);
        // The lastUpdated equals the stored one, so the rename is skipped even though the run
        // still broadcasts: two broadcasts in all, and the old name remains.
        sync();
        assertEquals("Raman", lastName(3));
        assertEquals(2, broadcasts.get());

        answer("L2", DataSyncTest::renameProvider3);
        // A new lastUpdated makes the run process the data, so the rename lands while the favorite
        // flag stays.
        sync();
        assertEquals("Renamed", lastName(3));
        AtomicReference<ArrayList<Provider>> favorites = new AtomicReference<>();
        ProviderRepository.companion.loadFavoriteProviders(favorites::set);
        // loadFavoriteProviders answers through a callback, so the looper runs until the callback
        // has been called.
        TestApp.idleUntil(() -> favorites.get() != null);
        assertEquals(1, favorites.get().size());
        assertEquals("Okafor", favorites.get().get(0).getLastName());
    }

    @Test
    public void aResumeSyncsAgainOnlyOnceASyncWasRecorded() throws Exception {
        answer("L1", null);
        server = TestApp.serve(json);
        // Sets up ProcessLifecycleOwner so that the app's foreground and background changes are
        // reported in this test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // A bare FragmentActivity, unlike the main activity, starts no sync of its own. With no
        // stored timestamp, its resume produces zero broadcasts.
        ActivityController<FragmentActivity> activity = Robolectric.buildActivity(FragmentActivity.class).setup();
        settle();
        assertEquals(0, broadcasts.get());
        assertNull(SyncPrefs.companion.getServerLastUpdated());

        sync();
        assertEquals(1, broadcasts.get());
        activity.pause().stop();
        // the process counts as paused only after ProcessLifecycleOwner's delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answer("L2", DataSyncTest::renameProvider3);
        // Returning to the foreground after a recorded sync runs another one, and that run picks
        // up the rewritten answer.
        activity.start().resume();
        settle();
        assertEquals(2, broadcasts.get());
        assertEquals("Renamed", lastName(3));
    }

    @Test
    public void theTripleHeartsButtonClearsTheStoredTimestampSoTheNextSyncProcesses() throws Exception {
        answer("L1", null);
        server = TestApp.serve(json);
        PRMainActivity main = TestApp.launch();
        // The launch sync has already stored L1 by the time launch returns, which this check
        // relies on.
        assertEquals("L1", SyncPrefs.companion.getServerLastUpdated());

        main.findViewById(ResourceIds.tripleHeartsButton).performClick();
        // With the stored timestamp cleared, the next run processes even an unchanged lastUpdated.
        assertNull(SyncPrefs.companion.getServerLastUpdated());
        answer("L1", DataSyncTest::renameProvider3);
        sync();
        assertEquals("Renamed", lastName(3));
    }
}
