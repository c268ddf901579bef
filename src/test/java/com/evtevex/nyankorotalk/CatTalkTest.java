package com.evtevex.nyankorotalk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.evtevex.nyankorotalk.neko.Neko;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the cat talks in the room (tutorial, then template talk whose mood picks the action). */
@RunWith(RobolectricTestRunner.class)
public class CatTalkTest {

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A single tap at the cat's centre, confirmed after the double-tap timeout. */
    static void tapCat(View view) {
        Rect r = Neko.getInstance().getNekoRect();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        idle(500);
    }

    static Word word(long rowid, String text, int category) {
        Word w = new Word();
        w.rowid = rowid;
        w.word = text;
        w.category = category;
        return w;
    }

    /** Data setup: both names stored; then the room from the launcher with its surface sized. */
    static MainActivity roomWithCat() {
        WordDatabaseHelper words = new WordDatabaseHelper(RuntimeEnvironment.getApplication());
        words.updateWord(word(1, "タマ", Def.NEKO.id));
        words.updateWord(word(2, "ケン", Def.OWNER.id));
        words.close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SurfaceView view = main.findViewById(R.id.main_surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder h = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : h.getCallbacks()) {
            cb.surfaceChanged(h, PixelFormat.TRANSPARENT, 1080, 1500);
        }
        return main;
    }

    private static Object action() {
        return ReflectionHelpers.getField(Neko.getInstance(), "action");
    }

    @Test
    public void tutorialLinesThenTemplateTalkWhoseMoodPicksTheAction() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Data setup: one usual template, mood "d" (dance).
        TemplateDatabaseHelper templates = new TemplateDatabaseHelper(ctx);
        templates.getWritableDatabase().execSQL("delete from template_table where template_type = 32");
        templates.getWritableDatabase().execSQL("insert into template_table(template, template_type, format1,"
                + " format2, format3, format4, mood, time) values('%sにゃ', 32, 256, 0, 0, 0, 'd', '')");
        templates.close();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        // As after owner naming; the shortest balloon time the settings allow.
        pref.edit().putInt("tl", 1).putLong("balloon_print_msec", 1000).commit();

        View view = roomWithCat().findViewById(R.id.main_surfaceView);
        // Supertalk: the first tutorial line is spoken as the room shows.
        Neko neko = Neko.getInstance();
        assertTrue(neko.getBalloon().isPrintNow());
        assertEquals(2, pref.getInt("tl", 0));
        assertEquals("ActionStay", action().getClass().getSimpleName());

        // Each tap gives the next tutorial line, up to the last one.
        for (int level = 3; level <= Wording.TUTORIAL_MESSAGE.length; level++) {
            tapCat(view);
            assertEquals(level, pref.getInt("tl", 0));
            assertTrue(neko.getBalloon().isPrintNow());
            assertEquals("ActionStay", action().getClass().getSimpleName());
        }

        // Once the balloon is gone the cat walks again; a tap then gives template talk, whose
        // mood "d" makes it dance (unless the clock had just sat it down or boxed it: lazy talk).
        Thread.sleep(1100);
        tapCat(view);
        assertEquals(Wording.TUTORIAL_MESSAGE.length, pref.getInt("tl", 0));
        assertTrue(neko.getBalloon().isPrintNow());
        String a = action().getClass().getSimpleName();
        assertTrue(a, a.equals("ActionDance") || a.equals("ActionSit") || a.equals("ActionBox"));
    }
}
