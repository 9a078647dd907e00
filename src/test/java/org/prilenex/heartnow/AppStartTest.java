package org.prilenex.heartnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.ids.ResourceIds;
import app.mapper.SyncPrefs;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prilenex.heartnow.ui.activities.PRMainActivity;
import org.prilenex.heartnow.ui.activities.PRSplashActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        PRMainActivity main = Robolectric.buildActivity(PRMainActivity.class, next).setup().get();

        TestApp.idleUntil(() -> SyncPrefs.companion.getServerLastUpdated() != null);
        // the sync has ended well within the 3 s, so the splash stays
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("SplashFragment"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SplashFragment"));

        List<String> footer = TestApp.visibleTexts(main.findViewById(ResourceIds.footerButtonBar));
        assertEquals(Arrays.asList("Directory", "Contact Us", "Protocols"), footer);
    }
}
