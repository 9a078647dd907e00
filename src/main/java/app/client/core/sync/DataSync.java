/*
 * Fetches the full provider dataset from the server, falls back to a bundled raw JSON resource
 * when the response holds no JSON object, and rewrites the local tables from it. syncRemote builds
 * the request and its callback. The callback compares the payload's lastUpdated stamp with the one
 * stored in SyncPrefs. Only when they differ does it call syncSection for each top-level key, then
 * derive the provider link rows and restore favorite flags. One shared instance is created through
 * Companion.initialize and driven by Companion.sync, and each response ends with the completion
 * callback followed by a local broadcast.
 */
package app.client.core.sync;

import app.mapper.ProviderRepository;
import app.mapper.SyncPrefs;
import app.model.specialty.AppConfig;
import app.model.specialty.Category;
import app.model.specialty.ContactNumber;
import app.model.specialty.Location;
import app.model.specialty.Provider;
import app.model.specialty.ProviderAttribute;
import app.model.specialty.ProviderLocation;
import app.model.specialty.ProviderSpecialty;
import app.model.specialty.Specialty;
import app.net.Request;
import app.net.RequestTask;
import app.net.Response;
import app.net.ResponseCallback;
import lib.core.data.DataModel;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.DataUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import lib.base.util.IoUtils;
import toolkit.data.json.Jsonable;
import lib.base.util.JsonUtils;
import lib.base.util.RequestError;
import lib.base.util.ResultCallback;
import app.log.Logger;

import org.json.JSONObject;
import org.prilenex.heartnow.R;

public final class DataSync {

    /**
     * Set only by Companion.initialize; while it is null, Companion.sync does nothing.
     */
    public static DataSync instance;

    public static final Companion Companion = new Companion();

    /**
     * Joined with the endpoint name through "%s/%s", so a trailing slash here would put a double
     * slash into the URL.
     */
    public String baseUrl;

    public final ProviderRepository database;

    public DataSync(ProviderRepository database) {
        super();
        this.database = database;
        this.baseUrl = "https://api.example";
    }


    public final void syncRemote(final Context context, final ResultCallback completion) {
        Locale locale = Locale.US;
        Object[] args = new Object[]{this.baseUrl, "pr_get_all.php"};
        String url = String.format(locale, "%s/%s", Arrays.copyOf(args, args.length));
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public final void onResponse(Response response) {
                Object body = response.result;
                JSONObject data = body instanceof JSONObject ? (JSONObject) body : null;
                int statusCode = response.statusCode;
                // Any status outside 200..299 becomes an error for the completion, even when a
                // payload or the local fallback is still processed below.
                RequestError error = statusCode >= 200 && statusCode < 300 ? null : new RequestError("PRServer", -1);

                if(data != null) {
                    // The last remote sync time is recorded whenever the body parsed as a JSON
                    // object, whatever the status code.
                    SyncPrefs.companion.setLastRemoteSyncTime(System.currentTimeMillis());
                }

                if(data == null) {
                    // Without a JSON body the bundled data is used instead, so a first run offline
                    // can still fill the tables; readLocalJson returns null on failure, and then
                    // nothing is written.
                    data = DataSync.this.readLocalJson(context);
                }

                if(data != null) {
                    String timestamp = JsonUtils.getString(data, "lastUpdated", "");
                    if(timestamp == null) {
                        timestamp = "";
                    }

                    CharSequence storedTimestamp = SyncPrefs.companion.getServerLastUpdated();
                    if(storedTimestamp == null) {
                        storedTimestamp = "";
                    }

                    // An empty stored stamp means no sync has finished yet, so the data is
                    // processed even when the payload's stamp is also empty.
                    if(storedTimestamp.length() != 0 && Intrinsics.areEqual(timestamp, storedTimestamp)) {
                        Logger.log(DataSync.this.getClass(), "remoteSync", "Content timestamp same, skip data processing");
                    } else {
                        Logger.log(DataSync.this.getClass(),
                                "remoteSync",
                                "Content timestamp differs, process the data");

                        // keep the favorite flags while the providers are reloaded
                        database.execSql("CREATE TEMP TABLE pr_provider_fav (id INT, fav INT);", null);
                        // The snapshot must be taken before syncSection reinserts pr_provider
                        // rows, because that reinsert can overwrite is_favorite.
                        database.execSql("INSERT INTO pr_provider_fav SELECT id, is_favorite FROM pr_provider;", null);
                        syncSection(Location.class, data, "locations");
                        syncSection(Specialty.class, data, "specialties");

                        // The parsed providers are kept because their nested locations,
                        // specialties and info attributes are flattened into the link tables
                        // below.
                        ArrayList<Provider> providers = syncSection(Provider.class, data, "providers");
                        syncSection(AppConfig.class, data, "appConfig");
                        syncSection(ContactNumber.class, data, "contactNumbers");
                        syncSection(Category.class, data, "protocols");

                        // Each provider's rows are appended in turn, so link rows end up in
                        // provider order; the copied list is what insertAll receives.
                        ArrayList allLocations = new ArrayList();
                        for (Provider provider : providers) {
                            DataUtils.addAll(allLocations, provider.listProviderLocations());
                        }

                        ArrayList locations = new ArrayList(allLocations);
                        database.insertAll(ProviderLocation.class, locations);

                        ArrayList allSpecialties = new ArrayList();
                        for (Provider provider : providers) {
                            DataUtils.addAll(allSpecialties, provider.listProviderSpecialties());
                        }

                        ArrayList specialties = new ArrayList(allSpecialties);
                        database.insertAll(ProviderSpecialty.class, specialties);

                        ArrayList allAttributes = new ArrayList();
                        for (Provider provider : providers) {
                            DataUtils.addAll(allAttributes, provider.getInfo());
                        }

                        ArrayList attributes = new ArrayList(allAttributes);
                        database.insertAll(ProviderAttribute.class, attributes);
                        // Restores each provider's flag by matching id against the snapshot, after
                        // every insert so no later write can replace it.
                        database.execSql("UPDATE pr_provider SET is_favorite = (SELECT fav FROM pr_provider_fav WHERE pr_provider_fav.id = pr_provider.id);", null);
                        database.execSql("DROP TABLE pr_provider_fav;", null);
                        // The stamp is stored only after all tables are written, so a run that
                        // throws midway is repeated on the next sync.
                        SyncPrefs.companion.setServerLastUpdated(timestamp);
                    }
                }

                // Runs for every response, including the skip path; the broadcast follows the
                // completion callback.
                ResultCallback.complete(completion, error);
                DataSync.this.broadcastSyncCompleted(context);

            }
        };

        // RequestTask runs the request and hands its Response to the callback above.
        Request request = Request.create(url, null);
        (new RequestTask(callback)).execute(new Request[]{request});
    }

    /**
     * Parses the array under key into models of type and writes them with a single insertAll call,
     * returning the parsed list so callers can derive dependent rows.
     */
    public final <T extends DataModel & Jsonable> ArrayList<T> syncSection(Class<T> type, JSONObject json, String key) {
        ArrayList<T> list = JsonUtils.parseList(type, json, key);

        database.insertAll(type, list);

        return list;
    }

    /**
     * Reads the bundled raw resource as UTF-8 text and parses it; any failure, including a null
     * stream or malformed JSON, is logged and yields null.
     */
    public final JSONObject readLocalJson(Context context) {
        InputStream in = null;
        try{
            in = context.getResources().openRawResource(R.raw.initial_data);
            StringWriter writer = new StringWriter();
            char[] buffer = new char[1024];

            if(in != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                int read;
                // Copies up to 1024 chars per read until the reader reports the end of the stream.
                do {
                    read = reader.read(buffer);
                    if (read != -1) {
                        writer.write(buffer, 0, read);
                    }
                } while(read > 0);


                String text = writer.toString();
                JSONObject obj = new JSONObject(text);

                return obj;
            }

            // Sent into the catch below so that a null stream is handled like any other read
            // failure.
            throw new NullPointerException();
        } catch(Exception e) {
            Logger.log(this.getClass(), "loadLocalJsonFile", e);
        } finally {
            // Also runs on success, closing the stream after the parsed object has been built.
            IoUtils.closeQuietly(in);
        }

        return null;
    }


    public final void broadcastSyncCompleted(Context context) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.sendBroadcast(new Intent("PRServer.SyncCompletedNotification"));
    }


    public static final class Companion {

        /**
         * Same action string that broadcastSyncCompleted sends, for receivers to filter on.
         */
        public final String getSyncCompletedAction() {
            return "PRServer.SyncCompletedNotification";
        }

        /**
         * Must run before sync; calling it again replaces the shared instance.
         */
        public final void initialize(ProviderRepository database) {
            DataSync.instance = new DataSync(database);
        }

        /**
         * Without a prior initialize this returns without calling completion or sending the
         * broadcast.
         */
        public final void sync(Context context, ResultCallback completion) {
            DataSync instance = DataSync.instance;
            if(instance != null) {
                instance.syncRemote(context, completion);
            }
        }
    }
}
