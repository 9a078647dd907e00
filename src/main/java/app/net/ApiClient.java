/*
 * Keeps a context and starts downloads, each a new RequestTask running a Request built from the
 * path with no body. instance is a static slot that getInstance returns, null until assigned.
 */
package app.net;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fetches remote files through Request and RequestTask.
 */
public final class ApiClient {
    public static ApiClient instance;

    public final Context context;

    public ApiClient(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Starts a GET of the path; the callback gets the final response on the background thread.
     */
    public final void download(String path, ResponseCallback callback) {
        Request request = Request.create(path, null);
        // Every call starts its own task; nothing here merges repeated downloads of the same path.
        new RequestTask(callback).execute(request);
    }
}
