package android.app.wallpaper;

/**
 * Stand-in for an SDK 36 class that Robolectric 4.18.1's WallpaperManager shadow names and SDK 35
 * lacks; without it WallpaperManager.getInstance fails. Test class path only.
 */
public class WallpaperDescription {
}
