/*
 * Compresses and decompresses whole byte arrays in memory with GZIP; compress passes null and
 * empty input through unchanged.
 */
package app.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import lib.base.util.IoUtils;

public final class GzipUtils {

    private GzipUtils() {
    }

    /**
     * Returns null for null and an empty array for an empty one, so no body is sent for either.
     */
    public static byte[] compress(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return data;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        try {
            gzip.write(data);
        } finally {
            // Closing the GZIP stream writes its trailer, so the bytes may only be read from out
            // afterwards.
            gzip.close();
        }
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        // Unlike compress, this does not pass an empty array through: it has no GZIP header, so
        // reading it fails with an IOException.
        return IoUtils.readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }
}
