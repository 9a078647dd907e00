/*
 * Lets a list ask an item whether a just-fetched path belongs to it.
 */
package app.net;

/**
 * Something shown with data fetched from a remote path (a photo or thumbnail).
 */
public interface RemoteItem {
    boolean hasRemoteData(String path);
}
