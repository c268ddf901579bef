package com.evtevex.nyankorotalk;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13 (balloon dialogs), 14 (backgrounds), 16 (talk settings) and 18 (balloon width). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
    private ActivityController<MainActivity> main;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The device's status bar: Robolectric's SystemUi (package-private) shows none by default. */
    private static void statusBar(String behavior) throws Exception {
        Class<?> ui = Class.forName("org.robolectric.shadows.SystemUi");
        Object display = ReflectionHelpers.callStaticMethod(ui, "systemUiForDefaultDisplay");
        ReflectionHelpers.callInstanceMethod(display, "setStatusBarBehavior", ClassParameter.from(
                Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"),
                ReflectionHelpers.getStaticField(ui, behavior)));
    }

    /** Launcher with both names set, then the room's settings button. */
    private SettingsActivity openSettings() {
        WordDatabaseHelper db = new WordDatabaseHelper(ctx);
        Word cat = new Word();
        cat.rowid = 1; cat.word = "タマ"; cat.category = Def.NEKO.id;
        db.updateWord(cat);
        cat.rowid = 2; cat.word = "ゆき"; cat.category = Def.OWNER.id;
        db.updateWord(cat);
        db.close();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.header_imageButton_right).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return s;
    }

    private static Dialog open(SettingsActivity s, int row) {
        s.findViewById(row).performClick();
        idle();
        return ((DialogFragment) s.getSupportFragmentManager().findFragmentByTag("SettingsActivity")).getDialog();
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String desc(SettingsActivity s, int row) {
        return ((TextView) s.findViewById(row).findViewById(R.id.settings_line_description)).getText().toString();
    }

    private static int background(android.app.Activity a) {
        return shadowOf(a.findViewById(R.id.activity_ll).getBackground()).getCreatedFromResId();
    }

    /** A finger taps the seek bar at x and lifts. */
    private static void tap(SeekBar bar, float x) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void balloonTimeAndFontSizeStoreOnOkOnly() {
        SettingsActivity s = openSettings();
        Dialog d = open(s, R.id.settings_ll_balloontime);
        SeekBar bar = d.findViewById(R.id.dialog_balloontime_seekBar);
        assertEquals(9, bar.getMax());
        assertEquals("5秒", text(d, R.id.dialog_message));
        tap(bar, 0);
        assertEquals("1秒", text(d, R.id.dialog_message));
        click(d, R.id.dialog_button_cancel);
        assertFalse(pref.contains("balloon_print_msec"));
        d = open(s, R.id.settings_ll_balloontime);
        tap(d.findViewById(R.id.dialog_balloontime_seekBar), 10000);
        click(d, R.id.dialog_button_ok);
        assertEquals(10000L, pref.getLong("balloon_print_msec", 0));

        d = open(s, R.id.settings_ll_balloomfontsize);
        click(d, R.id.radio0);
        click(d, R.id.dialog_button_cancel);
        assertFalse(pref.contains("balloon_font_size"));
        d = open(s, R.id.settings_ll_balloomfontsize);
        assertTrue(((RadioButton) d.findViewById(R.id.radio2)).isChecked());
        click(d, R.id.radio3);
        click(d, R.id.dialog_button_ok);
        assertEquals(3, pref.getInt("balloon_font_size", -1));
    }

    @Test
    public void backgroundPatternAndWallpaperPicture() throws Exception {
        SettingsActivity s = openSettings();
        Dialog d = open(s, R.id.settings_ll_bg_app);
        GridView grid = d.findViewById(R.id.dialog_bgpattern_gridView);
        assertEquals(9, grid.getCount());
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        click(d, R.id.dialog_button_ok);
        assertEquals(4, pref.getInt("bg_pattern", 0));
        assertEquals(s.getString(R.string.bgname_4), desc(s, R.id.settings_ll_bg_app));
        assertEquals(Def.BG_PATTERN_REP_ID[4], background(s));
        main.pause().resume();
        assertEquals(Def.BG_PATTERN_REP_ID[4], background(main.get()));

        // The home screen's picture is shown in the wallpaper background dialog.
        WallpaperManager.getInstance(ctx).setBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        d = open(s, R.id.settings_ll_bg_lwp);
        Bitmap shown = ((BitmapDrawable) ((ImageView) d.findViewById(R.id.dialog_orgimg_imageView)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        click(d, R.id.dialog_bg_lwp_orgimg);
        click(d, R.id.dialog_button_ok);
        assertTrue(pref.getBoolean("bg_lwp", false));
        assertEquals(s.getString(R.string.settings_bg_lwp_orgimg), desc(s, R.id.settings_ll_bg_lwp));
    }

    @Test
    public void talkSettings() throws Exception {
        statusBar("STANDARD_STATUS_BAR");
        SettingsActivity s = openSettings();
        CheckBox superTalk = s.findViewById(R.id.settings_ll_supertalk).findViewById(R.id.settings_line_checkBox);
        superTalk.performClick();
        assertFalse(pref.getBoolean("supertalk", true));
        assertEquals(s.getString(R.string.settings_supertalk_desc_off, "タマ"), desc(s, R.id.settings_ll_supertalk));

        Dialog d = open(s, R.id.settings_ll_doubletap);
        Spinner spinner = d.findViewById(R.id.dialog_doubletap_spinner);
        assertEquals(Def.StartupScreen.TEACH.ordinal(), spinner.getSelectedItemPosition());
        spinner.setSelection(Def.StartupScreen.MAIN.ordinal());
        idle();
        click(d, R.id.dialog_button_ok);
        assertEquals(Def.StartupScreen.MAIN.ordinal(), pref.getInt("opr_doubletap", -1));
        assertEquals(s.getString(R.string.dialog_doubletap_appli), desc(s, R.id.settings_ll_doubletap));

        d = open(s, R.id.settings_ll_information);
        click(d, R.id.dialog_button_open_nim);
        Intent store = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.evtevex.nyankoroiconmaker",
                store.getAction() + " " + store.getDataString());
        click(d, R.id.dialog_button_open);
        Intent web = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https", web.getAction() + " " + web.getData().getScheme());
        click(d, R.id.dialog_button_close);

        // The area below the status bar: its top is the display height minus the window's.
        d = open(s, R.id.settings_ll_lwp_notification_area);
        click(d, R.id.dialog_notification_area_checkbox);
        click(d, R.id.dialog_button_ok);
        Point size = new Point();
        s.getWindowManager().getDefaultDisplay().getSize(size);
        int top = size.y - s.findViewById(R.id.activity_ll).getHeight();
        assertTrue(top > 0);
        assertEquals(top, pref.getInt("lwp_area_top", -1));
        assertTrue(pref.getBoolean("lwp_area_limit", false));
        assertEquals(s.getString(R.string.settings_nortification_erea_on), desc(s, R.id.settings_ll_lwp_notification_area));
    }

    @Test
    public void notificationAreaLockedOffWhenTopUnknown() throws Exception {
        statusBar("NO_STATUS_BAR");
        pref.edit().putBoolean("lwp_area_limit", true).commit();
        SettingsActivity s = openSettings();
        Dialog d = open(s, R.id.settings_ll_lwp_notification_area);
        CheckBox box = d.findViewById(R.id.dialog_notification_area_checkbox);
        assertFalse(box.isEnabled());
        assertEquals(s.getString(R.string.dialog_notification_area_checkbox_unrecongnition), box.getText().toString());
        click(d, R.id.dialog_button_ok);
        assertFalse(pref.getBoolean("lwp_area_limit", true));
    }

    private static Dialog showWidthDialog(SettingsActivity s) {
        DialogBalloonWidth dialog = new DialogBalloonWidth();
        Bundle args = new Bundle();
        args.putString("argument_dialog_title", "ふきだしの幅");
        dialog.setArguments(args);
        dialog.show(s.getSupportFragmentManager(), "width");
        idle();
        return dialog.getDialog();
    }

    @Test
    public void balloonWidthDialog() {
        SettingsActivity s = openSettings();
        Dialog d = showWidthDialog(s);
        assertEquals("ふきだしの幅", text(d, R.id.dialog_title));
        SeekBar bar = d.findViewById(R.id.dialog_balloontime_seekBar);
        assertEquals((int) (s.getResources().getDisplayMetrics().widthPixels * 0.7f), bar.getMax());
        int cat = BitmapFactory.decodeResource(s.getResources(), R.drawable.neko_walk1).getWidth();
        assertEquals(cat + (int) (cat * 0.1f), bar.getProgress());
        tap(bar, 0);
        click(d, R.id.dialog_button_cancel);
        assertFalse(pref.contains("balloon_width"));

        d = showWidthDialog(s);
        bar = d.findViewById(R.id.dialog_balloontime_seekBar);
        tap(bar, 10000);
        click(d, R.id.dialog_button_ok);
        assertEquals(bar.getMax(), pref.getInt("balloon_width", -1));
        bar = showWidthDialog(s).findViewById(R.id.dialog_balloontime_seekBar);
        assertEquals(bar.getMax(), bar.getProgress());
    }
}
