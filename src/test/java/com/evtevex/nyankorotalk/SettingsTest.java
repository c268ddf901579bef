/*
 * Robolectric tests open SettingsActivity from the room and work its dialogs, checking that values
 * reach the default shared preferences and the row descriptions. Each test begins with
 * openSettings, which stores the names, builds MainActivity into the main field and opens settings
 * from it. statusBar must run before that, because the status bar decides the window height that
 * the notification-area dialog reads. Dialogs are opened and buttons clicked through Host, with a
 * wait after each step. Seek bars are moved by a touch at a chosen x, where 0 is the left end and
 * 10000 lies past the right end.
 */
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
import android.preference.PreferenceManager;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The balloon dialogs, the backgrounds, the talk settings and the balloon width dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The asserts read this directly. An absent key is checked with contains, which tells "never
     * saved" apart from a saved default.
     */
    private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
    /**
     * Set by openSettings; the background test drives this controller to show that the room picks
     * up a new pattern on resume.
     */
    private ActivityController<MainActivity> main;

    /** The device's status bar: Robolectric's SystemUi (package-private) shows none by default. */
    private static void statusBar(String behavior) throws Exception {
        // SystemUi and its StatusBarBehavior are reached by reflection. behavior is the name of a
        // static field of SystemUi, such as STANDARD_STATUS_BAR or NO_STATUS_BAR, and is passed to
        // the default display's setStatusBarBehavior.
        Class<?> ui = Class.forName("org.robolectric.shadows.SystemUi");
        Object display = ReflectionHelpers.callStaticMethod(ui, "systemUiForDefaultDisplay");
        ReflectionHelpers.callInstanceMethod(display, "setStatusBarBehavior", ClassParameter.from(
                Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"),
                ReflectionHelpers.getStaticField(ui, behavior)));
    }

    /** Launcher with both names set, then the room's settings button. */
    private SettingsActivity openSettings() {
        // With both names stored, the launcher opens the room rather than first-run naming, so
        // Host.settings can reach settings from the room's button.
        Host.names("タマ", "ゆき");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        SettingsActivity s = Host.settings(main.get());
        Host.idle(2000);
        return s;
    }

    private static String desc(SettingsActivity s, int row) {
        return ((TextView) s.findViewById(row).findViewById(R.id.settings_line_description)).getText().toString();
    }

    /** A finger taps the seek bar at x and lifts. */
    private static void tap(SeekBar bar, float x) {
        // The touch is at half the bar's height, so only x picks the value; an x past the width
        // lands at the right end.
        Host.tap(bar::dispatchTouchEvent, x, bar.getHeight() / 2f, 1);
        Host.idle(2000);
    }

    @Test
    public void balloonTimeAndFontSizeStoreOnOkOnly() {
        SettingsActivity s = openSettings();
        Dialog d = Host.open(s, R.id.settings_ll_balloontime, 2000);
        SeekBar bar = d.findViewById(R.id.dialog_balloontime_seekBar);
        // The bar has ten steps, shown and stored as whole seconds. Progress 0 reads "1秒" and the
        // right end stores 10000 ms, so a step is (progress + 1) × 1000 ms and the starting "5秒"
        // is progress 4.
        assertEquals(9, bar.getMax());
        assertEquals("5秒", Host.text(d, R.id.dialog_message));
        tap(bar, 0);
        assertEquals("1秒", Host.text(d, R.id.dialog_message));
        Host.click(d, R.id.dialog_button_cancel, 2000);
        // Cancel leaves the key absent, not just at its old value.
        assertFalse(pref.contains("balloon_print_msec"));
        d = Host.open(s, R.id.settings_ll_balloontime, 2000);
        tap(d.findViewById(R.id.dialog_balloontime_seekBar), 10000);
        Host.click(d, R.id.dialog_button_ok, 2000);
        assertEquals(10000L, pref.getLong("balloon_print_msec", 0));

        d = Host.open(s, R.id.settings_ll_balloomfontsize, 2000);
        Host.click(d, R.id.radio0, 2000);
        Host.click(d, R.id.dialog_button_cancel, 2000);
        assertFalse(pref.contains("balloon_font_size"));
        d = Host.open(s, R.id.settings_ll_balloomfontsize, 2000);
        // With nothing stored, radio2 is checked by default. OK stores the chosen radio's index, 3
        // for radio3.
        assertTrue(((RadioButton) d.findViewById(R.id.radio2)).isChecked());
        Host.click(d, R.id.radio3, 2000);
        Host.click(d, R.id.dialog_button_ok, 2000);
        assertEquals(3, pref.getInt("balloon_font_size", -1));
    }

    @Test
    public void backgroundPatternAndWallpaperPicture() throws Exception {
        SettingsActivity s = openSettings();
        Dialog d = Host.open(s, R.id.settings_ll_bg_app, 2000);
        GridView grid = d.findViewById(R.id.dialog_bgpattern_gridView);
        assertEquals(9, grid.getCount());
        // Item 4 is clicked with its own view, position 4 and id 4. OK stores 4, and both the
        // description and the settings background follow that pattern.
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        Host.click(d, R.id.dialog_button_ok, 2000);
        assertEquals(4, pref.getInt("bg_pattern", 0));
        assertEquals(s.getString(R.string.bgname_4), desc(s, R.id.settings_ll_bg_app));
        assertEquals(Def.BG_PATTERN_REP_ID[4], Host.background(s.findViewById(R.id.activity_ll)));
        // The room shows the new pattern after a pause and resume.
        main.pause().resume();
        assertEquals(Def.BG_PATTERN_REP_ID[4], Host.background(main.get().findViewById(R.id.activity_ll)));

        // The home screen's picture is shown in the wallpaper background dialog.
        WallpaperManager.getInstance(ctx).setBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // The 40×30 bitmap set as the home screen picture must come back at the same size in the
        // dialog's image view.
        d = Host.open(s, R.id.settings_ll_bg_lwp, 2000);
        Bitmap shown = ((BitmapDrawable) ((ImageView) d.findViewById(R.id.dialog_orgimg_imageView)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        // Choosing the original-picture option and then OK stores bg_lwp as true and changes the
        // row's description.
        Host.click(d, R.id.dialog_bg_lwp_orgimg, 2000);
        Host.click(d, R.id.dialog_button_ok, 2000);
        assertTrue(pref.getBoolean("bg_lwp", false));
        assertEquals(s.getString(R.string.settings_bg_lwp_orgimg), desc(s, R.id.settings_ll_bg_lwp));
    }

    @Test
    public void talkSettings() throws Exception {
        // A standard status bar makes the window shorter than the display, so the area top worked
        // out below is above 0.
        statusBar("STANDARD_STATUS_BAR");
        SettingsActivity s = openSettings();
        CheckBox superTalk = s.findViewById(R.id.settings_ll_supertalk).findViewById(R.id.settings_line_checkBox);
        // The checkbox saves at once with no dialog. Turned off, it stores false, and the
        // description then names the cat.
        superTalk.performClick();
        assertFalse(pref.getBoolean("supertalk", true));
        assertEquals(s.getString(R.string.settings_supertalk_desc_off, "タマ"), desc(s, R.id.settings_ll_supertalk));

        Dialog d = Host.open(s, R.id.settings_ll_doubletap, 2000);
        Spinner spinner = d.findViewById(R.id.dialog_doubletap_spinner);
        // The dialog opens on TEACH when nothing is stored. Choosing MAIN stores its ordinal, and
        // the row then shows the app text.
        assertEquals(Def.StartupScreen.TEACH.ordinal(), spinner.getSelectedItemPosition());
        spinner.setSelection(Def.StartupScreen.MAIN.ordinal());
        Host.idle(2000);
        Host.click(d, R.id.dialog_button_ok, 2000);
        assertEquals(Def.StartupScreen.MAIN.ordinal(), pref.getInt("opr_doubletap", -1));
        assertEquals(s.getString(R.string.dialog_doubletap_appli), desc(s, R.id.settings_ll_doubletap));

        d = Host.open(s, R.id.settings_ll_information, 2000);
        Host.click(d, R.id.dialog_button_open_nim, 2000);
        Intent store = shadowOf(s).getNextStartedActivity();
        // The first button views a store page through a market URI; for the second, only its https
        // scheme is checked.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.evtevex.nyankoroiconmaker",
                store.getAction() + " " + store.getDataString());
        Host.click(d, R.id.dialog_button_open, 2000);
        Intent web = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https", web.getAction() + " " + web.getData().getScheme());
        Host.click(d, R.id.dialog_button_close, 2000);

        // The area below the status bar: its top is the display height minus the window's.
        d = Host.open(s, R.id.settings_ll_lwp_notification_area, 2000);
        Host.click(d, R.id.dialog_notification_area_checkbox, 2000);
        Host.click(d, R.id.dialog_button_ok, 2000);
        Point size = new Point();
        s.getWindowManager().getDefaultDisplay().getSize(size);
        // Example: an 800-px high display with a 760-px window gives top 40. The dialog stores
        // that value under lwp_area_top along with lwp_area_limit true.
        int top = size.y - s.findViewById(R.id.activity_ll).getHeight();
        assertTrue(top > 0);
        assertEquals(top, pref.getInt("lwp_area_top", -1));
        assertTrue(pref.getBoolean("lwp_area_limit", false));
        assertEquals(s.getString(R.string.settings_nortification_erea_on), desc(s, R.id.settings_ll_lwp_notification_area));
    }

    @Test
    public void notificationAreaLockedOffWhenTopUnknown() throws Exception {
        // With no status bar the top cannot be worked out. The checkbox is disabled with an
        // explanation, and OK turns lwp_area_limit off even though it was stored as true.
        statusBar("NO_STATUS_BAR");
        pref.edit().putBoolean("lwp_area_limit", true).commit();
        SettingsActivity s = openSettings();
        Dialog d = Host.open(s, R.id.settings_ll_lwp_notification_area, 2000);
        CheckBox box = d.findViewById(R.id.dialog_notification_area_checkbox);
        assertFalse(box.isEnabled());
        assertEquals(s.getString(R.string.dialog_notification_area_checkbox_unrecongnition), box.getText().toString());
        Host.click(d, R.id.dialog_button_ok, 2000);
        assertFalse(pref.getBoolean("lwp_area_limit", true));
    }

    private static Dialog showWidthDialog(SettingsActivity s) {
        // The dialog is built directly with its title argument. show commits a fragment
        // transaction, so getDialog is read only after the idle that lets that transaction run.
        DialogBalloonWidth dialog = new DialogBalloonWidth();
        Bundle args = new Bundle();
        args.putString("argument_dialog_title", "ふきだしの幅");
        dialog.setArguments(args);
        dialog.show(s.getSupportFragmentManager(), "width");
        Host.idle(2000);
        return dialog.getDialog();
    }

    @Test
    public void balloonWidthDialog() {
        SettingsActivity s = openSettings();
        Dialog d = showWidthDialog(s);
        assertEquals("ふきだしの幅", Host.text(d, R.id.dialog_title));
        SeekBar bar = d.findViewById(R.id.dialog_balloontime_seekBar);
        // The bar's maximum is 70 % of the display width, truncated; a 1080-px wide display gives
        // 756.
        assertEquals((int) (s.getResources().getDisplayMetrics().widthPixels * 0.7f), bar.getMax());
        int cat = BitmapFactory.decodeResource(s.getResources(), R.drawable.neko_walk1).getWidth();
        // With nothing stored, the bar starts at the cat bitmap's width plus a truncated 10 %, so
        // a 95-px cat gives 95 + 9 = 104.
        assertEquals(cat + (int) (cat * 0.1f), bar.getProgress());
        tap(bar, 0);
        Host.click(d, R.id.dialog_button_cancel, 2000);
        // Cancel after moving the bar leaves balloon_width unset.
        assertFalse(pref.contains("balloon_width"));

        d = showWidthDialog(s);
        bar = d.findViewById(R.id.dialog_balloontime_seekBar);
        tap(bar, 10000);
        Host.click(d, R.id.dialog_button_ok, 2000);
        // Tapping past the right end stores the maximum, and the next dialog opens at that stored
        // value.
        assertEquals(bar.getMax(), pref.getInt("balloon_width", -1));
        bar = showWidthDialog(s).findViewById(R.id.dialog_balloontime_seekBar);
        assertEquals(bar.getMax(), bar.getProgress());

        // Dragged to the left end, OK stores no less than the cat's width plus 10 %.
        d = showWidthDialog(s);
        tap(d.findViewById(R.id.dialog_balloontime_seekBar), 0);
        Host.click(d, R.id.dialog_button_ok, 2000);
        // The left end of the bar is 0, yet OK stores the minimum width; for a 95-px cat that
        // minimum is 104.
        assertEquals(cat + (int) (cat * 0.1f), pref.getInt("balloon_width", -1));
    }
}
