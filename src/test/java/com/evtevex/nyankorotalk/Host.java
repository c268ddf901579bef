/*
 * Collects the helpers that the Robolectric tests here share. It advances the paused main looper,
 * turns the intent an activity started into a built and set-up activity, fetches dialogs from the
 * fragment manager by tag, and feeds MotionEvents to any view's dispatchTouchEvent. Data setup
 * writes straight to the word and template databases through their helpers, opening and closing
 * one helper per call. Waits are in looper time, so delayed posts run without real sleeping.
 */
package com.evtevex.nyankorotalk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtevex.nyankorotalk.neko.Neko;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the tests (the main looper, the screens the app starts, the dialogs
 * it shows, a finger's taps) and the data setup's part (names, words, templates).
 */
public final class Host {

    private Host() {
    }

    /** Lets the main looper run for ms. */
    public static void idle(long ms) {
        // Only the main looper advances; posts due within ms run, and later ones stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The tests pass rowid 0 when inserting and the target row when updating.
     */
    public static Word word(long rowid, String text, int category) {
        Word w = new Word();
        w.rowid = rowid;
        w.word = text;
        w.category = category;
        return w;
    }

    /** Data setup: the cat's name in row 1, the owner's in row 2. */
    public static void names(String cat, String owner) {
        // Rows 1 and 2 are updated in place, not inserted; empty names bring back the unnamed
        // state that sends the launcher to the introduction.
        WordDatabaseHelper db = new WordDatabaseHelper(RuntimeEnvironment.getApplication());
        db.updateWord(word(1, cat, Def.NEKO.id));
        db.updateWord(word(2, owner, Def.OWNER.id));
        db.close();
    }

    /** Data setup: the only usual template is the given one. */
    public static void onlyTemplate(String text, int f1, int f2, int f3, String mood) {
        TemplateDatabaseHelper db = new TemplateDatabaseHelper(RuntimeEnvironment.getApplication());
        // Rows of template_type 32 are deleted first, so the inserted row is the only one of that
        // type; format4 is always 0.
        db.getWritableDatabase().execSQL("delete from template_table where template_type = 32");
        db.getWritableDatabase().execSQL("insert into template_table(template, template_type, format1, format2,"
                + " format3, format4, mood, time) values(?, 32, ?, ?, ?, 0, ?, '')",
                new Object[]{text, f1, f2, f3, mood});
        db.close();
    }

    /** Builds and sets up cls from intent, which must name it. */
    public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        // Failing here on a mismatched component shows which screen the app really started, before
        // anything is built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The activity from started last, which must be cls, built and set up. */
    public static <T extends Activity> ActivityController<T> started(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, so each start can be followed
        // once; if nothing was started, the null intent fails in start.
        return start(cls, shadowOf(from).getNextStartedActivity());
    }

    /** Data setup: both names stored; then the room from the launcher with its surface sized. */
    public static MainActivity roomWithCat() {
        names("タマ", "ケン");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passes 1080 x 1500 to the room's surface callbacks right after setup, before any test
        // reads the cat's rect.
        roomSurface(main, 1080, 1500);
        return main;
    }

    /** The system's part: the room's surface is sized width x height. */
    public static void roomSurface(MainActivity main, int width, int height) {
        SurfaceView view = main.findViewById(R.id.main_surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder h = shadowOf(view).getFakeSurfaceHolder();
        // Every registered callback gets surfaceChanged with TRANSPARENT as the format; no
        // surfaceCreated is sent.
        for (SurfaceHolder.Callback cb : h.getCallbacks()) {
            cb.surfaceChanged(h, PixelFormat.TRANSPARENT, width, height);
        }
    }

    /** The room's settings button, then the settings screen it starts. */
    /** The wallpaper picker's part: binds LiveWallService and hands its engine a visible surface. */
    public static WallpaperService.Engine wallpaper(int width, int height) {
        // The calls follow a wallpaper host's order: the engine is created, its surface created,
        // then sized, then made visible.
        LiveWallService service = Robolectric.buildService(LiveWallService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, width, height);
        engine.onVisibilityChanged(true);
        return engine;
    }

    public static SettingsActivity settings(MainActivity room) {
        room.findViewById(R.id.header_imageButton_right).performClick();
        return started(room, SettingsActivity.class).get();
    }

    /** After ms, the dialog shown under tag. */
    public static Dialog dialog(FragmentActivity a, String tag, long ms) {
        idle(ms);
        // The tagged fragment is cast to the support DialogFragment; a tag with no fragment gives
        // null and fails with a NullPointerException.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Taps a settings row; the dialog it shows, after ms. */
    public static Dialog open(SettingsActivity s, int row, long ms) {
        s.findViewById(row).performClick();
        // Settings dialogs are looked up under the tag "SettingsActivity", unlike the
        // introduction's "dialog".
        return dialog(s, "SettingsActivity", ms);
    }

    /** Taps a view of the dialog, then lets ms pass. */
    public static void click(Dialog d, int id, long ms) {
        d.findViewById(id).performClick();
        idle(ms);
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The resource the image view's drawable was made from. */
    public static int image(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The resource the view's background was made from. */
    public static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** A finger taps at (x, y) and lifts, taps times; each DOWN comes 100 ms after the last UP. */
    public static void tap(Consumer<MotionEvent> target, float x, float y, int taps) {
        // Times start at uptimeMillis and step by 150 ms per tap. With two taps, DOWN comes at t
        // and t+150 and UP at t+50 and t+200, leaving 100 ms between an UP and the next DOWN. No
        // looper time passes between the events.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < taps; i++, t += 150) {
            target.accept(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            target.accept(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** Taps at the cat's centre, then 500 ms pass (a single tap is confirmed by then). */
    public static void tapCat(Consumer<MotionEvent> target, int taps) {
        // The cat's rect is read at call time, so the taps land wherever the cat has walked.
        Rect r = Neko.getInstance().getNekoRect();
        tap(target, r.centerX(), r.centerY(), taps);
        idle(500);
    }
}
