/*
 * Tests the main screen's overflow menu under Robolectric and what each of its entries starts.
 * menu() launches the app without a server and clicks the overflow button. open() taps an entry,
 * checks which activity the resulting intent names and brings that activity up from the same
 * intent. assertOpensMain checks the way back to the main screen. The tests cover the menu's
 * entries and backdrop, the favorites screen as a provider is marked and then unmarked, and the
 * overview's sections with the intents they send.
 */
package org.prilenex.heartnow;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.prilenex.heartnow.TestApp.see;
import static org.prilenex.heartnow.TestApp.settle;
import static org.prilenex.heartnow.TestApp.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.client.core.sync.DataSync;
import app.directory.ui.OverflowNavFragment;
import app.ids.ResourceIds;
import app.mapper.ProviderRepository;
import app.model.specialty.Provider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prilenex.heartnow.ui.activities.PRFavoritesActivity;
import org.prilenex.heartnow.ui.activities.PRMainActivity;
import org.prilenex.heartnow.ui.activities.PROverviewActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 9, 10 and 11: the overflow menu, and the favorites and overview screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesOverviewMenuTest {
    /**
     * Runs after every test, including failed ones, so each test starts from TestApp's reset
     * state.
     */
    @After
    public void tearDown() {
        TestApp.reset();
    }

    /** Launches the app and taps the overflow button of the tab on screen. */
    private static PRMainActivity menu() {
        // Set before launch, so the app it launches already runs with this setting.
        TestApp.noServer();
        PRMainActivity main = TestApp.launch();
        // Every touchable view is checked, not just the first, and each one with the overflow
        // button id is clicked; if none matches, nothing opens and the later see calls fail.
        for (View view : main.getWindow().getDecorView().getTouchables()) {
            if (view.getId() == ResourceIds.overflowMenuButton) {
                view.performClick();
            }
        }
        // Settles the whole window so the menu the click opened is laid out before callers look
        // for its texts.
        settle(main.getWindow().getDecorView());
        return main;
    }

    /** Taps the menu item and opens the screen it starts. */
    private static <T extends Activity> ActivityController<T> open(PRMainActivity main, String item, Class<T> screen) {
        tap(main.getWindow().getDecorView(), item);
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once; if nothing was started it gives null and the next line throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent the app sent, so its extras reach the screen;
        // setup takes the activity through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        settle(controller.get().getWindow().getDecorView());
        return controller;
    }

    /**
     * Masking the flags with CLEAR_TOP checks only that bit, so an intent that also sets other
     * flags still passes.
     */
    private static void assertOpensMain(Intent intent) {
        assertEquals(PRMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void menuShowsOverviewFavoritesTermsAndVersionAndTheBackdropClosesIt() {
        PRMainActivity main = menu();
        View root = main.getWindow().getDecorView();
        see(root, "Overview", "Favorites", "Terms of Use", "Version 1.0");
        View backdrop = main.findViewById(ResourceIds.dismissView);
        // The backdrop behind the open menu is dimmed to 0.3 opacity, compared within 0.001
        // because it is a float.
        assertEquals(0.3f, backdrop.getAlpha(), 0.001f);

        tap(root, "Terms of Use");
        // Terms of Use is a plain ACTION_VIEW of an address, not a screen of the app.
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://heart.example.org/terms", terms.getDataString());

        // The fragment is fetched while the menu is still open, so its adapter can be reached
        // after the backdrop closes it.
        OverflowNavFragment overflow = (OverflowNavFragment) main.getSupportFragmentManager().findFragmentByTag("OverflowNav");
        backdrop.performClick();
        settle(root);
        assertFalse(TestApp.visibleTexts(root).contains("Terms of Use"));

        // the closed menu's list no longer follows syncs
        overflow.adapter.setItems(null);
        // The adapter is emptied by hand and a sync completion is broadcast; a count still at zero
        // after settling shows that the closed menu did not reload.
        DataSync.instance.broadcastSyncCompleted(main);
        settle(root);
        assertEquals(0, overflow.adapter.getItemCount());
    }

    @Test
    public void favoritesShowUnderAHeaderOrTheEmptyViewWhoseFindProvidersGoesBack() {
        PRMainActivity main = menu();
        ActivityController<PRFavoritesActivity> favorites = open(main, "Favorites", PRFavoritesActivity.class);
        View root = favorites.get().getWindow().getDecorView();
        // With no favorites, the screen shows only the empty message followed by its button.
        assertEquals(asList("You have no favorite providers yet.", "Find providers"), see(root, "Find providers"));
        tap(root, "Find providers");
        assertOpensMain(shadowOf(favorites.get()).getNextStartedActivity());

        // The favorite flag is set on the model and then written through the repository, and the
        // screen reads that on its next resume.
        Provider provider = ProviderRepository.companion.getProviderById(8);
        provider.setFavorite(true);
        ProviderRepository.companion.setFavorite(provider);
        // pause then resume stands for leaving the screen and coming back, which is when the list
        // is expected to be rebuilt.
        favorites.pause().resume();
        // subList(0, 2) checks only that the header comes first with the provider right under it.
        assertEquals(asList("Favorites", "Rosa Delgado, NP"), see(root, "Rosa Delgado, NP").subList(0, 2));
        assertFalse(TestApp.visibleTexts(root).contains("Find providers"));

        // Unmarking the one favorite must bring back the empty state on the next resume.
        provider.setFavorite(false);
        ProviderRepository.companion.setFavorite(provider);
        favorites.pause().resume();
        assertEquals(asList("You have no favorite providers yet.", "Find providers"), see(root, "Find providers"));
    }

    @Test
    public void overviewShowsAHeaderAndThreeSectionsThatOpenTheNameTabOrTheConfiguredUrls() {
        PRMainActivity main = menu();
        PROverviewActivity overview = open(main, "Overview", PROverviewActivity.class).get();
        View root = overview.getWindow().getDecorView();
        see(root, "Heart care, close to home", "Clinical Care", "Find a provider", "Prevention & Wellness");
        tap(root, "Find a provider");
        Intent care = shadowOf(overview).getNextStartedActivity();
        assertOpensMain(care);
        // -1 as the default tells a missing extra apart from tab 0, the tab this entry must ask
        // for.
        assertEquals(0, care.getIntExtra("ExtraInitialDirectoryTab", -1));
        RecyclerView list = overview.findViewById(ResourceIds.list);
        // Scrolls first because a row that is off screen has no view to tap.
        list.scrollToPosition(4);
        tap(root, "Learn about prevention");
        assertEquals("https://heart.example.org/prevention", shadowOf(overview).getNextStartedActivity().getDataString());

        // Scrolls to position 6 so the research section is laid out before it is checked and
        // tapped.
        list.scrollToPosition(6);
        see(root, "Research & Innovation");
        tap(root, "Learn about research");
        assertEquals("https://heart.example.org/research", shadowOf(overview).getNextStartedActivity().getDataString());
    }
}
