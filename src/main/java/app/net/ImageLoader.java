/*
 * loadBitmap is a synchronous cache read that may start an asynchronous fetch. The response is
 * written to the DataCache on the callback's thread. Listeners are then told on the main thread,
 * so they can call loadBitmap again to get the bitmap.
 */
package app.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.core.UiDispatcher;
import app.database.DataCache;
import app.log.Logger;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Photos and thumbnails by path: read from the DataCache, fetched through the ApiClient once per
 * run when missing.
 */
public final class ImageLoader {
    public static final ImageLoader instance = new ImageLoader();

    /**
     * Paths whose download has been started. The set is never emptied, so a path whose download
     * failed is not asked for again while the process runs.
     */
    private final HashSet<String> requested = new HashSet<>();
    private final ArrayList<Listener> listeners = new ArrayList<>();

    /**
     * Told on the main thread of each path whose data has arrived in the cache.
     */
    public interface Listener {
        void onRemoteDataLoaded(String path);
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    public final void addListener(Listener listener) {
        listeners.add(listener);
    }

    public final void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the cached bitmap of the path, or null; when it is not cached and skipDownload is
     * false, a download into the cache is started, so a later call finds it.
     */
    public final Bitmap loadBitmap(String path, boolean skipDownload) {
        // A null or empty path returns null at once, with no cache read and no download.
        if (path == null || path.length() == 0) {
            return null;
        }
        DataCache cache = DataCache.getInstance();
        byte[] data = cache != null ? cache.get(path) : null;
        if (data != null) {
            // decodeByteArray returns null for bytes it cannot decode, so cached data that is not
            // an image also gives null.
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        if (!skipDownload) {
            download(path);
        }
        return null;
    }

    private void download(final String path) {
        ApiClient client = ApiClient.getInstance();
        final DataCache cache = DataCache.getInstance();
        // Returns before marking the path, so a later call can still start the download once both
        // singletons exist.
        if (client == null || cache == null) {
            return;
        }
        synchronized (requested) {
            // add returns false when the path is already present, so only the first caller for a
            // path starts a download.
            if (!requested.add(path)) {
                return;
            }
        }
        client.download(path, new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                int status = response.getStatusCode();
                // Example: a 200 whose result is a byte[] is cached; a 404, or a 2xx without
                // bytes, is only logged.
                if (status >= 200 && status < 300 && response.result instanceof byte[]) {
                    // The cache write finishes before listeners are told, so a listener's
                    // loadBitmap call finds the data.
                    cache.put(path, (byte[]) response.result);
                    UiDispatcher.post(() -> {
                        // Iterates over a copy, so a listener may remove itself while it is being
                        // told.
                        for (Listener listener : new ArrayList<>(listeners)) {
                            listener.onRemoteDataLoaded(path);
                        }
                    });
                } else {
                    Logger.debug(ImageLoader.class, "download", "No image at " + path + " (" + status + ")");
                }
            }
        });
    }
}
