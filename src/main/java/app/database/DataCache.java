/*
 * Maps each string key to a file named by the key's SHA-256 hex digest, which gives every key a
 * fixed-length file name. The constructor purges expired files once, and get checks age again on
 * every read, with age counted from the file's last write. put writes a temporary file and renames
 * it into place. get and put are synchronized on the instance.
 */
package app.database;

import android.content.Context;

import app.log.Logger;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import lib.base.util.IoUtils;

/**
 * Byte entries kept as files under one folder; an entry older than the retention is dropped.
 */
public final class DataCache {
    /**
     * A static slot assigned elsewhere; getInstance returns null until then, and ImageLoader
     * treats null as having no cache.
     */
    public static DataCache instance;

    public final File folder;
    public final long retentionMs;

    public DataCache(Context context, File folder, long retentionMs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(folder, "folder");
        this.folder = folder;
        this.retentionMs = retentionMs;
        // This also purges leftover .tmp files once they pass the retention, because they sit in
        // the same folder.
        folder.mkdirs();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (isExpired(file)) {
                    file.delete();
                }
            }
        }
    }

    public static DataCache getInstance() {
        return instance;
    }

    /**
     * The stored bytes of the key, or null when there are none or they are older than the retention.
     */
    public final synchronized byte[] get(String key) {
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        if (isExpired(file)) {
            file.delete();
            return null;
        }
        try {
            return IoUtils.readAll(new FileInputStream(file));
        } catch (Exception ex) {
            Logger.error(DataCache.class, "get", ex);
            return null;
        }
    }

    public final synchronized void put(String key, byte[] data) {
        File file = fileFor(key);
        File temp = new File(folder, file.getName() + ".tmp");
        try {
            folder.mkdirs();
            FileOutputStream out = new FileOutputStream(temp);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            temp.renameTo(file);
        } catch (Exception ex) {
            Logger.error(DataCache.class, "put", ex);
            temp.delete();
        }
    }

    private boolean isExpired(File file) {
        // Example: with retentionMs 3600000, a file last written 61 minutes ago is expired and one
        // written 59 minutes ago is not.
        return System.currentTimeMillis() - file.lastModified() > retentionMs;
    }

    private File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
            // The %064x format pads with leading zeros, which BigInteger drops, so every name is
            // exactly 64 hex digits.
            return new File(folder, String.format("%064x", new BigInteger(1, digest)));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
