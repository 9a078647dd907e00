/*
 * Turns a Response's body bytes into a parsed value. A body whose content encoding contains "gzip"
 * is decompressed first. The result is a JSON value for JSON content types, a String for "text"
 * types, and otherwise the bytes themselves. If a step fails, the parser falls back to what it
 * already has or to the raw bytes, and it does not throw.
 */
package app.net;

import app.log.Logger;
import app.core.util.GzipUtils;
import lib.base.util.JsonUtils;

import org.json.JSONArray;

public class BodyParser implements ResponseParser {

    public Object parse(Response res) {
        Object result = null;
        byte[] rawData = null;
        byte[] data = null;
        try {
            rawData = res.body;
            data = rawData;
            String encoding = res.contentEncoding;
            String type = res.contentType;

            if (encoding != null) {
                // This is a substring test, so "x-gzip" also triggers decompression.
                if (encoding.contains("gzip")) {
                    data = GzipUtils.decompress(data);
                }
            }

            if (type != null && data != null) {
                try {
                    Logger.debug(RequestExecutor.class, "logResponseBody", new String(data, "UTF-8"));
                } catch (Exception ex) {
                    Logger.error(RequestExecutor.class, "logResponseBody", ex);
                }
                // A type such as "application/json; charset=utf-8" matches here. When
                // JsonUtils.fromJson yields null, the body is retried as a JSONArray.
                if (type.contains("json")) {
                    String body = new String(data);
                    result = JsonUtils.fromJson(body);
                    if (result == null) {
                        try {
                            result = new JSONArray(body);
                        } catch (Exception ignored) {
                            // not a JSON array either; the bytes are returned instead
                        }
                    }
                }
                else if (type.startsWith("text")) {
                    // This uses the platform default charset, unlike the UTF-8 used for logging
                    // above.
                    result = new String(data);
                }
            }
        } catch (Exception ex) {
            Logger.error(RequestExecutor.class, "parseResponse", "Unable to parse response", ex);
            // If decompression fails, result is still null, so the still-compressed original bytes
            // are returned.
            return result == null ? rawData : result;
        }
        if (result == null) {
            result = data;
        }
        // This covers a decompression that yields null while raw bytes exist.
        if (result == null) {
            result = rawData;
        }
        return result;
    }

}
