/*
 * Builds a fixed list of six image URLs and shows them in a two-column RecyclerView grid through
 * WallpaperAdapter, whose cells open Full_Image with the URL they show.
 */
package com.albelio.allhindugod;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A two-column grid of trending wallpapers, built like the home grid.
 */
public class Trendings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendings);

        // The order of the adds is the grid's order, so position 1 is the second URL, which is the
        // URL a tap on that cell passes on.
        ArrayList<String> list = new ArrayList<>();

        list.add("https://i.pinimg.com/736x/02/76/5c/02765cd30b69eb9adaf9934b9e0871b3.jpg");
        list.add("https://i.pinimg.com/564x/60/b4/19/60b41911b64997acaf015f31605fa87f.jpg");
        list.add("https://i.pinimg.com/564x/e4/ff/9c/e4ff9cedda392fe9ce515fa4c1d88851.jpg");
        list.add("https://i.pinimg.com/564x/a5/67/3d/a5673dd4743959b961bbe076b8c94b8a.jpg");
        list.add("https://i.pinimg.com/564x/93/63/73/93637382dad0e4dd72a1345a5aa0d7d0.jpg");
        list.add("https://i.pinimg.com/736x/c9/da/7e/c9da7ea3ddfcd3190cdeba24aa3b6196.jpg");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // With a span count of 2, the six cells fill three rows of two.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new WallpaperAdapter(list, this));
    }
}
