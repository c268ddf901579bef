/*
 * Robolectric tests open MainActivity with both names set and check what its header, background
 * and buttons show and start. The first test covers the starting state: each button's target
 * screen, the hidden fortune button and new-record mark, and the wallpaper button's system request
 * with its failure toast. The second test stores extra words and record flags before the room is
 * built. It then changes the record and wallpaper state while the room is stopped, so the resume
 * must refresh the buttons.
 */
package com.evtevex.nyankorotalk;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.evtevex.nyankorotalk.record.RecordActivity;
import com.evtevex.nyankorotalk.record.RecordDef;
import com.evtevex.nyankorotalk.record.RecordPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The room, from the launcher with both names set. The cat is never brought up here. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    @Before
    public void namesAndPattern() {
        Host.names("タマ", "ゆう");
        // Same pattern in every test: BgActivity caches it per JVM.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("bg_pattern", 3).commit();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what this click
     * started. If nothing started, the chained call throws NullPointerException.
     */
    private static String clickOpens(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void roomShowsHeaderButtonsAndBackground() {
        MainActivity room = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(room.isFinishing());
        assertEquals("タマのお部屋", Host.text(room, R.id.header_title));
        // With bg_pattern set to 3 in @Before, the room's layout uses main_bg_repeat_chainp as its
        // background.
        assertEquals(R.drawable.main_bg_repeat_chainp, Host.background(room.findViewById(R.id.activity_ll)));

        assertEquals(SettingsActivity.class.getName(), clickOpens(room, R.id.header_imageButton_right));
        assertEquals(NoteActivity.class.getName(), clickOpens(room, R.id.main_imageButton_note));
        assertEquals(TeachActivity.class.getName(), clickOpens(room, R.id.main_imageButton_teach));
        assertEquals(RecordActivity.class.getName(), clickOpens(room, R.id.main_imageButton_record));
        assertEquals(View.GONE, room.findViewById(R.id.main_imageButton_fortunetelling).getVisibility());
        assertEquals(View.INVISIBLE, room.findViewById(R.id.main_imageView_new_record).getVisibility());

        // Wallpaper not set: the button asks the system to show this app's live wallpaper.
        View wp = room.findViewById(R.id.main_imageButton_bg);
        assertEquals(View.VISIBLE, wp.getVisibility());
        wp.performClick();
        Intent sys = shadowOf(room).getNextStartedActivity();
        // The request names this app's LiveWallService in the live-wallpaper component extra.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", sys.getAction());
        assertEquals(new ComponentName(room, LiveWallService.class),
                sys.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        // A device with no screen for that request: the room stays and says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        wp.performClick();
        assertEquals(room.getString(R.string.start_activity_error), ShadowToast.getTextOfLatestToast());
        assertFalse(room.isFinishing());
    }

    @Test
    public void recordsAndWallpaperChangeTheButtonsOnResume() throws Exception {
        // 8 seeded words + 2 = 10: the 10-word record becomes new. The 5-each record's gift is
        // received (and seen).
        WordDatabaseHelper db = new WordDatabaseHelper(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 2; i++) {
            // Each new word goes into the FOOD category; two of them plus the 8 existing words
            // reach the 10-word count.
            Word w = new Word(); w.word = "w" + i; w.category = Def.FOOD.id;
            db.insertNewWord(w);
        }
        db.close();
        RecordPrefHelper rec = new RecordPrefHelper(RuntimeEnvironment.getApplication());
        String fortune = RecordDef.RCRD_WORD_5_EACH_ALL.keyBase;
        // With the 5-each record recorded, its gift received and its arrival seen, the fortune
        // button shows. The new-record mark comes from the 10-word record, whose arrival is not
        // yet seen.
        rec.putRecorded(fortune);
        rec.putGiftRecieved(fortune);
        rec.putAlreadyArrival(fortune);

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity room = c.get();
        assertEquals(View.VISIBLE, room.findViewById(R.id.main_imageView_new_record).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.main_imageButton_fortunetelling).getVisibility());
        assertEquals(FortuneTellingActivity.class.getName(), clickOpens(room, R.id.main_imageButton_fortunetelling));

        // The record is seen and this app's wallpaper gets set while the room is in the background.
        rec.putAlreadyArrival(RecordDef.RCRD_WORD_10.keyBase);
        // The permission is granted first so setWallpaperComponent can run. With this app's
        // component as the wallpaper, the room hides its wallpaper button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        WallpaperManager.getInstance(room).setWallpaperComponent(new ComponentName(room, LiveWallService.class));
        // The full background-and-return cycle runs so the changes made while the room was stopped
        // are picked up on resume.
        c.pause().stop().restart().start().resume();
        assertEquals(View.INVISIBLE, room.findViewById(R.id.main_imageView_new_record).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.main_imageButton_bg).getVisibility());
    }
}
