/*
 * Checks the repository queries behind the screens against the bundled data. Before each test,
 * loadBundledData installs that data by running a sync that can reach no server. The queries
 * answer through a Callback on the main looper, and await turns each answer into a plain list by
 * idling until the callback fills a reference. The map, lastNames and provider helpers let
 * expectations be written as lists of strings. tearDown clears the app statics, so each test syncs
 * afresh.
 */
package org.prilenex.heartnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import app.callback.Callback;
import app.client.core.sync.DataSync;
import app.mapper.ProviderRepository;
import app.model.specialty.Category;
import app.model.specialty.ContactNumber;
import app.model.specialty.ItemWrapper;
import app.model.specialty.Location;
import app.model.specialty.PhoneNumber;
import app.model.specialty.Provider;
import app.model.specialty.Specialty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The repository queries the screens run, over the bundled data. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    /**
     * The Kotlin companion object that holds the queries; getInstance gives the object that does
     * the grouping.
     */
    private final ProviderRepository.Companion repo = ProviderRepository.companion;

    @Before
    public void loadBundledData() {
        TestApp.noServer();
        AtomicBoolean done = new AtomicBoolean();
        // The callback's argument is ignored; the test waits only until sync reports back. The
        // queries then show whether the data was loaded.
        DataSync.Companion.sync(RuntimeEnvironment.getApplication(), error -> done.set(true));
        TestApp.idleUntil(done::get);
    }

    @After
    public void tearDown() {
        TestApp.reset();
    }

    /** Runs an async query and waits for its answer on the main looper. */
    private static <T> ArrayList<T> await(Consumer<Callback<T>> query) {
        // result::set is the callback, so the first answer delivered ends the wait. An answer of
        // null counts as none, and the wait fails after idleUntil's 20 seconds.
        AtomicReference<ArrayList<T>> result = new AtomicReference<>();
        query.accept(result::set);
        TestApp.idleUntil(() -> result.get() != null);
        return result.get();
    }

    private static <T> List<String> map(List<T> items, Function<T, String> f) {
        return items.stream().map(f).collect(Collectors.toList());
    }

    private static List<String> lastNames(List<Provider> providers) {
        return map(providers, Provider::getLastName);
    }

    private static Provider provider(String lastName) {
        // Only the last name is set, which is all that groupByLetter reads in the case below.
        Provider provider = new Provider();
        provider.setLastName(lastName);
        return provider;
    }

    @Test
    public void nameSearchMatchesFirstOrLastNameAnywhereAndGroupsByLetter() {
        // An empty query matches every provider, giving one group per distinct initial: eight
        // letters.
        ArrayList<ItemWrapper<String>> all = await(c -> repo.searchProvidersByName("", c));
        assertEquals(Arrays.asList("D", "F", "L", "M", "O", "R", "T", "W"), map(all, g -> g.value));
        // "na" is inside the first names Jonah, Elena and Nadia; "qvi" inside the last name Lindqvist
        ArrayList<ItemWrapper<String>> na = await(c -> repo.searchProvidersByName("na", c));
        assertEquals(Arrays.asList("F", "M", "O"), map(na, g -> g.value));
        // na.get(0) is the F group, and Ferris is its only provider.
        assertEquals(Arrays.asList("Ferris"), lastNames(na.get(0).providers));
        ArrayList<ItemWrapper<String>> qvi = await(c -> repo.searchProvidersByName("qvi", c));
        assertEquals(Arrays.asList("Lindqvist"), lastNames(qvi.get(0).providers));

        // groups keep the order of their first provider; a missing last name groups under ""
        ArrayList<ItemWrapper<String>> groups = repo.getInstance().groupByLetter(new ArrayList<>(Arrays.asList(
                provider("bell"), provider("Adams"), provider("Baker"), provider(null))));
        // "bell" opens group B, "Adams" opens A, "Baker" joins B despite the case difference, and
        // the null last name opens "". Groups therefore come out as B, A, "".
        assertEquals(Arrays.asList("B", "A", ""), map(groups, g -> g.value));
        // Inside a group the input order is kept, so bell comes before Baker rather than in
        // alphabetical order.
        assertEquals(Arrays.asList("bell", "Baker"), lastNames(groups.get(0).providers));
    }

    @Test
    public void specialtyAndLocationSearchesListTheMatchingProvidersUnderEachItem() {
        ArrayList<ItemWrapper<Specialty>> specialties = await(c -> repo.searchSpecialties("", c));
        assertEquals(Arrays.asList("Cardiac Imaging", "Cardiology", "Electrophysiology", "Heart Failure",
                "Vascular Surgery"), map(specialties, s -> s.value.name));
        // An empty query attaches no providers. Cardiology's list is empty even though it has a
        // team of three.
        assertTrue(specialties.get(1).providers.isEmpty());
        // a provider's name finds the specialties they work in, each listing that provider
        ArrayList<ItemWrapper<Specialty>> raman = await(c -> repo.searchSpecialties("Raman", c));
        // Matching on a provider's name keeps only the specialties Raman works in, and only Raman
        // is listed under each.
        assertEquals(Arrays.asList("Cardiac Imaging", "Cardiology"), map(raman, s -> s.value.name));
        assertEquals(Arrays.asList("Raman"), lastNames(raman.get(1).providers));
        ArrayList<ItemWrapper<Specialty>> byName = await(c -> repo.searchSpecialties("cardi", c));
        assertEquals(Arrays.asList("Cardiac Imaging", "Cardiology"), map(byName, s -> s.value.name));
        // Matching on the specialty's own name attaches no providers, just as the empty query
        // does.
        assertTrue(byName.get(0).providers.isEmpty());

        ArrayList<ItemWrapper<Location>> locations = await(c -> repo.searchLocations("", c));
        // All four locations come back for an empty query, with Lakeview first.
        assertEquals(4, locations.size());
        assertEquals("Lakeview Heart Imaging", locations.get(0).value.getName());
        // city, then a provider's first name
        ArrayList<ItemWrapper<Location>> city = await(c -> repo.searchLocations("Brookhaven", c));
        assertEquals(Arrays.asList("Riverside Cardiology Clinic"), map(city, l -> l.value.getName()));
        ArrayList<ItemWrapper<Location>> colin = await(c -> repo.searchLocations("Colin", c));
        assertEquals(Arrays.asList("Riverside Cardiology Clinic"), map(colin, l -> l.value.getName()));
        // A location found through a provider lists only that provider, Tran, not the whole team.
        assertEquals(Arrays.asList("Tran"), lastNames(colin.get(0).providers));

        // the locations of Cardiology's team (Lindqvist 1+2, Raman 2+4, Ferris 1), each once
        ArrayList<Location> cardiology = await(c -> repo.loadLocationsBySpecialty(1, c));
        // The ids are sorted before comparing, so the check covers which locations come back and
        // that none repeats, not their order.
        assertEquals(Arrays.asList(1, 2, 4), cardiology.stream().map(Location::getId).sorted().collect(Collectors.toList()));
    }

    @Test
    public void specialtyAndLocationTeamsAreSplitByProviderType() {
        Specialty cardiology = repo.getSpecialtyById(1);
        // A specialty's team is split by provider type. Ferris, the NP, is in the advanced
        // practice list and not among the doctors.
        assertEquals(Arrays.asList("Lindqvist", "Raman"), lastNames(cardiology.getMedicalDoctors()));
        assertEquals(Arrays.asList("Ferris"), lastNames(cardiology.getAdvancedPracticeProviders()));
        Location mapleFalls = repo.getLocationById(1);
        assertEquals(Arrays.asList("Lindqvist", "Okafor", "Whitcombe"), lastNames(mapleFalls.getMedicalDoctors()));
        assertEquals(Arrays.asList("Ferris"), lastNames(mapleFalls.getAdvancedPracticeProviders()));
        // An unknown id gives null rather than an exception.
        assertNull(repo.getSpecialtyById(99));
    }

    @Test
    public void contactNumbersComeByTypeAndProtocolsByCategoryInTheirOrder() {
        // Type 0 and type 1 each give their own list of contact numbers, in stored order.
        assertEquals(Arrays.asList("Physician Referral Line", "Transfer Center", "Cardiology On Call"),
                map(await(c -> repo.loadContactNumbers(0, c)), ContactNumber::getLabel));
        assertEquals(Arrays.asList("Find a Provider by Name", "Appointments", "Billing Questions"),
                map(await(c -> repo.loadContactNumbers(1, c)), ContactNumber::getLabel));
        // Categories are looked up by their name string, and each list keeps its stored order.
        ArrayList<Category> emergency = await(c -> repo.loadCategoryItems("Emergency", c));
        assertEquals(Arrays.asList("Cardiac Arrest Activation", "Chest Pain Transfer"), map(emergency, p -> p.name));
        ArrayList<Category> other = await(c -> repo.loadCategoryItems("Non-Emergency", c));
        assertEquals(Arrays.asList("Anticoagulation Clinic Referral", "Outpatient Cardiology Referral"),
                map(other, p -> p.name));
    }

    @Test
    public void theFavoritesListFollowsTheStoredFlag() {
        for (int id : new int[]{5, 2}) {
            Provider provider = repo.getProviderById(id);
            provider.setFavorite(true);
            // The flag is set on the object and then stored through setFavorite. The list below is
            // read from what was stored.
            repo.setFavorite(provider);
        }
        // Ids 5 and 2 were flagged in that order, yet Okafor comes first, so the list does not
        // follow the order the flags were set.
        assertEquals(Arrays.asList("Okafor", "Whitcombe"), lastNames(await(repo::loadFavoriteProviders)));
        Provider okafor = repo.getProviderById(2);
        // A fresh lookup returns the stored flag.
        assertTrue(okafor.isFavorite());
        okafor.setFavorite(false);
        repo.setFavorite(okafor);
        assertEquals(Arrays.asList("Whitcombe"), lastNames(await(repo::loadFavoriteProviders)));
    }

    @Test
    public void aPhoneNumberIsSavedFoundListedWithItsProviderAndDeleted() {
        // Both numbers belong to provider 2 and differ by label and number.
        PhoneNumber first = new PhoneNumber(2, "mobile", "5551230001");
        PhoneNumber second = new PhoneNumber(2, "office", "5551230002");
        repo.savePhoneNumber(first);
        repo.savePhoneNumber(second);
        // findPhoneNumber is passed the object that was saved and returns the stored record, with
        // its label and number intact.
        PhoneNumber found = repo.findPhoneNumber(second);
        assertEquals("office", found.getLabel());
        assertEquals("5551230002", found.getNumber());
        List<String> saved = map(repo.getProviderById(2).getPhoneNumbers(), PhoneNumber::getNumber);
        // sort(null) uses natural order, because the provider's numbers may come back in any
        // order.
        saved.sort(null);
        assertEquals(Arrays.asList("5551230001", "5551230002"), saved);
        // Provider 3 got nothing, so numbers are kept per provider.
        assertTrue(repo.getProviderById(3).getPhoneNumbers().isEmpty());

        // Deleting the record that the lookup returned removes only that number; the first one
        // stays.
        repo.deletePhoneNumber(found);
        assertNull(repo.findPhoneNumber(second));
        assertEquals(Arrays.asList("5551230001"),
                map(repo.getProviderById(2).getPhoneNumbers(), PhoneNumber::getNumber));
    }
}
