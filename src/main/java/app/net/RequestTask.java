/*
 * Runs one Request on an AsyncTask worker thread and returns a filled Response. executeRequest
 * opens an HttpURLConnection, applies timeouts, the TLS socket factory, headers and an optional
 * gzip body. It then records the status, content type and encoding, reads the body and parses it
 * through Response.parseResult. Any exception is stored on the Response instead of being thrown.
 * doInBackground repeats this for retryable failures and hands the final Response to the listener
 * from the worker thread.
 */
package app.net;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import app.log.Logger;
import app.core.util.GzipUtils;

public class RequestTask extends AsyncTask<Request, Integer, Response> {

    public ResponseCallback listener;

    public RequestTask(ResponseCallback listener) {
        this.listener = listener;
    }

    /**
     * Executes the Request, making up to 3 attempts while
     * it fails with an IOException other than a socket timeout.
     **/
    @Override
    public Response doInBackground(Request... reqs) {
        Response res = null;
        // Anything other than exactly one request returns null without calling the listener.
        if (reqs != null && reqs.length == 1) {
            int maxTryoutCount = 3;
            int tryoutCount = 0;
            Request req = reqs[0];
            do {
                Logger.debug(RequestTask.class, "doInBackground", "Attempt " + tryoutCount);
                res = executeRequest(req);
                tryoutCount++;
                //We'll continue to retry if we were unable to
                //connect to the server
                boolean needRetry = false;
                // With a maximum of 3, attempts 1 and 2 may retry, but after attempt 3 tryoutCount
                // is 3 and the loop stops. Only an IOException that is not a
                // SocketTimeoutException retries. For example, a ConnectException retries, while a
                // read timeout or a NullPointerException does not.
                if (tryoutCount < maxTryoutCount) {
                    Exception ex = res.getException();
                    if (ex != null) {
                        needRetry = ex instanceof SocketTimeoutException == false;
                        needRetry = ex instanceof IOException && needRetry;
                    }
                }
                if (needRetry == false) {
                    break;
                }
            } while (true);
            //Notify the listener with the final response
            invokeDelegate(res);
        }
        return res;
    }

    private Response executeRequest(Request req) {
        Response res = new Response();
        res.request = req;
        HttpURLConnection connection = null;
        try {
            Proxy proxy = req.proxy;
            String urlString = req.buildUrl();
            URL url = null;
            try {
                url = new URL(urlString);
            } catch (MalformedURLException ignored) {
                // a null url fails below and is recorded on the response
            }
            // A malformed URL leaves url null, so this throws NullPointerException. The outer
            // catch records it, and because it is not an IOException there is no retry.
            connection = (HttpURLConnection) (proxy != null ? url.openConnection(proxy) : url.openConnection());
            // Request.timeout defaults to 0, which HttpURLConnection treats as no timeout.
            connection.setConnectTimeout(req.timeout);
            connection.setReadTimeout(req.timeout);
            connection.setDoInput(true);
            connection.setRequestMethod(req.getMethod().toString());
            // Without a socket factory on the request, the connection keeps its default.
            if (connection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                SSLSocketFactory socketFactory = req.sslSocketFactory;
                if (socketFactory != null) {
                    httpsConnection.setSSLSocketFactory(socketFactory);
                }
            }
            String method = String.valueOf(req.getMethod());
            Logger.debug(RequestExecutor.class, "executeRequest", method + " " + url.toString());
            Logger.debug(RequestExecutor.class, "executeRequest", "Timeout: " + req.timeout);
            HashMap<Object, Object> headers = req.headers;
            if (headers != null) {
                for (Object key : headers.keySet()) {
                    Object val = headers.get(key);
                    connection.setRequestProperty(key.toString(), val.toString());
                }
            }
            boolean gzipEnabled = req.gzipEnabled;
            if (gzipEnabled) {
                connection.setRequestProperty("Accept-Encoding", "gzip");
            }
            byte[] body = req.getBody();
            // The body is compressed only when gzip is enabled, and the same flag also asks the
            // server for a gzip response.
            if (gzipEnabled) {
                body = GzipUtils.compress(body);
            }
            // Only a non-empty body is sent. When a body is sent, req.contentType must be non-null
            // because toString is called on it.
            if (body != null && body.length > 0) {
                connection.setDoOutput(true);
                // The streaming mode and all request properties must be set before the connection
                // is prepared and written, because they cannot be changed once connected.
                connection.setFixedLengthStreamingMode(body.length);
                connection.setRequestProperty("Content-Type", req.contentType.toString());
                connection.setRequestProperty("Content-Length", Integer.toString(body.length));
                if (gzipEnabled) {
                    connection.setRequestProperty("Content-Encoding", "gzip");
                }
                RequestExecutor.prepareConnection(connection);
                RequestExecutor.writeBody(connection, body);
            } else {
                RequestExecutor.prepareConnection(connection);
            }
            RequestExecutor.logRequest(req);
            RequestExecutor.logConnection(connection);
            // -1 remains when reading the status fails. getResponseCode also returns -1 itself for
            // a response that is not valid HTTP.
            int statusCode = -1;
            try {
                statusCode = connection.getResponseCode();
            } catch (Exception ex) {
                Logger.error(RequestExecutor.class, "safeGetResponseCode", ex);
            }
            res.statusCode = statusCode;
            String contentType;
            try {
                contentType = connection.getContentType();
            } catch (Exception ex) {
                Logger.error(RequestExecutor.class, "safeGetResponseContentType", ex);
                contentType = null;
            }
            res.contentType = contentType;
            String contentEncoding;
            try {
                contentEncoding = connection.getContentEncoding();
            } catch (Exception ex) {
                Logger.error(RequestExecutor.class, "safeGetResponseContentEncoding", ex);
                contentEncoding = null;
            }
            res.contentEncoding = contentEncoding;
            Logger.debug(RequestExecutor.class, "executeRequest", "HTTP Response Code: " + res.getStatusCode());
            Logger.debug(RequestExecutor.class, "executeRequest", "Response Content-Type:" + res.contentType);
            Logger.debug(RequestExecutor.class, "executeRequest", "Response Content-Encoding: " + res.getContentEncoding());
            // parseResult depends on the body, content type and encoding already being stored on
            // res, so it must run after them.
            res.body = RequestExecutor.readBody(connection);
            res.parseResult();
            try {
                connection.getHeaderFields();
            } catch (Exception ex) {
                Logger.error(RequestExecutor.class, "safeGetResponseHeaderes", ex);
            }
        } catch (Exception ex) {
            Logger.error(RequestExecutor.class, "executeRequest", ex);
            res.exception = ex;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return res;
    }

    /**
     * This runs on the UI thread but does nothing extra. The listener was already notified on the
     * worker thread in doInBackground.
     */
    @Override
    public void onPostExecute(Response response) {
        super.onPostExecute(response);
    }

    /**
     * A missing listener is skipped, and exceptions thrown by the listener are logged so they do
     * not escape doInBackground.
     */
    private void invokeDelegate(Response res) {
        try {
            if (listener != null) {
                listener.onResponse(res);
            }
        } catch (Exception ex) {
            Logger.error(RequestTask.class, "invokeDelegate", ex);
        }
    }
}
