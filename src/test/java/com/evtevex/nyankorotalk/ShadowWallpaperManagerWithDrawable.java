/*
 * Gives the shadowed WallpaperManager a getDrawable() that returns a BitmapDrawable built with the
 * application's resources, so code reading the home-screen picture gets a picture under test.
 */
package com.evtevex.nyankorotalk;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * The device's part: Robolectric's WallpaperManager leaves getDrawable() to a system service that
 * is not here. This answers with the picture set through setBitmap, else with a plain default
 * picture, as a device's home screen always has one.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManagerWithDrawable extends ShadowWallpaperManager {

    @Implementation
    protected Drawable getDrawable() {
        // Reads the picture kept for the system flag. When none is there, a 320 by 480 bitmap of
        // one solid colour is returned instead, so the result is never null.
        Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(90, 140, 200));
        }
        return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
    }
}
