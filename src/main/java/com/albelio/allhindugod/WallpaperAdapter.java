/*
 * Turns a list of image URLs into grid cells. onCreateViewHolder inflates one cell layout, and
 * onBindViewHolder loads the URL at that position into the cell's ImageView with Glide. It also
 * sets a click that starts Full_Image with that URL as the "image" extra. getItemCount bounds the
 * positions by the list's size.
 */
package com.albelio.allhindugod;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The cells of a wallpaper grid: each loads its URL with Glide and opens Full_Image on a tap.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {
    /**
     * The list is kept as passed, so each bind reads whatever the caller's list holds at that
     * moment.
     */
    private final ArrayList<String> list;
    private final Context context;

    public WallpaperAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent only
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.wallpaper_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String url = list.get(position);
        Glide.with(context).load(url).into(holder.imageView);
        // The listener captures this binding's url, and a rebind replaces it, so a recycled holder
        // opens the URL of its new item.
        holder.imageView.setOnClickListener(view -> {
            Intent intent = new Intent(context, Full_Image.class);
            intent.putExtra("image", url);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.wallpaper);
        }
    }
}
