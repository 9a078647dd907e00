package app.net;

import android.net.Uri;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.SSLSocketFactory;

/**
 * Represents a http request.
 */
public class Request {
	public final ArrayList<Object> pathSegments;
    public final HashMap<Object, Object> queryParams;
    public final HashMap<Object, Object> headers;
    public HttpMethod method = HttpMethod.GET;
    public String baseUrl;
    public Object contentType;
    public byte[] body;
    public boolean gzipEnabled = false;
    /**
     * Used for both connect and read timeouts. The default of 0 means wait indefinitely.
     */
    public int timeout;
    public Proxy proxy;
    public SSLSocketFactory sslSocketFactory;
    /**
     * Response.parseResult casts this to BodyParser, so it must be a BodyParser or null.
     */
    public ResponseParser parser = new BodyParser();

    public Request() {
        pathSegments = new ArrayList<>();
        queryParams = new HashMap<>();
        headers = new HashMap<>();
    }

	public Request(String baseUrl, HttpMethod method) {
		this();
        this.baseUrl = baseUrl;
        this.method = method;
	}

    /**
     * Builds the full url from the base url,
     * the path segments and the query parameters
     *
     * @return the url the request is sent to
     */
    public String buildUrl() {
        StringBuilder url;
        url = new StringBuilder();
        url.append(baseUrl);
        for (Object o : pathSegments) {
            url.append("/");
            url.append(o);
        }

        HashMap<Object, Object> map = queryParams;
        if (!map.isEmpty()) {
            // A builder with no scheme or path yields only "?k=v&...", so it can be appended
            // directly. For example, {"q": "x y"} adds "?q=x%20y". Order follows HashMap
            // iteration, and keys and values must be non-null.
            Uri.Builder builder = new Uri.Builder();
            for (Object key : map.keySet()) {
                Object val = map.get(key);
                builder.appendQueryParameter(key.toString(), val.toString());
            }
            Uri params = builder.build();
            url.append(params.toString());
        }
        return url.toString();
    }

	/**
	 * Constructs a get request with the given
	 * key/value pairs as query parameters.
	 *
	 * @param baseUrl the url to which the
	 *                request will be sent.
	 * @param params a key/value pairs
	 *                     that will be appended.
	 *
	 * @return the new {@link Request}.
	 */
	public static Request create(String baseUrl, HashMap<Object, Object> params) {
		Request req = new Request(baseUrl, HttpMethod.GET);
		req.queryParams.clear();
		// With null params the request has no query string.
		if (params != null) {
			req.queryParams.putAll(params);
		}
		return req;
	}

    public HttpMethod getMethod() {
        return method;
    }

    public byte[] getBody() {
        return body;
    }
}
