package com.albelio.allhindugod;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/** What the tests share: images served on 127.0.0.1, waiting for Glide, the ads asked of UnityAds. */
class TestSupport {
    private static HttpServer server;

    static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A GIF, which Glide shows as a GifDrawable, not a BitmapDrawable. */
    static byte[] gif() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "gif", out);
        return out.toByteArray();
    }

    /** Starts a server that answers every path with image and returns a URL on it. */
    static String serveImage(byte[] image) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/image.png";
    }

    static void stop() {
        if (server != null) server.stop(0);
        server = null;
        Glide.tearDown();
    }

    /** Starts an activity with Glide paused before layout, so the grids' fixed URLs are never fetched. */
    static <T extends Activity> T startPaused(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create().start().resume();
        Glide.with((Context) controller.get()).pauseRequests();
        return controller.visible().get();
    }

    /** Runs the main looper, its clock going on, until done holds or ten seconds have passed. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** What the UnityAds stand-in is asked during action, e.g. "show Interstitial_Android". */
    static List<String> adsDuring(Runnable action) {
        ShadowLog.reset();
        action.run();
        return ShadowLog.getLogsForTag("UnityAds").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The first back press only shows an interstitial and the screen stays; the second leaves. */
    static void assertBackGate(Activity screen) {
        assertEquals(INTERSTITIAL, adsDuring(screen::onBackPressed));
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** A WallpaperManager whose every write fails, as on a full disk. */
    @Implements(WallpaperManager.class)
    public static class FullDisk {
        @Implementation
        protected int setBitmap(Bitmap image, Rect crop, boolean backup, int which) throws IOException {
            throw new IOException("No space left on device");
        }
    }

    static final List<String> INTERSTITIAL = List.of("show Interstitial_Android", "load Interstitial_Android");
}
