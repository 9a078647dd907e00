/*
 * Hosts the main tabbed screen with a footer button bar, a splash overlay, and the navigation
 * callbacks from its fragments. onCreate sets a splash deadline 3 seconds ahead, can show the
 * splash fragment with an altered status bar, and starts a remote sync when one is due. It also
 * builds three tab fragments, adds them under their index tags or reuses restored ones. Footer
 * selections map straight to tab indices through selectTab. The splash is removed once the sync
 * has finished or been skipped and the deadline has passed, by way of checkSplashTimeout, a named
 * timer and a posted runnable.
 */
package org.prilenex.heartnow.ui.activities;

import kit.android.util.Permissions;
import app.core.Timer;
import app.core.UiDispatcher;
import app.directory.ui.BackListener;
import app.directory.ui.BaseTabFragment;
import app.directory.ui.ContactUsFragment;
import app.directory.ui.DirectoryTabsFragment;
import app.directory.ui.MainNumberFragment;
import app.directory.ui.OverflowNavFragment;
import app.directory.ui.ProtocolListFragment;
import app.directory.ui.ProtocolPagerFragment;
import app.directory.ui.SpecialtyDirectoryFragment;
import app.directory.ui.SpecialtyListFragment;
import app.directory.ui.SplashFragment;
import app.ids.ResourceIds;
import app.log.Logger;
import app.mapper.SyncPrefs;
import app.model.specialty.Location;
import app.model.specialty.Category;
import app.model.specialty.Specialty;
import app.search.ButtonBar;
import app.search.nav.NavLauncher;
import app.client.core.sync.DataSync;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.prilenex.heartnow.R;
import org.prilenex.heartnow.ui.core.PRFooterButtonBar;

public final class PRMainActivity extends AppCompatActivity implements
        ButtonBar.Listener,
        BackListener,
        BaseTabFragment.OverflowMenuListener,
        MainNumberFragment.MainNumberSelectListener,
        SpecialtyListFragment.Listener,
        ProtocolListFragment.Listener,
        SpecialtyDirectoryFragment.SpecialtySelectListener {
    /**
     * Same lazy id-to-view cache as elsewhere; ids that find no view are stored as null and
     * searched again.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Wall-clock time in milliseconds before which the splash stays up; set once in each onCreate.
     */
    public long splashDeadline;
    public ButtonBar<?> footerBar;
    /**
     * A fragment's index in this list is both its footer button position and its fragment tag.
     */
    public final ArrayList<Fragment> tabFragments = new ArrayList<>();

    // === Android callbacks ===
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        splashDeadline = System.currentTimeMillis() + 3000L;
        if (getIntent().getBooleanExtra("ExtraShowSplash", false)) {
            SplashFragment splash = SplashFragment.Companion.newInstance();
            FragmentTransaction splashTransaction = getSupportFragmentManager().beginTransaction();
            splashTransaction.replace(R.id.splashContainer, splash, "SplashFragment");
            splashTransaction.commit();
            Window window = getWindow();
            View decorView = window.getDecorView();
            // XOR flips the light-status-bar flag from whatever it was; SplashHideRunnable later
            // turns it back on with OR.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getColor(R.color.cerulean));
        }
        // Defaults to directory tab 1 when the intent carries no value; it only goes to the
        // directory fragment, not to footer selection.
        int initialDirectoryTab = getIntent().getIntExtra("ExtraInitialDirectoryTab", 1);
        if (SyncPrefs.companion.isRemoteSyncDue()) {
            Context applicationContext = getApplicationContext();
            // The splash wait counts from onCreate, so time spent syncing uses up part of the 3
            // seconds.
            DataSync.Companion.sync(applicationContext, result -> checkSplashTimeout());
        } else {
            checkSplashTimeout();
        }
        footerBar = (PRFooterButtonBar) findCachedViewById(ResourceIds.footerButtonBar);
        if (footerBar != null) {
            footerBar.setListener(this);
        }
        // New instances are always built; any whose tag is already in the fragment manager are
        // replaced below by the restored one and dropped.
        tabFragments.add(DirectoryTabsFragment.Companion.create(initialDirectoryTab));
        tabFragments.add(ContactUsFragment.Companion.create());
        tabFragments.add(ProtocolPagerFragment.FACTORY.create());
        FragmentTransaction tabTransaction = getSupportFragmentManager().beginTransaction();
        int size = tabFragments.size();
        for (int index = 0; index < size; index++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
            if (restored != null) {
                // A recreated activity keeps the tab the fragment manager restored.
                tabFragments.set(index, restored);
                continue;
            }
            Fragment tabFragment = tabFragments.get(index);
            // adds the fragment to the container
            tabTransaction.add(R.id.tabContainer, tabFragment, String.valueOf(index));
        }
        tabTransaction.commit();
        if (footerBar != null) {
            // Footer and shown tab both start at index 0 on every creation.
            footerBar.setSelectedIndex(0);
        }
        selectTab(0);
    }

    /* ButtonBar.Listener implementation */
    @Override
    public void onButtonSelected(ButtonBar<?> buttonBar, int position) {
        // Only this activity's own footer bar switches tabs; position is used directly as the tab
        // index, so button order has to match tabFragments.
        if (Objects.equals(buttonBar, footerBar)) {
            selectTab(position);
        }
    }

    /* BackListener implementation */
    @Override
    public void onBackClicked() {
        // Pops the newest back-stack entry, such as the overflow menu or a specialty detail pushed
        // by this activity.
        getSupportFragmentManager().popBackStack();
    }

    /* BaseTabFragment.OverflowMenuListener implementation */
    @Override
    public void onOverflowMenuClicked() {
        OverflowNavFragment overflow = OverflowNavFragment.factory.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only enter and exit animations are given, so popping this entry has no animation.
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
        // replace swaps out whatever is already in the overflow container, so it holds at most one
        // menu.
        transaction.replace(R.id.overflowNavContainer, overflow, "OverflowNav");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /* MainNumberSelectListener implementation */
    @Override
    public void onMainNumberSelected(Location location) {
        NavLauncher.launchActivityModal(this, PRLocationDetailActivity.class, 0, 0,
                PRLocationDetailActivity.Companion.createArguments(location));
    }

    @Override
    public void onSpecialtySelected(Specialty specialty) {
        NavLauncher.launchActivityModal(this, PRSpecialtyLocationsActivity.class, 0, 0,
                PRSpecialtyLocationsActivity.Companion.createArguments(specialty));
    }

    @Override
    public void onItemClicked(Category category) {
        // Categories without a PDF path are ignored.
        String pdfPath = category.getPdfPath();
        if (pdfPath != null) {
            try {
                // First tries an installed PDF viewer; startActivity throws when no app can handle
                // the intent, which leads to the browser fallback.
                Uri uri = Uri.parse(pdfPath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // NO_HISTORY keeps the opened screen out of the back stack once the user leaves
                // it, and NEW_TASK starts it in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                Logger.log(PRMainActivity.class, "prOpenPdfExternal", e);
                try {
                    // The fallback opens an online document viewer in a browser, passing the path
                    // as its url parameter, so it needs pdfPath to be reachable over the network.
                    String url = "http://docs.google.com/gview?embedded=true&url=" + pdfPath;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception browserError) {
                    Logger.log(PRMainActivity.class, "prOpenPdfInBrowser", browserError);
                    // When both attempts fail, the user sees a long toast instead of a crash.
                    Toast.makeText(this, R.string.error_unable_to_open_pdf, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /* SpecialtyListFragment.Listener implementation */
    @Override
    public void onSpecialtyListItemSelected(Specialty specialty) {
        // Push the appropriate navigation fragment for the selected Specialty
        SpecialtyDirectoryFragment fragment = SpecialtyDirectoryFragment.factory.newInstance(specialty.getId());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All four animations are set, so pressing back plays the same slides as the entry.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right);
        // add instead of replace leaves the list fragment in place underneath, and the named
        // back-stack entry lets back remove the detail.
        transaction.add(R.id.navigationContainer, fragment, "SpecialtyDetail");
        transaction.addToBackStack("SpecialtyDetail");
        transaction.commit();
    }

    public final void selectTab(int position) {
        // All show and hide calls go into one transaction so the switch lands at once. With three
        // tabs, a position outside 0 to 2 hides every tab.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int size = tabFragments.size();
        for (int index = 0; index < size; index++) {
            Fragment tabFragment = tabFragments.get(index);
            FragmentTransaction record = transaction;
            // shows the fragment at position, hides the others
            if (index == position) {
                record.show(tabFragment);
            } else {
                record.hide(tabFragment);
            }
        }
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Permissions.onRequestResult(this, requestCode, permissions, grantResults);
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    // === Splash handling ===
    public final void checkSplashTimeout() {
        // Example: created at t with a sync done at t+1200 ms, remaining is 1800 and a timer waits
        // that long; a sync done at t+4000 gives -1000, so the splash hides at once.
        long remaining = splashDeadline - System.currentTimeMillis();
        if (remaining > 0L) {
            Timer.Callback callback = new Timer.Callback() {
                @Override
                public void timerComplete(String name) {
                    hideSplashUi();
                }
            };
            // The timer is looked up and registered by the name finishSplash, so a pending one
            // from an earlier call is cancelled before the new one starts.
            Timer existing = Timer.get("finishSplash");
            if (existing != null) {
                existing.cancel();
            }
            if (remaining > 0L) {
                Timer timer = new Timer("finishSplash", remaining, false, null, callback);
                Timer.register(timer);
                timer.start();
            }
        } else {
            hideSplashUi();
        }
    }

    public final void hideSplashUi() {
        // Posted through UiDispatcher instead of run inline, since the call can come from the
        // timer or the sync callback.
        UiDispatcher.post(new SplashHideRunnable(this));
    }

    /**
     * Removes the fragment with the given tag if one is attached; when none is, such as a splash
     * that was never shown, nothing happens.
     */
    public static final void removeFragmentByTag(PRMainActivity activity, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentManager managerImpl = fragmentManager;
            FragmentTransaction transaction = managerImpl.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    /**
     * Restores the normal status bar and drops the splash. It also runs when no splash was shown,
     * which still leaves a white status bar with the light-status-bar flag set.
     */
    public static final class SplashHideRunnable implements Runnable {
        public final PRMainActivity activity;

        public SplashHideRunnable(PRMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(activity.getColor(R.color.white));
            removeFragmentByTag(activity, "SplashFragment");
        }
    }
}
