/*
 * Robolectric tests of the Full_Image screen, opened with an "image" extra that points at a red
 * PNG served on 127.0.0.1. open waits until that image is a BitmapDrawable, and apply opens the
 * dialog and waits for its preview, so the tests start from loaded views. close stops the server
 * and Glide after each test. The tests check set and cancel, the ads each logs, and how set
 * reports an unloaded image or a failed write.
 */
package com.albelio.allhindugod;

import static com.albelio.allhindugod.TestSupport.INTERSTITIAL;
import static com.albelio.allhindugod.TestSupport.adsDuring;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullImageTest {
    private String url;
    private Full_Image screen;
    private ImageView image;

    @Before
    public void open() throws Exception {
        // Each test starts its own server on a fresh port.
        url = TestSupport.serveImage(TestSupport.png());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Full_Image.class).putExtra("image", url);
        screen = Robolectric.buildActivity(Full_Image.class, intent).setup().get();
        image = screen.findViewById(R.id.fullImage);
        TestSupport.await(() -> image.getDrawable() instanceof BitmapDrawable);
    }

    @After
    public void close() {
        TestSupport.stop();
    }

    /** Taps Apply and waits for the dialog's preview to load the same URL. */
    private Dialog apply() throws InterruptedException {
        screen.findViewById(R.id.apply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView preview = dialog.findViewById(R.id.dilog_image);
        TestSupport.await(() -> preview.getDrawable() instanceof BitmapDrawable);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void setMakesTheShownImageTheWallpaperAndShowsTheRewardedAd() throws Exception {
        Dialog dialog = apply();
        List<String> ads = adsDuring(() -> dialog.findViewById(R.id.set).performClick());
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertSame(shown, wallpaper);
        assertEquals("Wallpaper Added Successfully", ShadowToast.getTextOfLatestToast());
        // Set is expected to show the rewarded placement and then load it again, where cancel gets
        // the interstitial pair.
        assertEquals(List.of("show Rewarded_Android", "load Rewarded_Android"), ads);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesTheDialogShowsAnInterstitialAndToastsTheUrl() throws Exception {
        Dialog dialog = apply();
        assertEquals(INTERSTITIAL, adsDuring(() -> dialog.findViewById(R.id.cancel).performClick()));
        assertFalse(dialog.isShowing());
        // Cancel's toast is the URL exactly as passed in the extra.
        assertEquals(url, ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = TestSupport.FullDisk.class)
    public void setReportsAnUnloadedImageAndAFailedWrite() throws Exception {
        // A second Full_Image pointed at a refusing loopback port never loads. Nothing is awaited
        // here, so set in its dialog finds no image.
        Robolectric.buildActivity(Full_Image.class, new Intent().putExtra("image", "http://127.0.0.1:1/")).setup().get().findViewById(R.id.apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.set).performClick();
        assertEquals("Image Not Loaded Yet", ShadowToast.getTextOfLatestToast());
        // The screen from open has its image, so set there reaches the write, which FullDisk makes
        // fail.
        apply().findViewById(R.id.set).performClick();
        assertEquals("Error: No space left on device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFirstBackOnlyShowsAnInterstitialTheSecondLeaves() {
        TestSupport.assertBackGate(screen);
    }
}
