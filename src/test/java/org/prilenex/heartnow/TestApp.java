/*
 * Shared harness for the Robolectric tests. It starts the local directory server and points
 * DataSync's base URL either at it or at nothing, launches the app through its splash, and runs
 * the main looper until a condition holds. The view helpers walk the window's view tree and count
 * only views that are shown and on screen; this is how visibleTexts, find, see and tap decide what
 * a person could read or press. reset has to run after each test, because the app's statics and
 * the process lifecycle owner outlive one test's application.
 */
package org.prilenex.heartnow;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.client.core.sync.DataSync;
import app.database.DataCache;
import app.net.ApiClient;
import app.util.DataUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.prilenex.heartnow.ui.activities.PRMainActivity;
import org.prilenex.heartnow.ui.activities.PRSplashActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.DirectoryServer;

/** Drives the app as its host would: the server stand-in, the launcher, the main looper. */
public final class TestApp {
    /**
     * Both paths are relative to the working directory, so the tests run one level below the
     * folder that holds src and stubs.
     */
    public static final File BUNDLED = new File("../src/main/res/raw/initial_data.json");
    public static final File IMAGES = new File("../stubs/server/images");

    private TestApp() {
    }

    /** Starts the directory server stand-in on a free port and points DataSync at it. */
    public static HttpServer serve(File json) throws IOException {
        // Port 0 lets the system pick a free port.
        return serve(0, json);
    }

    public static HttpServer serve(int port, File json) throws IOException {
        HttpServer server = DirectoryServer.start(port, json, IMAGES);
        // The base URL uses the port the server actually bound, so it is right even when 0 was
        // asked for.
        DataSync.instance.baseUrl = "http://localhost:" + server.getAddress().getPort();
        return server;
    }

    /** Points DataSync at a port nothing listens on, so the sync falls back to the bundled file. */
    public static void noServer() {
        DataSync.instance.baseUrl = "http://localhost:1";
    }

    /** Runs the main looper (and lets background work finish) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        // The limit is 20 seconds of real time, because the background threads do not follow the
        // looper's clock.
        long end = System.currentTimeMillis() + 20000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round moves the looper 100 ms ahead and then sleeps 10 ms of real time, so
            // background threads get the chance to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever is already due, even when the condition held at once. That is
        // why idleUntil(() -> true) works as a plain flush.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher's way in: PRSplashActivity hands over to PRMainActivity, whose splash ends. */
    public static PRMainActivity launch() {
        // The process lifecycle owner is set up before any activity, as its initializer would be
        // at a real app start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        PRSplashActivity splash = Robolectric.buildActivity(PRSplashActivity.class).setup().get();
        // The splash only records its intent to open the main screen, so the main activity is
        // built from that intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        PRMainActivity main = Robolectric.buildActivity(PRMainActivity.class, next).setup().get();
        // Returns once the splash fragment has been removed, that is, once the main screen has
        // taken over.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("SplashFragment") == null);
        return main;
    }

    /** The texts a person sees: shown TextViews that lie on the screen. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is hidden or clipped off screen is skipped along with its whole subtree.
        // Texts on other pager pages, or scrolled out of sight, are therefore left out.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Views are visited depth first, parent before children, and TextViews with empty text are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The shown, on-screen TextView with this text. */
    public static View find(View view, String text) {
        // The match is on the whole text, so "Add number" does not match a view that merely
        // contains it.
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first shown, on-screen view (on the current page) that matches. */
    public static View find(View view, Predicate<View> match) {
        // Same visibility rule as collect, so find never returns a view that visibleTexts would
        // leave out.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        // The loop condition also guards the cast: for a view that is not a ViewGroup, the loop
        // ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Draws the window as the screen does each frame (a pager's scroll moves on in its draw). */
    public static View draw(View view) {
        View top = view.getRootView();
        // The bitmap is thrown away; only what drawing does to the views matters.
        top.draw(new Canvas(Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888)));
        return view;
    }

    /** Runs the looper and draws the window until the moves a tap starts have ended. */
    public static void settle(View view) {
        // Three rounds of 500 ms of looper time, each followed by a draw, so animations that move
        // on in draw get to finish.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            draw(view);
        }
    }

    /** Waits until the screen shows all the texts (lists load in the background), then its texts. */
    public static List<String> see(View root, String... texts) {
        try {
            // Draws before each check so pager scrolls move on and the views are in their final
            // place.
            idleUntil(() -> visibleTexts(draw(root)).containsAll(asList(texts)));
        } catch (AssertionError timedOut) {
            // On timeout the full list is compared to what shows, so the failure message lists the
            // screen's actual texts instead of just "timed out".
            assertEquals(asList(texts), visibleTexts(root));
        }
        return visibleTexts(root);
    }

    /** Taps the row or button that shows the text, as a person does, and lets the screen settle. */
    public static void tap(View root, String text) {
        // Waits for the text first, so a row that is still loading can be tapped.
        see(root, text);
        View view = find(root, text);
        // Climbs to the nearest view with a click listener, since a row's text usually has none
        // itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Settles after the click so moves started by the tap, such as page changes, have ended
        // before the caller looks.
        settle(root);
    }

    /**
     * Statics PRApp keeps when they are set are cleared, and the process lifecycle, which outlives
     * each test's app in the host, lets this app go so that the next one attaches afresh.
     */
    public static void reset() {
        // Cleared so the next test's app sets them again instead of reusing the previous app's
        // objects.
        DataUtils.appContext = null;
        ApiClient.instance = null;
        DataCache.instance = null;
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Removing the finished app as an observer, then sending ON_STOP, detaches it from the
        // lifecycle that all tests share.
        registry.removeObserver((LifecycleObserver) RuntimeEnvironment.getApplication());
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        try {
            // Setting sInitialized back to false lets LifecycleDispatcher's one-time set-up run
            // again for the next app.
            Field initialized = Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
            initialized.setAccessible(true);
            ((AtomicBoolean) initialized.get(null)).set(false);
            Object owner = ProcessLifecycleOwner.get();
            for (String name : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
                Field field = owner.getClass().getDeclaredField(name);
                field.setAccessible(true);
                // The counters go back to 0 and the pause and stop flags to true, as in a process
                // with no started activity. The next app's first activity then counts as a fresh
                // start.
                field.set(owner, name.endsWith("Counter") ? (Object) 0 : (Object) true);
            }
        } catch (ReflectiveOperationException e) {
            // Any missing field or class fails the test at once instead of leaving stale state
            // behind.
            throw new AssertionError(e);
        }
    }
}
