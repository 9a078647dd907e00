/*
 * Keeps remote-sync bookkeeping in the shared preferences held by DataUtils, each value stored
 * under its SyncKey name. isRemoteSyncDue adds the stored frequency to the last sync time and
 * compares the sum with the clock. Readers call checkSharedPrefs before using DataUtils.prefs, and
 * writers call checkEditor before using DataUtils.prefsEditor.
 */
package app.mapper;

import app.util.DataUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Remote sync preference helper.
 */
public final class SyncPrefs {

    public enum SyncKey {
        LastRemoteSyncTime,
        RemoteSyncFrequency,
        ServerLastUpdated
    }

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final long getLastRemoteSyncTime() {
            SyncKey syncKey = SyncKey.LastRemoteSyncTime;
            DataUtils.checkSharedPrefs();
            // Returns 0 when no sync has been recorded.
            return DataUtils.prefs.getLong(syncKey.toString(), 0);
        }

        public final boolean isRemoteSyncDue() {
            SyncKey syncKey = SyncKey.LastRemoteSyncTime;
            DataUtils.checkSharedPrefs();
            // With nothing stored, last sync is 0, so sync is due at once. With the default of
            // 1440 minutes the gap is 1440 × 60000 = 86,400,000 ms, or one day.
            long lastSyncTime = DataUtils.prefs.getLong(syncKey.toString(), 0);
            SyncKey syncKey2 = SyncKey.RemoteSyncFrequency;
            DataUtils.checkSharedPrefs();
            // sync frequency is stored in minutes
            return System.currentTimeMillis() > lastSyncTime + (((long) DataUtils.prefs.getInt(syncKey2.toString(), 1440)) * 60000);
        }

        public final String getServerLastUpdated() {
            SyncKey syncKey = SyncKey.ServerLastUpdated;
            DataUtils.checkSharedPrefs();
            // Null until setServerLastUpdated has stored a value.
            return DataUtils.prefs.getString(syncKey.toString(), null);
        }

        public final void setServerLastUpdated(String value) {
            SyncKey syncKey = SyncKey.ServerLastUpdated;
            DataUtils.checkEditor();
            DataUtils.prefsEditor.putString(syncKey.toString(), value);
            // commit writes the preference synchronously before the method returns.
            DataUtils.prefsEditor.commit();
        }

        public final void setLastRemoteSyncTime(long value) {
            SyncKey syncKey = SyncKey.LastRemoteSyncTime;
            DataUtils.checkEditor();
            DataUtils.prefsEditor.putLong(syncKey.toString(), value);
            DataUtils.prefsEditor.commit();
        }
    }
}
