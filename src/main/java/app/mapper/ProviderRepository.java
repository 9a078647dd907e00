/*
 * Reads and writes the provider directory database: providers with their locations, specialties,
 * phone numbers and text attributes, plus categories, contact numbers and key/value settings. One
 * shared repository, created by Companion.initialize and held in the static instance field, serves
 * every Companion method, and when it is unset those methods return null or do nothing, so no
 * callback is handed to a query. Provider queries use the alias p and append the
 * specialtySummarySql column, then sort by last and first name. Asynchronous loads hand rows to
 * forwarder or mapper objects built around the caller's callback. The synchronous getters build
 * detail objects from several queries run in sequence.
 */
package app.mapper;

import app.callback.Callback;
import app.database.DatabaseAccess;
import app.database.DatabaseHelper;
import app.log.Logger;
import app.model.specialty.ContactNumber;
import app.model.specialty.Location;
import app.model.specialty.Category;
import app.model.specialty.PhoneNumber;
import app.model.specialty.Provider;
import app.model.specialty.ProviderAttribute;
import app.model.specialty.Specialty;
import app.model.specialty.ItemWrapper;
import app.model.specialty.AppConfig;
import app.text.SqlLike;
import app.util.DataUtils;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * Provider directory database repository.
 */
public final class ProviderRepository extends DatabaseHelper {

    public static final Companion companion = new Companion(null);

    /**
     * Passes ProviderDatabaseConfig to DatabaseHelper so the helper works on the models listed
     * there. A null context is rejected by checkNotNullParameter, which throws, so the trailing
     * throw is never reached.
     */
    public ProviderRepository(Context context) {
        super(context, new ProviderDatabaseConfig());
        if (context != null) {
            // The subquery is correlated on p.id, so it only works inside a query that aliases
            // pr_provider as p. It ends with a space because every format string places it as
            // "%sFROM", directly before FROM.
            this.specialtySummarySql = "(SELECT GROUP_CONCAT(s.name, ', ') FROM pr_specialty s LEFT JOIN pr_provider_specialty ps ON s.id = "
                    + "ps.specialty_id WHERE ps.provider_id = p.id ORDER BY s.name ASC) AS specialty_summary ";
            return;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    /**
     * Set only in the constructor and read by every provider query, including those in Companion.
     */
    public final String specialtySummarySql;
    /**
     * Shared repository used by all Companion methods; null until initialize runs, and replaced by
     * each later initialize call.
     */
    public static ProviderRepository instance;

    // MARK: - Group By Helpers

    // group providers by their letter group
    public final ArrayList<ItemWrapper<String>> groupByLetter(ArrayList<Provider> providers) {

        // Groups are kept in the order their letter first appears. For example, providers with
        // letters A, B, A give [A: first, third] and [B: second].
        ArrayList<ItemWrapper<String>> result = new ArrayList<>();
        ItemWrapper<String> group;

        for (Provider p : providers) {

            String letter = p.getLetterGroup();

            // check if letter group exists
            Object obj = null;
            // Linear search over the groups built so far, so each provider costs one pass over the
            // groups.
            Iterator it = result.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // areEqual treats two nulls as equal, so providers with no letter group share one
                // group with a null value.
                if (Intrinsics.areEqual(((ItemWrapper) next).value, letter)) {
                    obj = next;
                    break;
                }
            }
            group = (ItemWrapper) obj;

            // init new letter group
            if (group == null) {
                group = new ItemWrapper<>(letter);
                result.add(group);
            }
            group.providers.add(p);
        }
        return result;
    }

    /**
     * Static entry points that forward to the instance method on the given repository.
     */
    public static final ArrayList access$queryProvidersByFilterAndLocation(ProviderRepository repository, String filter, int location) {
        return repository.queryProvidersByFilterAndLocation(filter, location);
    }

    public static final ArrayList access$groupByLetter(ProviderRepository repository, ArrayList providers) {
        return repository.groupByLetter(providers);
    }

    public static final ArrayList access$queryProvidersByFilterAndSpecialty(ProviderRepository repository, String filter, int specialty) {
        return repository.queryProvidersByFilterAndSpecialty(filter, specialty);
    }

    // MARK: - Repo Queries

    // query providers by location
    public final ArrayList<Provider> queryProvidersByLocation(Location location, int type) {

        // Locale.US keeps the %d output in ASCII digits whatever the device locale is.
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        // For location id 7 and type 2 the WHERE clause becomes "pl.location_id = 7 AND p.type =
        // 2". Because the WHERE tests a column of pl, providers with no location link are dropped
        // despite the LEFT JOIN.
        Object[] objArr = new Object[]{this.specialtySummarySql, location.getId(), Integer.valueOf(type)};
        String format = String.format(locale, "SELECT p.*, %sFROM pr_provider p LEFT JOIN pr_provider_location pl ON p.id = pl.provider_id WHERE pl.location_id = %d AND p.type = %d ORDER BY p.last_name ASC, p.first_name ASC;", Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");

        ArrayList rawQueryMultipleObjects = rawQueryMultipleObjects(Provider.class, format, null);
        Intrinsics.checkNotNullExpressionValue(rawQueryMultipleObjects, "rawQueryMultipleObjects(\u2026class.java, select, null)");
        return rawQueryMultipleObjects;
    }

    // query all provider attributes for a category
    public final ArrayList<String> getTextsByCategory(Provider provider, String str) {

        // Both values are bound as arguments. The result is ordered however the database returns
        // the rows, because no order is given.
        ArrayList<ProviderAttribute> queryMultipleObjects = queryMultipleObjects(ProviderAttribute.class, "provider_id = ? AND category = ?", new String[]{String.valueOf(provider.getId()), str}, null, null);
        Intrinsics.checkNotNullExpressionValue(queryMultipleObjects, "queryMultipleObjects(PRP\u2026select, args, null, null)");

        // Capacity hint only; the list grows as texts are added.
        Collection arrayList = new ArrayList(DataUtils.collectionSizeOrDefault(queryMultipleObjects, 10));
        for (ProviderAttribute providerAttribute : queryMultipleObjects) {
            String text = providerAttribute.getText();
            // A null attribute text becomes an empty string, so the list has one entry per
            // attribute row and never holds null.
            if (text == null) {
                text = "";
            }
            arrayList.add(text);
        }
        return new ArrayList<>(arrayList);
    }

    // query providers by specialty
    public final ArrayList<Provider> queryProvidersBySpecialty(Specialty specialty, int type) {

        // Same shape as queryProvidersByLocation, but it joins through pr_provider_specialty and
        // filters on the specialty id.
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        Object[] objArr = new Object[]{this.specialtySummarySql, specialty.getId(), Integer.valueOf(type)};
        String format = String.format(locale, "SELECT p.*, %sFROM pr_provider p LEFT JOIN pr_provider_specialty ps ON p.id = ps.provider_id WHERE ps.specialty_id = %d AND p.type = %d ORDER BY p.last_name ASC, p.first_name ASC;", Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");

        ArrayList rawQueryMultipleObjects = rawQueryMultipleObjects(Provider.class, format, null);
        Intrinsics.checkNotNullExpressionValue(rawQueryMultipleObjects, "rawQueryMultipleObjects(\u2026class.java, select, null)");
        return rawQueryMultipleObjects;
    }

    // query providers by name + location
    public final ArrayList<Provider> queryProvidersByFilterAndLocation(String filter, int location) {

        // With an empty filter the name clause is omitted and null is passed as arguments, so the
        // number of ? placeholders always matches the number of arguments: zero or two.
        String filterSql = "";
        String[] filterArgs = null;
        if (DataUtils.isNotEmpty(filter)) {
            // The parentheses keep the OR inside the AND, so the location condition still applies
            // to both name matches.
            filterSql = "AND (p.first_name LIKE ? OR p.last_name LIKE ?)";
            // Both placeholders get the same value: filter "smi" becomes "%smi%", which matches
            // first or last names such as Smith.
            filterArgs = new String[]{SqlLike.wrap('%', filter, '%'), SqlLike.wrap('%', filter, '%')};
        }
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        Object[] objArr = new Object[]{this.specialtySummarySql, location, filterSql};
        // Argument order matters: the summary column, then the location id for %d, then the
        // optional name clause for the last %s.
        String format = String.format(locale, "SELECT p.*, %sFROM pr_provider p LEFT JOIN pr_provider_location pl ON p.id = pl.provider_id WHERE pl.location_id = %d %s ORDER BY p.last_name ASC, p.first_name ASC;", Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");

        ArrayList rawQueryMultipleObjects = rawQueryMultipleObjects(Provider.class, format, filterArgs);
        Intrinsics.checkNotNullExpressionValue(rawQueryMultipleObjects, "rawQueryMultipleObjects(\u2026class.java, select, null)");
        return rawQueryMultipleObjects;
    }

    // query providers by name + specialty
    public final ArrayList<Provider> queryProvidersByFilterAndSpecialty(String filter, int specialty) {

        // Same filter handling as queryProvidersByFilterAndLocation: either no clause and null
        // arguments, or one parenthesised clause with two bound "%filter%" values.
        String filterSql = "";
        String[] filterArgs = null;
        if (DataUtils.isNotEmpty(filter)) {
            filterSql = "AND (p.first_name LIKE ? OR p.last_name LIKE ?)";
            filterArgs = new String[]{SqlLike.wrap('%', filter, '%'), SqlLike.wrap('%', filter, '%')};
        }
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        Object[] objArr = new Object[]{this.specialtySummarySql, specialty, filterSql};
        // The specialty id fills %d and the optional name clause follows it, before ORDER BY.
        String format = String.format(locale, "SELECT p.*, %sFROM pr_provider p LEFT JOIN pr_provider_specialty ps ON p.id = ps.provider_id WHERE ps.specialty_id = %d %s ORDER BY p.last_name ASC, p.first_name ASC;", Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");

        ArrayList rawQueryMultipleObjects = rawQueryMultipleObjects(Provider.class, format, filterArgs);
        Intrinsics.checkNotNullExpressionValue(rawQueryMultipleObjects, "rawQueryMultipleObjects(\u2026class.java, select, null)");
        return rawQueryMultipleObjects;
    }

    // MARK: - Companion

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns null until initialize has been called.
         */
        public final ProviderRepository getInstance() {
            return ProviderRepository.instance;
        }

        /**
         * Builds a new repository on each call and replaces the shared one. A null context is
         * rejected with an exception.
         */
        public final void initialize(Context context) {
            if (context != null) {
                ProviderRepository.instance = new ProviderRepository(context);
                return;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        public final void loadFavoriteProviders(final Callback<Provider> completion) {

            if (completion != null) {
                // The shared repository is read once into a local, so the whole call uses one
                // instance even if initialize runs again.
                final ProviderRepository providerRepository = ProviderRepository.instance;
                if (providerRepository != null) {

                    Locale locale = Locale.US;
                    Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                    Object[] objArr = new Object[]{providerRepository.specialtySummarySql};
                    // Matches the 1 that setFavorite writes for favorites. Only providers with
                    // is_favorite = 1 are returned, sorted by name.
                    String format = String.format(locale, "SELECT p.*, %sFROM pr_provider p WHERE p.is_favorite = 1 ORDER BY p.last_name ASC, p.first_name ASC;", Arrays.copyOf(objArr, objArr.length));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");

                    // Rows are loaded asynchronously and handed to a SectionListForwarder wrapping
                    // the caller's callback.
                    providerRepository.rawQueryAsync(Provider.class, format, null, new SectionListForwarder(completion));

                }
            } else {
                Intrinsics.checkNotNullParameter(completion, "completion");
                throw null;
            }
        }

        public final void loadCategoryItems(String category, Callback<Category> completion) {

            if (category == null) {
                Intrinsics.checkNotNullParameter(category, "category");
                throw null;
            } else if (completion != null) {
                ProviderRepository instance = ProviderRepository.instance;
                if (instance != null) {
                    // Bound equality on the category column, sorted by name, with rows delivered
                    // through a CategoryListForwarder.
                    instance.queryAsync(Category.class, "category = ?", new String[]{category}, "name ASC", null, new CategoryListForwarder(completion));
                }
            } else {
                Intrinsics.checkNotNullParameter(completion, "completion");
                throw null;
            }
        }

        public final Specialty getSpecialtyById(int specialty) {

            ProviderRepository instance = ProviderRepository.instance;
            // Looks up the specialty by bound id with an empty order string. If the repository is
            // unset or no row matches, the result is null.
            Specialty querySingle = instance != null ? instance.querySingle(Specialty.class, "id = ?", new String[]{String.valueOf(specialty)}, "") : null;
            if (querySingle != null) {
                // Two more synchronous queries, one per provider type, fill the specialty's two
                // provider lists before it is returned.
                querySingle.setMedicalDoctors(instance.queryProvidersBySpecialty(querySingle, Provider.Type.getMedicalDoctor()));
                querySingle.setAdvancedPracticeProviders(instance.queryProvidersBySpecialty(querySingle, Provider.Type.getAdvancedPracticeProvider()));
            }

            return querySingle;
        }

        public final void loadContactNumbers(int type, Callback<ContactNumber> completion) {
            if (completion != null) {
                DatabaseAccess instance = ProviderRepository.instance;
                if (instance != null) {

                    Locale locale = Locale.US;
                    Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                    Object[] objArr = new Object[]{type};
                    // The type number becomes the whole WHERE clause on the type column. Rows
                    // come back sorted by sort_order.
                    String format = String.format(locale, "type = %d", Arrays.copyOf(objArr, objArr.length));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");

                    // Rows are delivered asynchronously through a ContactNumberListForwarder
                    // wrapping the caller's callback.
                    instance.queryAsync(ContactNumber.class, format, null, "sort_order ASC", null, new ContactNumberListForwarder(completion));

                }
            } else {
                Intrinsics.checkNotNullParameter(completion, "completion");
                throw null;
            }
        }

        public final void searchSpecialties(String filter, Callback<ItemWrapper<Specialty>> completion) {

            if (filter == null) {

                Intrinsics.checkNotNullParameter(filter, "filter");
                throw null;
            } else if (completion != null) {

                ProviderRepository instance = ProviderRepository.instance;
                if (instance != null) {
                    // The log tag is a fixed string passed to Logger, and the filter text is
                    // appended to the message.
                    Logger.log(ProviderRepository.class, "searchProvidersBySpecialty", "filter: " + filter);

                    // The mapper is given the repository and the filter along with the callback,
                    // and it receives the specialty rows from either query below.
                    SpecialtyProvidersMapper mapper = new SpecialtyProvidersMapper<>(instance, filter, completion);
                    // An empty filter loads every specialty by name. Otherwise specialties match
                    // on their own name or on any linked provider's first or last name. DISTINCT
                    // keeps a specialty to one row when several of its providers match. Filter
                    // "card" binds "%card%" to all three placeholders.
                    if (filter.length() <= 0) {
                        instance.queryAsync(Specialty.class, null, null, "name ASC", null, mapper);
                    } else {
                        instance.rawQueryAsync(Specialty.class, "SELECT DISTINCT s.* FROM pr_specialty s LEFT OUTER JOIN " +
                                "pr_provider_specialty ps ON (s.id = ps.specialty_id) LEFT OUTER JOIN pr_provider p ON " +
                                "(ps.provider_id = p.id) WHERE s.name LIKE ? OR p.first_name LIKE ? OR p.last_name LIKE ? " +
                                "ORDER BY s.name ASC;", new String[]{SqlLike.wrap('%', filter, '%'), SqlLike.wrap('%', filter, '%'),
                                SqlLike.wrap('%', filter, '%')}, mapper);
                    }
                }
            } else {
                Intrinsics.checkNotNullParameter(completion, "completion");
                throw null;
            }
        }

        public final void searchProvidersByName(String filter, Callback<ItemWrapper<String>> completion) {

            if (filter == null) {
                Intrinsics.checkNotNullParameter(filter, "filter");
                throw null;
            }
            if (completion != null) {

                final ProviderRepository instance = ProviderRepository.instance;
                if (instance != null) {
                    Logger.log(ProviderRepository.class, "searchProvidersByName", "filter: " + filter);

                    SectionWrapMapper mapper = new SectionWrapMapper<>(instance, completion);

                    // Only pr_provider is in FROM, so the columns need no alias, and an empty
                    // filter leaves out the WHERE clause and passes null arguments.
                    String filterSql = "";
                    String[] filterArgs = null;
                    if (DataUtils.isNotEmpty(filter)) {
                        filterSql = "WHERE first_name LIKE ? OR last_name LIKE ?";
                        filterArgs = new String[]{SqlLike.wrap('%', filter, '%'), SqlLike.wrap('%', filter, '%')};
                    }
                    Locale locale = Locale.US;
                    Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");

                    Object[] objArr = new Object[]{instance.specialtySummarySql, filterSql};
                    // For filter "lee" the query lists every provider whose first or last name
                    // contains "lee", with the specialty summary column, sorted by last name and
                    // then first name.
                    String format = String.format(locale, "SELECT p.*, %sFROM pr_provider p %s ORDER BY p.last_name ASC, p.first_name ASC;", Arrays.copyOf(objArr, objArr.length));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");

                    // Rows go to a SectionWrapMapper built from the repository and the callback.
                    instance.rawQueryAsync(Provider.class, format, filterArgs, mapper);

                }
            } else {
                Intrinsics.checkNotNullParameter(completion, "completion");
                throw null;
            }
        }

        public final void loadLocationsBySpecialty(int specialty, Callback<Location> completion) {

            if (completion != null) {
                DatabaseAccess instance = ProviderRepository.instance;
                if (instance != null) {
                    Locale locale = Locale.US;
                    Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");

                    Object[] objArr = new Object[]{specialty};
                    // Providers with no location produce NULL location columns through the LEFT
                    // JOINs, so "l.id IS NOT NULL" drops those rows. DISTINCT collapses a location
                    // shared by several providers of the specialty into one row.
                    String format = String.format(locale, "SELECT DISTINCT l.* FROM pr_provider p LEFT JOIN pr_provider_specialty " +
                            "ps ON p.id = ps.provider_id LEFT JOIN pr_provider_location pl ON p.id = pl.provider_id LEFT JOIN pr_location " +
                            "l ON pl.location_id = l.id WHERE ps.specialty_id = %d AND l.id IS NOT NULL;", Arrays.copyOf(objArr, objArr.length));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");

                    instance.rawQueryAsync(Location.class, format, null, new LocationListForwarder(completion));
                }
            } else {
                Intrinsics.checkNotNullParameter(completion, "completion");
                throw null;
            }
        }

        public final Provider getProviderById(int id) {

            ProviderRepository instance = ProviderRepository.instance;
            // Bound id lookup. The detail lists are filled only when a provider is found, and the
            // method returns null otherwise.
            Provider querySingle = instance != null ? instance.querySingle(Provider.class, "id = ?", new String[]{String.valueOf(id)}, "") : null;

            if (querySingle != null) {

                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");

                // Locations linked to the provider through pr_provider_location, in no set order.
                String format = String.format(locale, "SELECT l.* FROM pr_location l LEFT JOIN pr_provider_location pl ON pl.location_id" +
                        " = l.id WHERE pl.provider_id = %d", Arrays.copyOf(new Object[]{querySingle.getId()}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");

                ArrayList rawQueryMultipleObjects = instance.rawQueryMultipleObjects(Location.class, format, null);
                Intrinsics.checkNotNullExpressionValue(rawQueryMultipleObjects, "rawQueryMultipleObjects(" +
                        "\u2026class.java, select, null)");
                querySingle.setLocations(rawQueryMultipleObjects);

                Locale locale2 = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale2, "Locale.US");

                // Specialties linked to the provider through pr_provider_specialty.
                String format2 = String.format(locale2, "SELECT s.* FROM pr_specialty s LEFT JOIN pr_provider_specialty ps " +
                        "ON ps.specialty_id = s.id WHERE ps.provider_id = %d", Arrays.copyOf(new Object[]{querySingle.getId()}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(locale, format, *args)");

                ArrayList rawQueryMultipleObjects2 = instance.rawQueryMultipleObjects(Specialty.class, format2, null);
                Intrinsics.checkNotNullExpressionValue(rawQueryMultipleObjects2, "rawQueryMultipleObjects" +
                        "(\u2026class.java, select, null)");
                querySingle.setSpecialties(rawQueryMultipleObjects2);

                Locale locale3 = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale3, "Locale.US");

                Object[] objArr = new Object[]{querySingle.getId()};
                // The provider id is written into the WHERE text rather than bound, and the phone
                // numbers are sorted by sort_order.
                String format3 = String.format(locale3, "provider_id = %d", Arrays.copyOf(objArr, objArr.length));
                Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(locale, format, *args)");

                ArrayList queryMultipleObjects = instance.queryMultipleObjects(PhoneNumber.class, format3, null, "sort_order" +
                        " ASC", null);
                Intrinsics.checkNotNullExpressionValue(queryMultipleObjects, "queryMultipleObjects" +
                        "(PRP" +
                        "\u2026, \"sort_order ASC\", null)");
                querySingle.setPhoneNumbers(queryMultipleObjects);

                // Two category names read from the provider attribute rows. All five extra queries
                // run synchronously before the provider is returned.
                querySingle.setEducation(instance.getTextsByCategory(querySingle, "Education"));
                querySingle.setBoardCertifications(instance.getTextsByCategory(querySingle, "Board Certifications"));
            }

            return querySingle;
        }

        public final Location getLocationById(int id) {

            ProviderRepository instance = ProviderRepository.instance;
            // Same pattern as getSpecialtyById: a bound id lookup, then one provider query per
            // provider type, each via queryProvidersByLocation.
            Location querySingle = instance != null ? instance.querySingle(Location.class, "id = ?", new String[]{String.valueOf(id)}, "") : null;
            if (querySingle != null) {
                querySingle.setMedicalDoctors(instance.queryProvidersByLocation(querySingle, Provider.Type.getMedicalDoctor()));
                querySingle.setAdvancedPracticeProviders(instance.queryProvidersByLocation(querySingle, Provider.Type.getAdvancedPracticeProvider()));
            }

            return querySingle;
        }

        public final String getSettingValue(String key) {
            if (key == null) {
                Intrinsics.checkNotNullParameter(key, "key");
                throw null;
            } else if (ProviderRepository.instance == null) {
                return null;
            } else {
                DatabaseAccess instance = ProviderRepository.instance;
                // The key is bound rather than written into the SQL, and null is passed for the
                // order.
                AppConfig querySingle = instance != null ? instance.querySingle(AppConfig.class, "key = ?", new String[]{key}, null) : null;
                if (querySingle != null) {
                    return querySingle.getValue();
                }
                return null;
            }
        }

        public final void savePhoneNumber(PhoneNumber number) {

            if (number != null) {
                DatabaseAccess instance = ProviderRepository.instance;
                if (instance != null) {
                    // Persistence is left to the helper's save method. Nothing happens when the
                    // repository is unset.
                    instance.save(number);
                    return;
                }
                return;
            }
            Intrinsics.checkNotNullParameter(number, "number");
            throw null;
        }

        public final PhoneNumber findPhoneNumber(PhoneNumber number) {
            DatabaseAccess instance;
            if (number != null) {
                PhoneNumber phoneNumber = null;
                // Returns null when the repository is unset. Otherwise the passed phone number is
                // itself the key for findByKey.
                if (!(ProviderRepository.instance == null || (instance = ProviderRepository.instance) == null)) {
                    phoneNumber = instance.findByKey(PhoneNumber.class, number);
                }
                return phoneNumber;
            }
            Intrinsics.checkNotNullParameter(number, "number");
            throw null;
        }

        public final void deletePhoneNumber(PhoneNumber number) {
            // Unlike its siblings, this method checks the argument first, and a null number is
            // rejected with an exception before the repository is looked at.
            Intrinsics.checkNotNullParameter(number, "number");
            DatabaseAccess instance = ProviderRepository.instance;
            // As in savePhoneNumber, nothing happens when the repository is not initialized.
            if (instance != null) {
                instance.delete(number);
            }
        }

        public final void searchLocations(String filter, Callback<ItemWrapper<Location>> completion) {

            if (filter == null) {
                Intrinsics.checkNotNullParameter(filter, "filter");
                throw null;
            }
            if (completion != null) {

                ProviderRepository instance = ProviderRepository.instance;
                if (instance != null) {
                    Logger.log(ProviderRepository.class, "searchProvidersByLocation", "filter: " + filter);

                    // The mapper is given the filter along with the repository and callback, and
                    // it receives the location rows from either query below.
                    LocationProvidersMapper mapper = new LocationProvidersMapper<>(instance, filter, completion);

                    // An empty filter lists every location by name. Otherwise five placeholders,
                    // one each for location name, city, state, provider first name and provider
                    // last name, all get "%filter%". DISTINCT keeps a location to one row when
                    // several of its providers match.
                    if (filter.length() <= 0) {
                        instance.queryAsync(Location.class, null, null, "name ASC", null, mapper);
                    } else {
                        instance.rawQueryAsync(Location.class,
                                "SELECT DISTINCT l.* FROM pr_location l LEFT OUTER JOIN pr_provider_location pl ON (l.id = pl.location_id)" +
                                        " LEFT OUTER JOIN pr_provider p ON (pl.provider_id = p.id) WHERE l.name LIKE ? OR l.city LIKE " +
                                        "? OR l.state LIKE ? OR p.first_name LIKE ? OR p.last_name LIKE ? ORDER BY l.name ASC;", new String[]{
                                        SqlLike.wrap('%', filter, '%'),
                                        SqlLike.wrap('%', filter, '%'),
                                        SqlLike.wrap('%', filter, '%'),
                                        SqlLike.wrap('%', filter, '%'),
                                        SqlLike.wrap('%', filter, '%')
                                }, mapper);
                    }
                }
            } else {
                Intrinsics.checkNotNullParameter(completion, "completion");
                throw null;
            }
        }

        public final void setFavorite(Provider provider) {

            if (provider != null) {
                DatabaseAccess instance = ProviderRepository.instance;
                if (instance != null) {

                    Locale locale = Locale.US;
                    Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                    // The flag is stored as an integer: a favorite provider with id 42 produces
                    // "UPDATE pr_provider SET is_favorite = 1 WHERE id = 42".
                    Object[] objArr = new Object[]{provider.isFavorite() ? 1 : 0, provider.getId()};
                    String format = String.format(locale, "UPDATE pr_provider SET is_favorite = %d WHERE id = %d", Arrays.copyOf(objArr, objArr.length));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");

                    // Runs the update synchronously with no bound arguments, and only the
                    // is_favorite column of that one row changes.
                    instance.execSql(format, null);

                }
            } else {
                Intrinsics.checkNotNullParameter(provider, "provider");
                throw null;
            }
        }
    }
}
