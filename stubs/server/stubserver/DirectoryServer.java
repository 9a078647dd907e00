// Stand-in for the heart care directory server that app.client.core.sync.DataSync calls
// (<baseUrl>/pr_get_all.php). JDK only, not compiled into the app: runs and tests start it and
// point DataSync.baseUrl at http://localhost:<port>.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

/**
 * Serves GET /pr_get_all.php from a JSON file (gzip when the request accepts it) and every other
 * path as a file under the images folder (/images/a.png is imagesDir/a.png), 404 when missing.
 */
public final class DirectoryServer {
    private DirectoryServer() {
    }

    /** Starts serving on localhost:port; stop it with {@code server.stop(0)}. */
    public static HttpServer start(int port, final File json, final File imagesDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                if (path.equals("/pr_get_all.php")) {
                    send(exchange, json, "application/json");
                } else {
                    File file = new File(imagesDir, path.replaceFirst("^/images/", "/"));
                    send(exchange, file, path.endsWith(".png") ? "image/png" : "application/octet-stream");
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, File file, String contentType) throws IOException {
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(body);
            }
            body = bytes.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: [port [json [imagesDir]]], run from the project folder. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        File json = new File(args.length > 1 ? args[1] : "src/main/res/raw/initial_data.json");
        File images = new File(args.length > 2 ? args[2] : "stubs/server/images");
        start(port, json, images);
        System.out.println("DirectoryServer on http://localhost:" + port + "/ serving " + json + " and " + images);
    }
}
