/*
 * Runs the whole app against a local server on a fixed port and saves the main screen as text and
 * as an image for a person to look at. It uses the same TestApp launch path as the tests but
 * asserts nothing.
 */
package org.prilenex.heartnow;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.prilenex.heartnow.ui.activities.PRMainActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the launcher activity through the real PRApp against the
 * directory server stand-in (port 8642), lets the splash end, and writes the visible texts and a
 * screenshot of the main screen to target/start/. Not part of `mvn test` (its name is no *Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // the port the bundled data's photo URLs name
        HttpServer server = TestApp.serve(8642, TestApp.BUNDLED);
        try {
            PRMainActivity main = TestApp.launch();
            // One more second of looper time after launch's wait for the splash lets the main
            // screen finish loading and drawing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View root = main.getWindow().getDecorView();
            // The path is relative to the working directory, one level up, like TestApp's data
            // paths. mkdirs lets a second run reuse the folder.
            File out = new File("../target/start");
            out.mkdirs();
            String texts = String.join("\n", TestApp.visibleTexts(root));
            Files.write(new File(out, "screen.txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
            // The bitmap is the size of the decor view. Native graphics mode makes draw put real
            // pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
                // PNG is lossless, so the quality of 100 does not change the result.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("Screen written to " + out.getCanonicalPath() + "; visible texts:\n" + texts);
        } finally {
            // Stopped in finally, so a failed launch does not leave the fixed port taken for the
            // next run.
            server.stop(0);
        }
    }
}
