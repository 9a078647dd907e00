/*
 * Runs RequestTask against a local server whose handler acts on the request path. /slow blocks on
 * a latch, /fail answers 500 with a short body, and any other path echoes the method, raw URI,
 * request Content-Encoding and unzipped body, gzipping the reply when the client accepts gzip. A
 * per-path counter shows how many attempts reached the server. run executes a task and waits up to
 * 20 seconds for its Response while the listener collects what the task reports. response builds
 * Response objects by hand for BodyParser.
 */
package org.prilenex.heartnow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.net.BodyParser;
import app.net.HttpMethod;
import app.net.Request;
import app.net.RequestTask;
import app.net.Response;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12, the HTTP client: RequestTask's retry rule, gzip both ways, the URL, BodyParser. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
    /**
     * Written on the server's pool threads and read by the test, hence concurrent.
     */
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /**
     * A single-count latch that /slow waits on; it is counted down both in the test and in
     * tearDown, so no handler is left blocked.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // A pool instead of the default executor, so a handler blocked on /slow does not hold up
        // other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.merge(path, 1, Integer::sum);
            try {
                if (path.equals("/slow")) {
                    // Waits at most 20 seconds, then closes the exchange without ever sending a
                    // reply.
                    release.await(20, TimeUnit.SECONDS);
                } else if (path.equals("/fail")) {
                    reply(exchange, 500, "down".getBytes("UTF-8"));
                } else {
                    // echoes the method, the raw URI, the body's encoding and the unzipped body
                    String enc = exchange.getRequestHeaders().getFirst("Content-Encoding");
                    InputStream in = exchange.getRequestBody();
                    // The body is unzipped only when the client marked it gzip; with no header,
                    // enc is null and the echo shows "null".
                    String body = new String(readAll("gzip".equals(enc) ? new GZIPInputStream(in) : in), "UTF-8");
                    String echo = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + enc + " " + body;
                    String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
                    byte[] out = echo.getBytes("UTF-8");
                    // The reply is gzipped only when the client asked for it, so the test can see
                    // that the client sent Accept-Encoding.
                    if (accept != null && accept.contains("gzip")) {
                        out = gzip(out);
                        exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                    }
                    reply(exchange, 200, out);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared when it threw.
                Thread.currentThread().interrupt();
            } finally {
                // Closes the exchange in every branch, including /slow, which never writes a
                // reply.
                exchange.close();
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Frees any /slow handler still waiting before the server stops.
        release.countDown();
        server.stop(0);
        TestApp.reset();
    }

    @Test
    public void onlyConnectionFailuresAreRetriedAndAtMostThreeTimes() throws Exception {
        // a refused port: counted where the connection looks up its proxy, once per attempt
        final AtomicInteger attempts = new AtomicInteger();
        // Kept so the default selector is restored in finally, even when run throws.
        ProxySelector original = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only attempts at the refused port 1 are counted; the local server's own requests
                // go through untouched.
                if (uri.getPort() == 1) {
                    attempts.incrementAndGet();
                }
                // NO_PROXY makes every attempt connect directly.
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        List<Response> heard = new CopyOnWriteArrayList<>();
        Response refused;
        try {
            refused = run(Request.create("http://localhost:1/pr_get_all.php", null), heard);
        } finally {
            ProxySelector.setDefault(original);
        }
        // Three attempts in total for a refused connection, not three retries after a first try.
        assertEquals(3, attempts.get());
        assertTrue(refused.exception instanceof ConnectException);
        // The listener hears once, with the final response, the same object the task returned.
        assertEquals(1, heard.size());
        assertSame(refused, heard.get(0));

        // a socket timeout is not retried
        Request slow = Request.create(base + "/slow", null);
        // A timeout of 300, short beside the handler's 20-second wait, so the read times out
        // first.
        slow.timeout = 300;
        Response timedOut = run(slow, heard);
        // Waits until the server has recorded the request before releasing it, so the count below
        // covers every attempt.
        TestApp.idleUntil(() -> hits.containsKey("/slow"));
        release.countDown();
        // The message shows the actual exception if the type check fails.
        assertTrue(String.valueOf(timedOut.exception), timedOut.exception instanceof SocketTimeoutException);
        assertEquals(Integer.valueOf(1), hits.get("/slow"));

        // an HTTP error status is an answer: no retry, the error body is read
        Response failed = run(Request.create(base + "/fail", null), heard);
        assertEquals(Integer.valueOf(1), hits.get("/fail"));
        assertEquals(500, failed.statusCode);
        assertNull(failed.exception);
        // An error status still has its body read into result as text.
        assertEquals("down", failed.result);
    }

    @Test
    public void gzipGoesBothWaysAndTheUrlJoinsBaseSegmentsAndQuery() throws Exception {
        Request req = new Request(base, HttpMethod.POST);
        req.pathSegments.add("echo");
        // Path segments take any object: a string and an integer both end up in the path.
        req.pathSegments.add(7);
        req.queryParams.put("q", "x y");
        req.gzipEnabled = true;
        req.contentType = "text/plain";
        req.body = "hello".getBytes("UTF-8");
        Response res = run(req, new CopyOnWriteArrayList<>());
        assertEquals("gzip", res.contentEncoding);
        // The expected echo shows segments joined by slashes, the space in the query sent as %20
        // rather than +, the request marked and sent as gzip, and the gzipped reply unzipped
        // again.
        assertEquals("POST /echo/7?q=x%20y gzip hello", res.result);
    }

    @Test
    public void bodyParserReadsJsonAndTextByContentTypeAndElseGivesTheBytes() throws Exception {
        BodyParser parser = new BodyParser();
        Object object = parser.parse(response("application/json; charset=utf-8", null, "{\"a\":1}"));
        assertEquals(1, ((JSONObject) object).getInt("a"));
        Object array = parser.parse(response("application/json", null, "[1,2]"));
        assertEquals(2, ((JSONArray) array).length());
        // not JSON at all: the bytes as they came
        assertArrayEquals("{oops".getBytes("UTF-8"), (byte[]) parser.parse(response("application/json", null, "{oops")));
        // Text types come back as a String.
        assertEquals("<p>hi</p>", parser.parse(response("text/html", null, "<p>hi</p>")));

        // The body is set below because it has to be gzipped bytes, not text.
        Response zipped = response("application/json", "gzip", null);
        zipped.body = gzip("{\"a\":2}".getBytes("UTF-8"));
        assertEquals(2, ((JSONObject) parser.parse(zipped)).getInt("a"));
        // a body that claims gzip but is not: the raw bytes, never a half result
        Response broken = response("text/plain", "gzip", "plain");
        // The whole raw body comes back when unzipping fails, so a caller never gets a partly
        // decoded result.
        assertArrayEquals("plain".getBytes("UTF-8"), (byte[]) parser.parse(broken));
    }

    private static Response run(Request req, List<Response> heard) throws Exception {
        // The listener receives the reported Response; get throws if no result comes within 20
        // seconds.
        return new RequestTask(heard::add).execute(req).get(20, TimeUnit.SECONDS);
    }

    private static Response response(String type, String encoding, String body) throws IOException {
        Response res = new Response();
        res.contentType = type;
        res.contentEncoding = encoding;
        // A null body is kept as null rather than turned into empty bytes.
        res.body = body == null ? null : body.getBytes("UTF-8");
        return res;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        // The exact length is sent, so the reply is not chunked.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns -1, the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, which is why the bytes are taken only after
        // the try block.
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(data);
        }
        return bytes.toByteArray();
    }
}
