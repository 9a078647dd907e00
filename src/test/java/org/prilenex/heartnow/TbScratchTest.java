package org.prilenex.heartnow;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import android.graphics.Rect;
import java.time.Duration;
import app.directory.ui.DirectoryTabsFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prilenex.heartnow.ui.activities.PRMainActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TbScratchTest {
    @After public void tearDown() { TestApp.reset(); }

    static View find(View v, String text) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = find(((ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
        return null;
    }
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        for (int k = 0; k < 3; k++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View r = v.getRootView();
        r.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, r.getWidth()), Math.max(1, r.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void explore() {
        TestApp.noServer();
        PRMainActivity main = TestApp.launch();
        View root = main.getWindow().getDecorView();
        System.out.println("A " + TestApp.visibleTexts(root));
        tap(root, "Name");
        System.out.println("B " + TestApp.visibleTexts(root));
        DirectoryTabsFragment dir = (DirectoryTabsFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        System.out.println("P " + dir.pager.getCurrentItem() + " " + dir.pager.getScrollX()+" "+dir.pager.getWidth());
        tap(root, "Specialty");
        System.out.println("P " + dir.pager.getCurrentItem() + " " + dir.pager.getScrollX());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("P " + dir.pager.getCurrentItem() + " " + dir.pager.getScrollX());
        System.out.println("B2 " + TestApp.visibleTexts(root));
        tap(root, "Cardiology");
        System.out.println("C " + TestApp.visibleTexts(root));
        tap(root, "Learn more");
        Intent i = shadowOf(main).getNextStartedActivity();
        System.out.println("D " + i);
        tap(root, "View locations");
        i = shadowOf(main).getNextStartedActivity();
        System.out.println("E " + i + " " + i.getExtras());
        tap(root, "Avery Lindqvist, MD");
        i = shadowOf(main).getNextStartedActivity();
        System.out.println("F " + i + " " + i.getExtras());
    }
}
