/*
 * Runs the live wallpaper engine under Robolectric with native graphics, reading the engine's
 * fields bg, bgDrawX and mWindowFlags by reflection. The test sets preferences and a home-screen
 * picture, then builds the engine at 1080 by 1920. It checks the tiled background, the cat's room
 * and movement, tap and double-tap handling, and then the switch to the home-screen picture with
 * page scrolling. Preferences are changed mid-test, and the engine is expected to follow them
 * without being rebuilt.
 */
package com.evtevex.nyankorotalk;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;
import android.widget.Toast;

import com.evtevex.nyankorotalk.neko.ActionWalk;
import com.evtevex.nyankorotalk.neko.Neko;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live wallpaper, the double tap on the wallpaper's cat, and the screen-start toast. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    /** A double tap starts cls in a new task with the screen-start toast, which cls hides on opening. */
    private static void doubleTapOpens(WallpaperService.Engine e, Class<?> cls) {
        // Two taps on the cat form the double tap. The started intent is read from the
        // application's shadow, since the start comes from the engine rather than from an
        // activity.
        Host.tapCat(e::onTouchEvent, 2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK | CLEAR_TASK; any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_screenstartup),
                ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(toast).isCancelled());
        // Setting up the activity is what cancels the toast, so it must stay uncancelled until
        // this line.
        Robolectric.buildActivity(cls.asSubclass(android.app.Activity.class), intent).setup();
        assertTrue(shadowOf(toast).isCancelled());
    }

    @Test
    public void engineDrawsBackgroundRunsTheCatAndOpensScreensOnDoubleTap() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Host.names("タマ", "ケン");
        // Settings: pattern 3, area limit at 200 px, no talk on showing (so the cat walks).
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        pref.edit().putInt("bg_pattern", 3).putBoolean("lwp_area_limit", true)
                .putInt("lwp_area_top", 200).putBoolean("supertalk", false).commit();
        // The home-screen picture, twice the surface width.
        Bitmap home = Bitmap.createBitmap(2160, 1920, Bitmap.Config.ARGB_8888);
        home.eraseColor(Color.RED);
        WallpaperManager.getInstance(ctx).setBitmap(home);

        WallpaperService.Engine e = Host.wallpaper(1080, 1920);

        // The pattern tiled over the surface.
        Bitmap bg = ReflectionHelpers.getField(e, "bg");
        Bitmap pattern = BitmapFactory.decodeResource(ctx.getResources(), Def.BG_PATTERN_ID[3]);
        assertEquals(1080, bg.getWidth());
        assertEquals(1920, bg.getHeight());
        // The pattern repeats across the surface, so the corner pixel (1079, 1919) must match the
        // pattern pixel at those coordinates modulo its width and height.
        assertEquals(pattern.getPixel(1079 % pattern.getWidth(), 1919 % pattern.getHeight()), bg.getPixel(1079, 1919));

        // The room starts at the stored top; the cat stays below it and walks.
        Neko neko = Neko.getInstance();
        assertEquals(200, neko.getRoomRect().top);
        // Copied so the comparison after idling is against the position before it.
        Rect start = new Rect(neko.getNekoRect());
        Object walk = ReflectionHelpers.getField(neko, "action");
        Host.idle(250);
        // Unless the clock has just sat it down or boxed it, it walks on and so moves.
        if (walk instanceof ActionWalk && ReflectionHelpers.getField(neko, "action") == walk) {
            assertNotEquals(start, neko.getNekoRect());
        }
        assertTrue(neko.getNekoRect().top >= 200);

        // The system hands taps only to an engine whose window is touchable.
        assertEquals(0, (int) ReflectionHelpers.getField(e, "mWindowFlags") & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A tap makes it talk; a double tap opens the teach screen, or the room once chosen.
        Host.tapCat(e::onTouchEvent, 1);
        assertTrue(neko.getBalloon().isPrintNow());
        doubleTapOpens(e, TeachActivity.class);
        // Storing MAIN's ordinal under opr_doubletap switches the double-tap target from the teach
        // screen to the room.
        pref.edit().putInt("opr_doubletap", Def.StartupScreen.MAIN.ordinal()).commit();
        doubleTapOpens(e, MainActivity.class);

        // Switching to the home-screen picture redraws the background; page scrolling moves it.
        pref.edit().putBoolean("bg_lwp", true).commit();
        bg = ReflectionHelpers.getField(e, "bg");
        // A width of 2160 shows the background is now the home-screen picture at full size, not
        // the surface-sized tile.
        assertEquals(2160, bg.getWidth());
        assertEquals(Color.RED, bg.getPixel(10, 10));
        // An xPixels of -540 gives a bgDrawX of 540. That is half of the 1080 px by which the 2160
        // px picture is wider than the surface, matching the xOffset of 0.5.
        e.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, -540, 0);
        assertEquals(540, (int) ReflectionHelpers.getField(e, "bgDrawX"));
    }
}
