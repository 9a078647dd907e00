/*
 * Process-wide setup and lifecycle logging. onCreate turns on crash reporting and registers this
 * object as an observer of the whole process's lifecycle. It then wires shared singletons in
 * order: the resources context, the provider repository, data sync (only when the repository
 * exists), the network config, and an API client with its on-disk cache, ending with the
 * shared-preferences helper. The lifecycle callbacks log each process event. On each resume a
 * remote sync runs once a last remote sync time has been stored.
 */
package org.prilenex.heartnow.app;

import app.core.DeviceInfo;
import app.database.DataCache;
import app.log.Logger;
import app.mapper.ProviderRepository;
import app.mapper.SyncPrefs;
import app.net.ApiClient;
import app.net.NetConfig;
import app.resources.AppResources;
import app.client.core.sync.DataSync;
import app.util.DataUtils;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.File;

public class PRApp extends Application implements LifecycleObserver {
    /* Lifecycle callbacks */
    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // Register lifecycle observer
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Context context = getApplicationContext();

        // Initialize application-level dependencies
        AppResources.helper.setContext(context);
        // initialize runs before getInstance is read; if the instance is still null, DataSync is
        // not initialized.
        ProviderRepository.companion.initialize(context);
        ProviderRepository repository = ProviderRepository.companion.getInstance();
        if (repository != null) {
            DataSync.Companion.initialize(repository);
        }
        NetConfig.instance = new NetConfig();
        // The cache is considered only while a new API client is being created; when a client
        // already exists, both steps are skipped.
        if (ApiClient.getInstance() == null) {
            ApiClient.instance = new ApiClient(context);
            if (DataCache.getInstance() == null) {
                // Cache entries are kept for 30 days
                DataCache.instance = new DataCache(context, new File(context.getCacheDir(), "UUDataCache"), 2592000000L);
            }
        }
        // This guard keeps existing preferences and editor on a second run.
        if (DataUtils.appContext == null) {
            DataUtils.appContext = context;
            // Private-mode preferences; the one editor is created here and shared through
            // DataUtils.
            DataUtils.prefs = context.getSharedPreferences("Providence", Context.MODE_PRIVATE);
            DataUtils.prefsEditor = DataUtils.prefs.edit();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumed() {
        Logger.log(PRApp.class, PRApp.class.getSimpleName(), "ON_RESUME");
        // A last sync time of 0 or less means no remote sync has been stored, so resume skips
        // syncing until one is.
        if (SyncPrefs.companion.getLastRemoteSyncTime() > 0L) {
            DataSync.Companion.sync(getApplicationContext(),
                    result -> Logger.log(PRApp.class, "resumed", "Remote sync done after app resume"));
        }
    }

    /* ProcessLifecycleOwner callbacks */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void created() {
        Logger.log(PRApp.class, PRApp.class.getSimpleName(),
                "ON_CREATE, appVersion: " + DeviceInfo.getAppVersion(getApplicationContext()));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyed() {
        Logger.log(PRApp.class, PRApp.class.getSimpleName(), "ON_DESTROY");
    }

    /**
     * ON_START and ON_STOP from the process lifecycle mark the app as a whole entering and leaving
     * the foreground, not single activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void started() {
        Logger.log(PRApp.class, PRApp.class.getSimpleName(), "ON_START");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopped() {
        Logger.log(PRApp.class, PRApp.class.getSimpleName(), "ON_STOP");
    }
}
