/*
 * Tests ImageLoader together with DataCache: a local HTTP server counts requests by path, and
 * cache files are aged through their modified time. The first test has a list row ask for a
 * provider photo that is not yet cached and waits until the row gets a drawable. It also checks
 * that the photo was fetched once and that a request passing true as the second argument never
 * reached the server. The second test writes an entry straight into the cache and moves its file
 * time either side of thirty days.
 */
package org.prilenex.heartnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DataCache;
import app.directory.ui.ProviderHeaderHolder;
import app.ids.ResourceIds;
import app.model.specialty.Provider;
import app.net.ImageLoader;
import app.search.ItemAdapter;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 12, the image cache: ImageLoader over PRApp's DataCache, photos fetched once, kept 30 days. */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    /**
     * The L makes this long, so 31 * DAY = 2,678,400,000 ms does not overflow an int.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Request count per path, written on the server's threads while the test reads it, hence
     * concurrent.
     */
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private HttpServer server;

    @After
    public void tearDown() {
        // The expiry test never starts a server, so this can be null.
        if (server != null) {
            server.stop(0);
        }
        TestApp.reset();
    }

    @Test
    public void aMissingPhotoIsFetchedOnceAndItsRowIsRedrawnWhenItArrives() throws IOException {
        final byte[] png = Files.readAllBytes(new File(TestApp.IMAGES, "cardiology.png").toPath());
        // Port 0 lets the system pick a free port, which is read back to build the image
        // addresses.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Counted before the reply is sent, so a request is recorded even if writing fails.
            hits.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.start();
        String images = "http://localhost:" + server.getAddress().getPort() + "/images/";
        ImageLoader loader = ImageLoader.getInstance();
        // With true as the second argument, an uncached image gives null at once; the check at the
        // end shows no download was made for it either.
        assertNull(loader.loadBitmap(images + "skipped.png", true));

        // a list row shows the provider's photo: drawn at first without it, again once it is in
        Provider provider = new Provider();
        provider.setPhotoPath(images + "photo.png");
        // A bare Activity hosts the list, so only the adapter and the provider holder are
        // involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ItemAdapter adapter = new ItemAdapter(activity);
        adapter.addDelegate(new ProviderHeaderHolder());
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setItems(Collections.singletonList(provider));
        // Polls until the single row exists and its photo view has a drawable, which comes only
        // after the download finishes.
        TestApp.idleUntil(() -> list.getChildCount() == 1
                && ((ImageView) list.getChildAt(0).findViewById(ResourceIds.providerPhoto)).getDrawable() != null);
        // The count stays 1 even though false is passed here: the 64-pixel-wide image comes from
        // the cache.
        assertEquals(64, loader.loadBitmap(images + "photo.png", false).getWidth());
        assertEquals(Integer.valueOf(1), hits.get("/images/photo.png"));
        // downloads run one after another, so one asked for with skipDownload would be in by now
        assertNull(hits.get("/images/skipped.png"));
    }

    @Test
    public void anEntryOlderThanThirtyDaysIsDropped() throws IOException {
        DataCache cache = DataCache.getInstance();
        byte[] png = Files.readAllBytes(new File(TestApp.IMAGES, "cardiology.png").toPath());
        // The test expects exactly one file after this put, so the cache folder must start empty.
        cache.put("http://localhost:1/images/old.png", png);
        File[] files = cache.folder.listFiles();
        assertEquals(1, files.length);
        File entry = files[0];

        // setLastModified returns false if the time could not be set, which would make the age
        // checks meaningless.
        assertTrue(entry.setLastModified(System.currentTimeMillis() - 29 * DAY));
        // At 29 days old the entry is still served from the cache.
        assertNotNull(ImageLoader.getInstance().loadBitmap("http://localhost:1/images/old.png", true));
        assertTrue(entry.setLastModified(System.currentTimeMillis() - 31 * DAY));
        // At 31 days old the load gives null and the file itself is deleted.
        assertNull(ImageLoader.getInstance().loadBitmap("http://localhost:1/images/old.png", true));
        assertFalse(entry.exists());
    }
}
