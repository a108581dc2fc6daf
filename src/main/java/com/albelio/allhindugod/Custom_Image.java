/*
 * Lets the user set their own picture as the system wallpaper. The picture comes either from a web
 * address typed into the text field or from an image chosen in the system content picker, and both
 * paths end with the picture in imageView. The apply button stays hidden until one of the paths
 * has been used. Pressing it opens a confirmation dialog that previews imageView's drawable and,
 * on confirm, passes it to background(). Interstitial ads are shown on opening, on cancelling the
 * dialog, after a successful set and on the first back press.
 */
package com.albelio.allhindugod;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.unity3d.ads.UnityAds;

import java.io.IOException;

public class Custom_Image extends AppCompatActivity {

    /**
     * Passed to startActivityForResult so that onActivityResult acts only on the picker's reply.
     */
    private static final int REQUEST_CODE = 1000;
    EditText editText;
    Button button;
    ImageView imageView;
    CardView loadCard;
    CardView pickCard;

    /**
     * Starts true so the first back press shows an ad instead of leaving; onBackPressed then
     * clears it, so the second press closes the activity.
     */
    boolean firstBack = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_image);


        editText = findViewById(R.id.editTextText);
        button = findViewById(R.id.apply2);
        imageView = findViewById(R.id.fullImage2);
        loadCard = findViewById(R.id.linearLayout2);
        pickCard = findViewById(R.id.cardView3);

        // Shows the interstitial on entry; in this class every UnityAds.show is followed by this
        // Ads call.
        UnityAds.show(this, AllData.InterID);
        Ads.UNITY_INTERSTITIAL_ADSLOAD2();

        // Hidden at start so the dialog cannot open before an image source has been used; the
        // picker listener and Glide's onResourceReady make it visible again.
        button.setVisibility(View.GONE);

        pickCard.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // The chosen image comes back through onActivityResult under REQUEST_CODE.
            startActivityForResult(intent, REQUEST_CODE);

            // Shows the apply button 2000 ms after the picker is launched, on a timer rather than
            // on the picker's result, so it appears even if the user backs out of the picker;
            // background() then toasts when imageView has no drawable.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    button.setVisibility(View.VISIBLE);
                }
            }, 2000);
        });

        loadCard.setOnClickListener(view -> {
            String linkImage = editText.getText().toString();
            // Empty text sets an error on the field and toasts. Non-empty text must pass
            // URLUtil.isValidUrl, which checks only the form of the address, so a well-formed link
            // that serves no image fails later, in GlidImageLoad's onLoadFailed.
            if (linkImage.isEmpty()) {
                Toast.makeText(this, "Please Enter Image Url", Toast.LENGTH_SHORT).show();
                editText.setError("Required");
            } else {
                if (URLUtil.isValidUrl(linkImage)){
                    loadImage();
                }else {
                    Toast.makeText(this, "Image Url Is Invalided", Toast.LENGTH_SHORT).show();
                }
            }

        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(Custom_Image.this);
                dialog.setContentView(R.layout.alert_dialog);
                // A transparent window background lets the dialog layout's own shape show through.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(true);
                dialog.show();

                Button set,cancel;
                ImageView image;

                set = dialog.findViewById(R.id.set);
                cancel = dialog.findViewById(R.id.cancel);
                image = dialog.findViewById(R.id.dilog_image);


                // After 1000 ms, Glide loads the Drawable already shown in imageView into the
                // dialog preview; nothing is downloaded again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(Custom_Image.this)
                                .load(imageView.getDrawable())
                                .into(image);
                    }
                }, 1000);

                // background() runs before dismiss and shows its own ad on success.
                set.setOnClickListener(view1 -> {
                    background();
                    dialog.dismiss();
                });
                cancel.setOnClickListener(view12 -> {
                    dialog.dismiss();
                    UnityAds.show(Custom_Image.this,AllData.InterID);
                    Ads.UNITY_INTERSTITIAL_ADSLOAD2();
                });
            }
        });


    }

    /**
     * Waits 1000 ms on the main thread before calling GlidImageLoad, which rereads the text field
     * at that moment, so any edit made during that second is what gets loaded.
     */
    private void loadImage() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GlidImageLoad();
            }
        }, 1000);
    }

    /**
     * Sets the image currently shown in imageView as the system wallpaper, or toasts that there is
     * none. Drawables other than BitmapDrawable, such as a GIF, are drawn into a bitmap first. On
     * IOException the message is toasted.
     */
    private void background() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            Toast.makeText(this, "Image Not Loaded Yet", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            drawable.draw(new Canvas(bitmap));
        }
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        try {
            wallpaperManager.setBitmap(bitmap);
            Toast.makeText(this, "Wallpaper Added Successfully", Toast.LENGTH_SHORT).show();
            UnityAds.show(this, AllData.InterID);
            Ads.UNITY_INTERSTITIAL_ADSLOAD2();

        } catch (IOException e) {
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Loads the typed address into imageView through Glide. Both callbacks return false, so Glide
     * still does its default handling of the target after each one. The apply button is revealed
     * only when a resource is ready; a failure only toasts.
     */
    private void GlidImageLoad() {
        String linkImage = editText.getText().toString();
        Glide.with(this)
                .load(linkImage)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        Toast.makeText(Custom_Image.this, "Image Url Is Invalided", Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        button.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Skips replies with another request code, as well as a cancelled picker, which brings
        // null data or a null Uri.
        if (requestCode == REQUEST_CODE && data != null && data.getData() != null) {
            Uri imageUri = data.getData();

            try {
                // Toasts the raw Uri and then decodes it straight into imageView; any exception is
                // only printed, which leaves imageView unchanged.
                Toast.makeText(this, imageUri.toString(), Toast.LENGTH_SHORT).show();
                imageView.setImageURI(imageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same two-press rule as firstBack: the first press shows an ad, and later presses leave.
        if (firstBack) {
            UnityAds.show(this, AllData.InterID);
            Ads.UNITY_INTERSTITIAL_ADSLOAD2();
            firstBack = false;
        } else {
            super.onBackPressed();
        }
    }
}
