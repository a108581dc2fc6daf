/*
 * Shows one wallpaper full screen and lets the user set it as the system wallpaper. The image
 * address comes from the "image" string extra of the starting Intent. The image is loaded into
 * imageView 1000 ms after creation. The apply button opens a confirmation dialog whose preview
 * loads the same extra again after 500 ms, and confirming calls background(). Ads are shown on
 * entry, on cancel, after a successful set and on the first back press.
 */
package com.albelio.allhindugod;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.unity3d.ads.UnityAds;

import java.io.IOException;

public class Full_Image extends AppCompatActivity {

    /**
     * Filled only by the delayed Glide load; until that load finishes, getDrawable() returns null
     * and background() toasts instead of setting the wallpaper.
     */
    private ImageView imageView;
    private Button button;

    /**
     * True until the first back press, which shows an ad instead of leaving; later presses close
     * the activity.
     */
    boolean firstBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);

        // Interstitial on entry, followed by the Ads call, as in every ad spot of this class
        // except the rewarded one after a successful set.
        UnityAds.show(this, AllData.InterID);
        Ads.UNITY_INTERSTITIAL_ADSLOAD2();

        imageView = findViewById(R.id.fullImage);
        button = findViewById(R.id.apply);

        // getIntent() is read inside the callback, 1000 ms after onCreate, not while the activity
        // is being created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Glide.with(Full_Image.this)
                        .load(getIntent().getStringExtra("image"))
                        .into(imageView);
            }
        }, 1000);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(Full_Image.this);
                dialog.setContentView(R.layout.alert_dialog);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(true);
                dialog.show();

                Button set, cancel;
                ImageView image;

                set = dialog.findViewById(R.id.set);
                cancel = dialog.findViewById(R.id.cancel);
                image = dialog.findViewById(R.id.dilog_image);


                // The preview loads from the address extra again, rather than copying imageView's
                // drawable as Custom_Image does.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(Full_Image.this)
                                .load(getIntent().getStringExtra("image"))
                                .into(image);
                    }
                }, 500);

                // Sets the wallpaper before the dialog is dismissed; background() shows its own ad
                // on success.
                set.setOnClickListener(view1 -> {
                    background();
                    dialog.dismiss();
                });

                // Cancel dismisses the dialog, shows an interstitial and toasts the image address.
                cancel.setOnClickListener(view12 -> {
                    dialog.dismiss();
                    UnityAds.show(Full_Image.this, AllData.InterID);
                    Ads.UNITY_INTERSTITIAL_ADSLOAD2();
                    Toast.makeText(Full_Image.this, getIntent().getStringExtra("image"), Toast.LENGTH_SHORT).show();
                });

            }
        });
    }

    /**
     * Same flow as in Custom_Image, except that the drawable is taken to be a BitmapDrawable and
     * success is followed by the RewardID ad and UNITY_REWARDED_ADSLOAD2 rather than the
     * interstitial pair.
     */
    private void background() {
        if (this.imageView.getDrawable() == null) {
            Toast.makeText(this, "Image Not Loaded Yet", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) this.imageView.getDrawable()).getBitmap();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        try {
            wallpaperManager.setBitmap(bitmap);
            Toast.makeText(this, "Wallpaper Added Successfully", Toast.LENGTH_SHORT).show();
            UnityAds.show(this, AllData.RewardID);
            Ads.UNITY_REWARDED_ADSLOAD2();

        } catch (IOException e) {
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Two-press back rule: an ad on the first press, then normal back handling.
        if (firstBack) {
            UnityAds.show(this, AllData.InterID);
            Ads.UNITY_INTERSTITIAL_ADSLOAD2();
            firstBack = false;
        } else {
            super.onBackPressed();
        }
    }
}
