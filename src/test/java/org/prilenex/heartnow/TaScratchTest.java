package org.prilenex.heartnow;

import android.app.Activity;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.fragment.app.FragmentActivity;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TaScratchTest {
    @After
    public void tearDown() {
        TestApp.reset();
        try {
            androidx.lifecycle.LifecycleRegistry registry = (androidx.lifecycle.LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
            registry.removeObserver((androidx.lifecycle.LifecycleObserver) org.robolectric.RuntimeEnvironment.getApplication());
            registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
            java.lang.reflect.Field f = Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
            f.setAccessible(true);
            ((java.util.concurrent.atomic.AtomicBoolean) f.get(null)).set(false);
            Object o = ProcessLifecycleOwner.get();
            for (String n : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
                java.lang.reflect.Field fl = o.getClass().getDeclaredField(n);
                fl.setAccessible(true);
                fl.set(o, n.startsWith("mS") && n.endsWith("Counter") || n.equals("mResumedCounter") ? (Object) 0 : (Object) true);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void dump(String s) throws Exception {
        Object o = ProcessLifecycleOwner.get();
        for (String f : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent"}) {
            java.lang.reflect.Field fl = o.getClass().getDeclaredField(f);
            fl.setAccessible(true);
            s += " " + f + "=" + fl.get(o);
        }
        System.out.println("TA " + s + " state=" + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
    }

    @Test
    public void a() throws Exception {
        dump("a0");
        TestApp.noServer();
        TestApp.launch();
        dump("a1");
    }

    @Test
    public void a2() throws Exception {
        dump("a20");
        TestApp.noServer();
        TestApp.launch();
        dump("a21");
    }

    @Test
    public void b() throws Exception {
        dump("b0");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        dump("b1");
        org.robolectric.android.controller.ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        dump("b2");
        c.pause().stop();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        dump("b3");
        c.start().resume();
        dump("b4");
    }
}
