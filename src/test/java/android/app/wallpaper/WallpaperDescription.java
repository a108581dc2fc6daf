package android.app.wallpaper;

/** An SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names; absent from SDK 35. */
public class WallpaperDescription {
}
