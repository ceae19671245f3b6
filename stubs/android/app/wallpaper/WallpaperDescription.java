package android.app.wallpaper;

/**
 * Stand-in for an Android 16 class that the host, Robolectric 4.18.1, names in its wallpaper
 * shadow while running SDK 35, which lacks it; without it WallpaperManager cannot load there.
 */
public final class WallpaperDescription {
}
