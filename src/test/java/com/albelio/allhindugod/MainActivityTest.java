/*
 * Robolectric tests of the home screen and what it opens: the wallpaper grid, its cells, the
 * custom card, About and Trendings. Screens with grids are started through
 * TestSupport.startPaused, so Glide records their requests without fetching the fixed remote URLs.
 * Taps are checked through the next started intent rather than by running the target screen.
 */
package com.albelio.allhindugod;

import static com.albelio.allhindugod.TestSupport.INTERSTITIAL;
import static com.albelio.allhindugod.TestSupport.adsDuring;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This prefix is shared by every URL these tests expect.
     */
    private static final String PIN = "https://i.pinimg.com/564x/";

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    private static MainActivity startHome() {
        return TestSupport.startPaused(MainActivity.class, null);
    }

    /** Taps the grid cell at position, checks that it opens Full_Image and returns its "image" extra. */
    private static String tapCell(Activity screen, int position) {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null for a cell that is not laid out, so the
        // positions tapped must be among those placed after layout.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Full_Image.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("image");
    }

    @Test
    public void homeShowsAnInterstitialAndSixtyWallpapersInTwoColumnsEachAskedOfGlide() {
        // A one-element array lets the lambda given to adsDuring hand back the activity it starts.
        MainActivity[] home = new MainActivity[1];
        assertEquals(INTERSTITIAL, adsDuring(() -> home[0] = startHome()));
        RecyclerView grid = home[0].findViewById(R.id.recyclerView);
        assertEquals(60, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int position = 0; position < 4; position++) {
            ImageView cell = (ImageView) grid.findViewHolderForAdapterPosition(position).itemView;
            // DrawableImageViewTarget reads back the request Glide stored on the cell's view. Its
            // text holds the URL even while requests are paused.
            assertTrue(new DrawableImageViewTarget(cell).getRequest().toString().contains(PIN));
        }
    }

    @Test
    public void aTapOnACellOpensFullImageWithThatCellsUrl() {
        MainActivity home = startHome();
        // Cells 0 and 3 are expected to carry the first and fourth URLs of home's list.
        assertEquals(PIN + "1d/a0/66/1da066aa2dc44520d50c2c1d0c16165e.jpg", tapCell(home, 0));
        assertEquals(PIN + "db/5d/cd/db5dcdc98a439e63267f676cc1cd336a.jpg", tapCell(home, 3));
    }

    @Test
    public void theCustomCardOnlyShowsAnInterstitialOnItsFirstTapThenOpensCustomImage() {
        MainActivity home = startHome();
        assertEquals(INTERSTITIAL, adsDuring(() -> home.findViewById(R.id.cardview).performClick()));
        // The first tap only logs the ad and starts nothing. Each of the next two taps opens
        // Custom_Image.
        assertNull(shadowOf(home).getNextStartedActivity());
        for (int tap = 0; tap < 2; tap++) {
            home.findViewById(R.id.cardview).performClick();
            assertEquals(Custom_Image.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theAboutButtonOpensAboutWithItsText() {
        MainActivity home = startHome();
        home.findViewById(R.id.imageView).performClick();
        About about = Robolectric.buildActivity(About.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The texts are found by position: they are the first and second children of the layout
        // root under the content view.
        ViewGroup page = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.app_name), ((TextView) page.getChildAt(0)).getText().toString());
        assertEquals(about.getString(R.string.about_text), ((TextView) page.getChildAt(1)).getText().toString());
    }

    @Test
    public void theTrendingsButtonOpensItsGridWhoseCellsOpenFullImage() {
        MainActivity home = startHome();
        home.findViewById(R.id.trendings).performClick();
        // Trendings is started from the intent home sent, paused like home so that its URLs are
        // not fetched.
        Trendings trendings = TestSupport.startPaused(Trendings.class, shadowOf(home).getNextStartedActivity());
        RecyclerView grid = trendings.findViewById(R.id.recyclerView);
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Cell 1 must open the second URL of Trendings' list.
        assertEquals(PIN + "60/b4/19/60b41911b64997acaf015f31605fa87f.jpg", tapCell(trendings, 1));
    }
}
