/*
 * Drives backup and restore through the settings screen and BackupHelper under Robolectric, and
 * checks that words, default preferences and record states survive a round trip through backup.dat
 * in the nyankorotalk folder of external storage. Each test stores the names, writes a backup with
 * the takeover dialog or backup(), changes local data, then restores and compares. The device id
 * is fixed before each test because restore rekeys records to the current id and restores none
 * when the backup had no id. Failure paths are checked by the latest toast text and by the local
 * data left in place.
 */
package com.evtevex.nyankorotalk;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;

import com.evtevex.nyankorotalk.record.RecordPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Hand over (takeover) and take over (data load) through backup.dat. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    /**
     * Shared by every test: the application context, its default preferences, and the folder that
     * the takeover dialog offers by default, which takeover() asserts against.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
    private final File folder = new File(Environment.getExternalStorageDirectory(), "nyankorotalk");

    /**
     * Runs before each test so that every backup is made under a known device id; the rekey test
     * later swaps it for another id, then for null.
     */
    @Before
    public void deviceId() {
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /**
     * Opens a fresh helper for each check and closes it, so the query sees whatever a restore just
     * wrote; the category is always Def.FOOD.id.
     */
    private boolean hasWord(String w) {
        WordDatabaseHelper db = new WordDatabaseHelper(ctx);
        boolean found = db.checkExistingWord(w, Def.FOOD.id);
        db.close();
        return found;
    }

    /**
     * Names are stored before MainActivity is built; with empty names the launcher route leads to
     * the introduction instead, which the last test relies on.
     */
    private static SettingsActivity openSettings() {
        Host.names("タマ", "ゆき");
        return Host.settings(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Settings → takeover → OK into the default folder. */
    private File takeover(SettingsActivity s) {
        // The dialog must offer the default folder before OK is pressed, and backup.dat must then
        // exist there, so a later data load reads from the same place.
        Dialog d = Host.open(s, R.id.settings_ll_takeover, 2000);
        assertEquals(folder.getPath(), Host.text(d, R.id.dialog_takeover_path));
        Host.click(d, R.id.dialog_button_ok, 2000);
        File backup = new File(folder, "backup.dat");
        assertTrue(backup.exists());
        return backup;
    }

    @Test
    public void takeoverThenDataLoadRestoresWordsSettingsAndRecords() {
        SettingsActivity s = openSettings();
        WordDatabaseHelper db = new WordDatabaseHelper(ctx);
        // Three kinds of data go into one backup: a word row, a default preference and a record
        // state.
        long apple = db.insertNewWord(Host.word(0, "りんご", Def.FOOD.id));
        db.close();
        pref.edit().putLong("balloon_print_msec", 7000L).commit();
        new RecordPrefHelper(ctx).putData("key_word10", 0x11);
        takeover(s);

        // After the backup, each of the three is changed locally: the word is deleted, the balloon
        // time is shortened and the record is zeroed. The data load must bring all three back.
        db = new WordDatabaseHelper(ctx);
        db.deleteWord(apple);
        db.close();
        pref.edit().putLong("balloon_print_msec", 1000L).commit();
        new RecordPrefHelper(ctx).putData("key_word10", 0);

        Dialog d = Host.open(s, R.id.settings_ll_dataload, 2000);
        // With backup.dat present, the dialog shows the delete caution, since the load replaces
        // local data.
        assertEquals(ctx.getString(R.string.dialog_dataload_caution_delete), Host.text(d, R.id.dialog_message2));
        Host.click(d, R.id.dialog_button_ok, 2000);
        assertEquals(ctx.getString(R.string.dialog_dataload_done), ShadowToast.getTextOfLatestToast());
        assertTrue(hasWord("りんご"));
        assertEquals(7000L, pref.getLong("balloon_print_msec", 0));
        assertEquals(0x11, new RecordPrefHelper(ctx).getState("key_word10"));
    }

    @Test
    public void restoreRekeysRecordsForTheNewDevice() throws Exception {
        // An empty backup table restores nothing and leaves the settings alone.
        pref.edit().putInt("tl", 3).commit();
        assertFalse(new BackupHelper(ctx).restore());
        assertEquals(3, pref.getInt("tl", 0));

        // A boolean, two ints, a record state and an install time go into the backup, so the
        // restore is checked for each kind of value.
        pref.edit().putBoolean("supertalk", false).putInt("opr_doubletap", 0).putInt("tl", 5).commit();
        RecordPrefHelper old = new RecordPrefHelper(ctx);
        old.putData("key_item30", 0x111);
        old.putInstallTime(123456789L);
        assertTrue(new BackupHelper(ctx).backup());

        // Both preference stores are wiped and the device id is changed, so anything read back
        // came from the backup, and the records must be found under the new device's keys.
        pref.edit().clear().commit();
        ctx.getSharedPreferences("rcrd", Context.MODE_PRIVATE).edit().clear().commit();
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "fedcba9876543210");
        assertTrue(new BackupHelper(ctx).restore());

        assertFalse(pref.getBoolean("supertalk", true));
        assertEquals(0, pref.getInt("opr_doubletap", 1));
        assertEquals(5, pref.getInt("tl", 0));
        // After restore, versioncode must match the installed package's version code.
        assertEquals(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode,
                pref.getInt("versioncode", -1));
        RecordPrefHelper now = new RecordPrefHelper(ctx);
        assertEquals(0x111, now.getState("key_item30"));
        assertEquals(123456789L, now.getInstallTime());

        // A backup made with no device id restores no records, and keeps the ones there are.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        new RecordPrefHelper(ctx).putData("key_word10", 0x11);
        assertTrue(new BackupHelper(ctx).backup());
        assertFalse(new BackupHelper(ctx).restore());
        assertEquals(0x11, new RecordPrefHelper(ctx).getState("key_word10"));
    }

    @Test
    public void newerBackupIsRefused() {
        SettingsActivity s = openSettings();
        File backup = takeover(s);
        // The backup is an SQLite file, so raising its user_version one past
        // DatabaseHelper.getDBVersion() makes it newer than the app's own database.
        SQLiteDatabase file = SQLiteDatabase.openDatabase(backup.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        file.setVersion(DatabaseHelper.getDBVersion() + 1);
        file.close();
        // A word added after the backup shows whether the refused load left the local data alone.
        WordDatabaseHelper db = new WordDatabaseHelper(ctx);
        db.insertNewWord(Host.word(0, "みかん", Def.FOOD.id));
        db.close();

        Host.click(Host.open(s, R.id.settings_ll_dataload, 2000), R.id.dialog_button_ok, 2000);
        assertEquals(ctx.getString(R.string.dialog_dataload_error_version), ShadowToast.getTextOfLatestToast());
        assertTrue(hasWord("みかん"));
        // A refused load must also leave no backup.dat copy in the app's database folder.
        assertFalse(ctx.getDatabasePath("backup.dat").exists());
    }

    @Test
    public void aBackupThatCannotBeWrittenOrReadIsReported() {
        SettingsActivity s = openSettings();
        WordDatabaseHelper db = new WordDatabaseHelper(ctx);
        db.insertNewWord(Host.word(0, "みかん", Def.FOOD.id));
        db.close();
        // backup.dat is a folder there, so the copy can neither write nor read it.
        assertTrue(new File(folder, "backup.dat").mkdirs());

        // Takeover reports the failed write with its own error toast; data load then reports the
        // failed read with the catch-all error text, not the version one.
        Host.click(Host.open(s, R.id.settings_ll_takeover, 2000), R.id.dialog_button_ok, 2000);
        assertEquals(ctx.getString(R.string.dialog_takeover_error), ShadowToast.getTextOfLatestToast());

        Host.click(Host.open(s, R.id.settings_ll_dataload, 2000), R.id.dialog_button_ok, 2000);
        assertEquals(ctx.getString(R.string.dialog_dataload_error_etc), ShadowToast.getTextOfLatestToast());
        assertTrue(hasWord("みかん"));
    }

    @Test
    public void okGreyedOutInAFolderWithoutBackup() {
        SettingsActivity s = openSettings();
        takeover(s);
        Dialog d = Host.open(s, R.id.settings_ll_dataload, 2000);
        // After a takeover, the default folder holds backup.dat, so OK is orange and has a
        // listener.
        View ok = d.findViewById(R.id.dialog_button_ok);
        assertEquals(R.drawable.button_orange, Host.background(ok));
        assertTrue(ok.hasOnClickListeners());

        // The folder picker: up one level to the storage root, which holds no backup.dat.
        d.findViewById(R.id.dialog_takeover_path).performClick();
        Dialog picker = Host.dialog(s, "dialog", 2000);
        GridView dirs = picker.findViewById(R.id.dialog_color_gridView);
        dirs.performItemClick(dirs.getAdapter().getView(0, null, dirs), 0, 0);
        Host.click(picker, R.id.dialog_button_ok, 2000);
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), Host.text(d, R.id.dialog_takeover_path));
        // Moving to a folder without backup.dat greys OK, drops its listener and swaps the caution
        // text for the not-found one.
        assertEquals(R.drawable.button_gray, Host.background(ok));
        assertFalse(ok.hasOnClickListeners());
        assertEquals(ctx.getString(R.string.dialog_dataload_caution_notfound), Host.text(d, R.id.dialog_message2));
    }

    @Test
    public void dataLoadFromTheIntroOpensTheRoom() {
        takeover(openSettings());
        Host.names("", ""); // the new phone, before naming

        // Only create() is run, since with empty names MainActivity finishes and starts the
        // introduction; the intro's data load dialog is found under the "dialog" tag.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).create().get();
        IntroductionActivity intro = Host.started(first, IntroductionActivity.class).get();
        intro.findViewById(R.id.introduction_button_dataload).performClick();
        Host.click(Host.dialog(intro, "dialog", 2000), R.id.dialog_button_ok, 2000);

        // A successful load from the intro finishes the intro and starts MainActivity, whose
        // header then shows the restored cat name.
        assertTrue(intro.isFinishing());
        MainActivity main = Host.started(intro, MainActivity.class).get();
        assertFalse(main.isFinishing());
        assertEquals(ctx.getString(R.string.header_title_room, "タマ"), Host.text(main, R.id.header_title));
    }
}
