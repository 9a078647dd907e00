/*
 * Receives a RequestTask's final Response, called on its worker thread.
 */
package app.net;

public interface ResponseCallback {
    void onResponse(Response response);
}
