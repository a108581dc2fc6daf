package com.albelio.allhindugod;

import static android.os.Looper.getMainLooper;
import static com.albelio.allhindugod.TestSupport.INTERSTITIAL;
import static com.albelio.allhindugod.TestSupport.adsDuring;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomImageTest {
    private Custom_Image screen;
    private ImageView image;
    private View apply;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(Custom_Image.class).setup().get();
        image = screen.findViewById(R.id.fullImage2);
        apply = screen.findViewById(R.id.apply2);
    }

    @After
    public void close() {
        TestSupport.stop();
    }

    /** Loads the field's text with the load card and waits for the next toast or the image. */
    private void load(String text) throws InterruptedException {
        // The count is read before the click so that only a toast caused by this load ends the
        // wait; an older toast would satisfy it at once.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) screen.findViewById(R.id.editTextText)).setText(text);
        screen.findViewById(R.id.linearLayout2).performClick();
        // The wait ends on either outcome: a new toast for a rejected or failed URL, or a drawable
        // once an image has loaded.
        TestSupport.await(() -> ShadowToast.shownToastCount() > toasts || image.getDrawable() != null);
    }

    /** Opens the picker from the gallery card and answers it with a PNG file, once cancelled first. */
    private Uri pick() throws Exception {
        screen.findViewById(R.id.cardView3).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // The same picker intent is answered twice, first as cancelled, and that must leave the
        // image empty. Only then is it answered with a file.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(image.getDrawable());
        File file = new File(screen.getCacheDir(), "picked.png");
        Files.write(file.toPath(), TestSupport.png());
        // The file: URI points at real PNG bytes, so the picked image can actually be decoded.
        Uri uri = Uri.fromFile(file);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    @Test
    public void loadByUrlFlagsAnEmptyFieldABadUrlAndAnUnloadableOneThenShowsALoadableOne() throws Exception {
        EditText field = screen.findViewById(R.id.editTextText);
        load("");
        assertEquals("Please Enter Image Url", ShadowToast.getTextOfLatestToast());
        assertEquals("Required", field.getError().toString());
        load("not a url");
        assertEquals("Image Url Is Invalided", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Port 1 on loopback is expected to refuse the connection, so this URL is well formed but
        // unloadable. The reset before it means its "Invalided" toast must be new.
        load("http://127.0.0.1:1/image.png");
        assertEquals("Image Url Is Invalided", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, apply.getVisibility());
        load(TestSupport.serveImage(TestSupport.png()));
        TestSupport.await(() -> apply.getVisibility() == View.VISIBLE);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aPickedImageShowsWithItsUriToastedAndApplyAppearsTwoSecondsAfterThePickerOpens() throws Exception {
        Uri uri = pick();
        assertEquals(uri.toString(), ShadowToast.getTextOfLatestToast());
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        // Advancing 1900 ms and then 100 ms more pins the delay at two seconds of main-looper
        // time. Apply is hidden just before that point and visible at it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.GONE, apply.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, apply.getVisibility());
    }

    @Test
    public void applyPreviewsTheShownImageCancelClosesAndSetMakesItTheWallpaper() throws Exception {
        pick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The dialog is opened once per button. Each press must log an interstitial show-then-load
        // and close the dialog, and set also applies the wallpaper checked below.
        for (int id : new int[]{R.id.cancel, R.id.set}) {
            apply.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ImageView preview = dialog.findViewById(R.id.dilog_image);
            // The preview loads asynchronously, so the button is pressed only after it has a
            // drawable.
            TestSupport.await(() -> preview.getDrawable() != null);
            assertEquals(INTERSTITIAL, adsDuring(() -> dialog.findViewById(id).performClick()));
            assertFalse(dialog.isShowing());
        }
        Object wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // assertSame requires that the very bitmap shown on screen is the one the wallpaper
        // manager received.
        assertSame(((BitmapDrawable) image.getDrawable()).getBitmap(), wallpaper);
        assertEquals("Wallpaper Added Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = TestSupport.FullDisk.class)
    public void setReportsNoImageAfterACancelledPickerAndAFailedWriteOfAGif() throws Exception {
        screen.findViewById(R.id.cardView3).performClick();
        // The picker is cancelled and two seconds pass, so Apply is visible while no image is
        // loaded.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        apply.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.set).performClick();
        assertEquals("Image Not Loaded Yet", ShadowToast.getTextOfLatestToast());
        load(TestSupport.serveImage(TestSupport.gif()));
        // A GIF shows as a drawable other than BitmapDrawable. With it, set is expected to reach
        // the failing write and toast its error.
        assertFalse(image.getDrawable() instanceof BitmapDrawable);
        apply.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.set).performClick();
        assertEquals("Error: No space left on device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFirstBackOnlyShowsAnInterstitialTheSecondLeaves() {
        TestSupport.assertBackGate(screen);
    }
}
