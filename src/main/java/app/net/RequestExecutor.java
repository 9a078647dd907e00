/*
 * Static steps on an HttpURLConnection: connect, optionally write a body, read the body, and log
 * at debug level.
 */
package app.net;

import app.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import lib.base.util.IoUtils;

/**
 * The connection steps RequestTask runs for one attempt. Connection failures are thrown as
 * IOExceptions, which RequestTask retries; HTTP error statuses are read like any other answer.
 */
public final class RequestExecutor {
    private RequestExecutor() {
    }

    /**
     * Opens the connection once every request property is set.
     */
    public static void prepareConnection(HttpURLConnection connection) throws IOException {
        // setRequestProperty throws IllegalStateException once the connection is open, which is
        // why this call comes after every header is set.
        connection.connect();
    }

    public static void writeBody(HttpURLConnection connection, byte[] body) throws IOException {
        // getOutputStream needs setDoOutput(true) beforehand; closing in the finally block ends
        // the body even when write fails.
        OutputStream out = connection.getOutputStream();
        try {
            out.write(body);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * Reads the whole answer, from the error stream for statuses of 400 and above. Returns null when
     * the answer has no body.
     */
    public static byte[] readBody(HttpURLConnection connection) throws IOException {
        // getResponseCode sends the request if that has not happened yet. Example: a 404 is read
        // from getErrorStream, which can be null when the server sent no body.
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return null;
        }
        return IoUtils.readAll(in);
    }

    public static void logRequest(Request req) {
        // Logs the headers and only the body's length, never its bytes.
        Logger.debug(RequestExecutor.class, "logRequest", "Headers: " + req.headers);
        byte[] body = req.getBody();
        Logger.debug(RequestExecutor.class, "logRequest", "Body: " + (body != null ? body.length + " bytes" : "none"));
    }

    public static void logConnection(HttpURLConnection connection) {
        Logger.debug(RequestExecutor.class, "logConnection", connection.getRequestMethod() + " " + connection.getURL());
    }
}
