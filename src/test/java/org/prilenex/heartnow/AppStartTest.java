package org.prilenex.heartnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.client.core.sync.DataSync;
import app.ids.ResourceIds;
import app.mapper.SyncPrefs;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prilenex.heartnow.ui.activities.PRMainActivity;
import org.prilenex.heartnow.ui.activities.PRSplashActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the start, from the launcher to the main screen's three tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void tearDown() {
        TestApp.reset();
    }

    @Test
    public void splashEndsAfterTheFirstSyncAndThreeSecondsThenTheFooterShowsThreeTabs() {
        TestApp.noServer();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        PRSplashActivity splash = Robolectric.buildActivity(PRSplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PRMainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PRMainActivity> controller = Robolectric.buildActivity(PRMainActivity.class, next).setup();
        PRMainActivity main = controller.get();

        TestApp.idleUntil(() -> SyncPrefs.companion.getServerLastUpdated() != null);
        // the sync has ended well within the 3 s, so the splash stays
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("SplashFragment"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SplashFragment"));

        List<String> footer = TestApp.visibleTexts(main.findViewById(ResourceIds.footerButtonBar));
        assertEquals(Arrays.asList("Directory", "Contact Us", "Protocols"), footer);

        // a recreated screen (a rotation) keeps its three tabs, one of them shown
        PRMainActivity recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment fragment : recreated.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.tabContainer) {
                tabs.add(fragment);
            }
        }
        assertEquals(3, tabs.size());
        assertEquals(Arrays.asList(false, true, true), Arrays.asList(tabs.get(0).isHidden(), tabs.get(1).isHidden(), tabs.get(2).isHidden()));
    }

    @Test
    public void aSyncEndingAfterTheThreeSecondsKeepsTheSplashUntilItEnds() throws Exception {
        byte[] body = Files.readAllBytes(TestApp.BUNDLED.toPath());
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            DataSync.instance.baseUrl = "http://localhost:" + server.getAddress().getPort();
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
            PRSplashActivity splash = Robolectric.buildActivity(PRSplashActivity.class).setup().get();
            PRMainActivity main = Robolectric.buildActivity(PRMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag("SplashFragment"));
            answer.countDown();
            TestApp.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("SplashFragment") == null);
        } finally {
            answer.countDown();
            server.stop(0);
        }
    }
}
