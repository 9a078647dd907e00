/*
 * Holds only a static slot for the shared instance, null until assigned.
 */
package app.net;

/**
 * The app's network settings; PRApp creates the one instance at start.
 */
public final class NetConfig {
    public static NetConfig instance;
}
