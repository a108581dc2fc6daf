/*
 * Home screen with a two-column grid built from a fixed in-code list of image addresses, which is
 * handed to WallpaperAdapter. It also has icons that open the About and Trendings screens
 * directly, and an animated card that leads to Custom_Image. An interstitial is shown on launch.
 * The card's first tap shows another ad instead of navigating, and only later taps open
 * Custom_Image.
 */
package com.albelio.allhindugod;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    public static int UPDATE_CODE = 22;
    private RecyclerView recyclerView;
    private WallpaperAdapter adapter;
    private ArrayList<String> list;
    private ProgressBar progressBar;
    /**
     * A Lottie animation view that serves as the tappable entry to Custom_Image.
     */
    private LottieAnimationView customCard;
    ImageView aboutImage;
    ImageView trendingImage;

    /**
     * True until the first tap on customCard; that tap shows only an interstitial, so reaching
     * Custom_Image takes two taps. The flag is an instance field, so a recreated activity starts
     * at true again.
     */
    boolean firstClick = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recyclerView = findViewById(R.id.recyclerView);
        customCard = findViewById(R.id.cardview);
        aboutImage = findViewById(R.id.imageView);
        trendingImage = findViewById(R.id.trendings);

        // Launch interstitial, followed by the Ads call as everywhere else.
        UnityAds.show(this, AllData.InterID);
        Ads.UNITY_INTERSTITIAL_ADSLOAD2();

        // About and Trendings open on the first tap, with no ad in between.
        aboutImage.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this, About.class));
        });

        trendingImage.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this, Trendings.class));
        });

        // First tap: ad and flag cleared. Every later tap starts Custom_Image, which shows another
        // interstitial in its own onCreate.
        customCard.setOnClickListener(view -> {
            if (firstClick) {
                UnityAds.show(this, AllData.InterID);
                Ads.UNITY_INTERSTITIAL_ADSLOAD2();
                firstClick = false;
            } else {
                startActivity(new Intent(MainActivity.this, Custom_Image.class));
            }
        });


        // Filled by the 60 add calls below; to add, remove or reorder wallpapers, edit those
        // lines. The list goes to the adapter as it is.
        list = new ArrayList<>();

        // Entries are plain address strings; nothing here checks or fetches them.
        list.add("https://i.pinimg.com/564x/1d/a0/66/1da066aa2dc44520d50c2c1d0c16165e.jpg");
        list.add("https://i.pinimg.com/564x/8b/d4/49/8bd449bd5b3cd0a924735fc8a1085989.jpg");
        list.add("https://i.pinimg.com/564x/38/8d/14/388d144e748a29f8251bef0a3f2309d9.jpg");
        list.add("https://i.pinimg.com/564x/db/5d/cd/db5dcdc98a439e63267f676cc1cd336a.jpg");
        list.add("https://i.pinimg.com/736x/02/76/5c/02765cd30b69eb9adaf9934b9e0871b3.jpg");
        list.add("https://i.pinimg.com/564x/14/cc/5f/14cc5f6469488909fedfda5a53180c68.jpg");
        list.add("https://i.pinimg.com/564x/4f/83/89/4f8389abf6f1bb61722d19a44405102e.jpg");
        list.add("https://i.pinimg.com/564x/5a/36/99/5a3699bc77cf08d1c65b4120a84b2b4e.jpg");
        list.add("https://i.pinimg.com/564x/52/58/21/525821ae0bb6aecd6d99790b1ef6cf81.jpg");
        list.add("https://i.pinimg.com/564x/17/84/20/17842047d99e76f2159ca367457c4c94.jpg");
        list.add("https://i.pinimg.com/564x/87/0b/5e/870b5e0e2f21221356b6e2d73ae63c99.jpg");
        list.add("https://i.pinimg.com/564x/37/72/9e/37729e79840d2901c5773eda8e210946.jpg");
        list.add("https://i.pinimg.com/564x/60/b4/19/60b41911b64997acaf015f31605fa87f.jpg");
        list.add("https://i.pinimg.com/564x/c1/64/da/c164da73c67dd9518eac3040a9c0e472.jpg");
        list.add("https://i.pinimg.com/564x/02/de/3b/02de3bf24e5fac1b8a796910842f0b27.jpg");
        list.add("https://i.pinimg.com/564x/8e/3a/6f/8e3a6f1a33787ccab18147c0e811351a.jpg");
        list.add("https://i.pinimg.com/564x/a3/33/df/a333dfcac36dfba49b04b3cd94688c9f.jpg");
        list.add("https://i.pinimg.com/564x/b8/59/ec/b859ec42bfee0980ac5a59f53d192174.jpg");
        list.add("https://i.pinimg.com/564x/e4/ff/9c/e4ff9cedda392fe9ce515fa4c1d88851.jpg");
        list.add("https://i.pinimg.com/564x/a1/a1/d5/a1a1d57d60b4b0fa8600f5a159596379.jpg");
        list.add("https://i.pinimg.com/564x/9c/2e/97/9c2e977771618b2dfe2e4a313578cb19.jpg");
        list.add("https://i.pinimg.com/564x/81/db/fe/81dbfed076fe78403df0ef29a62f0566.jpg");
        list.add("https://i.pinimg.com/564x/d3/bd/0b/d3bd0b52f0ff7527be66db0cbb090c72.jpg");
        list.add("https://i.pinimg.com/564x/80/cc/36/80cc36b069dac9b7dfbb15169a1a61dc.jpg");
        list.add("https://i.pinimg.com/564x/e7/49/db/e749db098ca66e3b758b9186e3605880.jpg");
        list.add("https://i.pinimg.com/564x/c6/cd/c4/c6cdc4945ff33876f469ad5e4d72266f.jpg");
        list.add("https://i.pinimg.com/564x/ff/56/c3/ff56c3643b61a1921597239669f807d6.jpg");
        list.add("https://i.pinimg.com/564x/74/ab/ba/74abbaa545a1c5997b40dbdc357abfba.jpg");
        list.add("https://i.pinimg.com/564x/a5/67/3d/a5673dd4743959b961bbe076b8c94b8a.jpg");
        list.add("https://i.pinimg.com/564x/8b/ec/a7/8beca7936ab41aa87634ce66f5a56501.jpg");
        list.add("https://i.pinimg.com/564x/a3/6c/27/a36c27dffc0a198279868956dee47ed7.jpg");
        list.add("https://i.pinimg.com/564x/aa/47/81/aa4781ef6b5086c97b022ce5a5fe29d9.jpg");
        list.add("https://i.pinimg.com/564x/fe/4c/a8/fe4ca881ad0bfe76e46240ead2f70077.jpg");
        list.add("https://i.pinimg.com/564x/fb/10/d6/fb10d629f091320c824cf43b3eb4a506.jpg");
        list.add("https://i.pinimg.com/564x/76/27/76/76277655cc658852276be78fe9e96e4f.jpg");
        list.add("https://i.pinimg.com/564x/e1/54/a1/e154a10e967fa65a8d00a80d1f61afdf.jpg");
        list.add("https://i.pinimg.com/564x/a6/89/13/a689138c7b7bf71b7cdc2de18fb0fa6b.jpg");
        list.add("https://i.pinimg.com/564x/8e/e3/4f/8ee34ff6af1da6f5c04d6cbccdae1de4.jpg");
        list.add("https://i.pinimg.com/564x/e2/41/2f/e2412f5a02c56a7673e62f3df910f570.jpg");
        list.add("https://i.pinimg.com/564x/20/df/8b/20df8b48f6c55ad845e139296eef7012.jpg");
        list.add("https://i.pinimg.com/564x/93/63/73/93637382dad0e4dd72a1345a5aa0d7d0.jpg");
        list.add("https://i.pinimg.com/564x/6d/bd/c1/6dbdc11b5ba09927d0d070c830ee3bf1.jpg");
        list.add("https://i.pinimg.com/564x/a1/61/e7/a161e7f4c955013aedaec081db53a2b8.jpg");
        list.add("https://i.pinimg.com/564x/b5/d7/ee/b5d7eecdbfa2e208aa00b9e8b21bfc90.jpg");
        list.add("https://i.pinimg.com/564x/8c/4a/38/8c4a382ac700e384796059417a040822.jpg");
        list.add("https://i.pinimg.com/564x/d0/70/c9/d070c95bb78a69348116eec13d9855cc.jpg");
        list.add("https://i.pinimg.com/564x/10/1e/b1/101eb1660708c7b7987c537af8c40963.jpg");
        list.add("https://i.pinimg.com/564x/22/a6/ec/22a6ecf61088033ed262233c579ee78a.jpg");
        list.add("https://i.pinimg.com/564x/89/9b/46/899b464d4b19cc966305f418b8eb366a.jpg");
        list.add("https://i.pinimg.com/564x/d0/d0/2a/d0d02a8e1fdb138a80690bdfca12255d.jpg");
        list.add("https://i.pinimg.com/564x/b8/1f/e1/b81fe1ac672c8dc015ea7270569b2ce2.jpg");
        list.add("https://i.pinimg.com/564x/75/07/0d/75070d0b7e9826d9d2f1c5d48fae5cc9.jpg");
        list.add("https://i.pinimg.com/564x/4b/07/9a/4b079a61639ee90f5818b9829f3ebfca.jpg");
        list.add("https://i.pinimg.com/564x/b5/bd/63/b5bd635895f5507dcada15effb2f14c7.jpg");
        list.add("https://i.pinimg.com/564x/e8/dd/08/e8dd087c5a1cd10f98a76b7ff077c09b.jpg");
        list.add("https://i.pinimg.com/736x/c9/da/7e/c9da7ea3ddfcd3190cdeba24aa3b6196.jpg");
        list.add("https://i.pinimg.com/564x/4d/5c/e6/4d5ce65512e3c30c450414d4ad8816e9.jpg");
        list.add("https://i.pinimg.com/564x/6f/df/f8/6fdff86db48cfe73502c5e0eaae701b0.jpg");
        list.add("https://i.pinimg.com/564x/76/d3/0e/76d30e6c58632755325bdaff966d9285.jpg");
        list.add("https://i.pinimg.com/564x/ec/57/c2/ec57c25423e37431caf715d7f8f209ec.jpg");


        // A span count of 2 gives two columns, so the 60 entries fill 30 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter receives this same list object together with this activity.
        adapter = new WallpaperAdapter(list, this);
        recyclerView.setAdapter(adapter);
    }
}
