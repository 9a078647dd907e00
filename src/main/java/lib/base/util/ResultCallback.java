package lib.base.util;

/**
 * Told once when an operation ends; the error is null on success.
 */
public interface ResultCallback {
    void onComplete(RequestError error);

    static void complete(ResultCallback callback, RequestError error) {
        if (callback != null) {
            callback.onComplete(error);
        }
    }
}
