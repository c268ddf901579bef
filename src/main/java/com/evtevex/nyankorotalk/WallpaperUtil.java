/*
 * Static helpers for the device wallpaper and for building a tiled background image. getBitmap
 * renders the current wallpaper into a new bitmap, getMyPckgLWPConfigured tells whether the active
 * live wallpaper belongs to this app, and makeBg fills a bitmap of a requested size by repeating a
 * pattern resource.
 */
package com.evtevex.nyankorotalk;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * wallpaper-related utils
 */
public class WallpaperUtil {

    /**
     * get wallpaper bitmap
     *
     * @param context
     * @return
     */
    public static Bitmap getBitmap(Context context) {
        WallpaperManager wmanager = WallpaperManager.getInstance(context);
        Drawable drawable = wmanager.getDrawable();
        // The bitmap takes the drawable's intrinsic size, so the wallpaper is copied at its own
        // resolution rather than the screen's.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * check if my Live Wallpaper is configured or not
     *
     * @param context
     * @return
     */
    public static boolean getMyPckgLWPConfigured(Context context) {
        boolean ret = false;

        WallpaperManager wManager = WallpaperManager.getInstance(context);
        WallpaperInfo wInfo = wManager.getWallpaperInfo();

        // WallpaperInfo is null when the current wallpaper is not a live wallpaper, which gives
        // false.
        if (wInfo != null) {
            if (wInfo.getPackageName().equals(context.getPackageName())) {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * make background bitmap
     *
     * @param context
     * @param patternId
     * @param width
     * @param height
     * @return
     */
    public static Bitmap makeBg(Context context, int patternId, int width, int height) {
        // patternId indexes Def.BG_PATTERN_ID and must be within its range.
        Bitmap pattern = BitmapFactory.decodeResource(context.getResources(), Def.BG_PATTERN_ID[patternId]);
        Bitmap bg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // prepare base canvas
        Canvas tmpCanvas = new Canvas(bg);

        // draw bg
        for (int i = 0; i < width; i += pattern.getWidth()) {
            for (int j = 0; j < height; j += pattern.getHeight()) {
                tmpCanvas.drawBitmap(pattern, i, j, null);
            }
        }

        return bg;
    }

}
