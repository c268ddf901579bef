/*
 * Copies selected app settings and progress records from shared preferences into backup_table in
 * the inherited database, and later writes them back. Each row holds a key in str, the value as
 * text in data1 and a group tag in data2, so restore can read the two groups with separate
 * queries. restore rebuilds preferences only from rows that backup has written. It replaces app
 * settings first, and replaces records only when a device id row exists.
 */
package com.evtevex.nyankorotalk;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.evtevex.nyankorotalk.record.Record;
import com.evtevex.nyankorotalk.record.RecordDef;
import com.evtevex.nyankorotalk.record.RecordPrefHelper;
import com.evtevex.nyankorotalk.record.RecordUT;
import com.evtevex.nyankorotalk.record.Util;

import java.util.HashMap;
import java.util.Map;

public class BackupHelper extends DatabaseHelper {

    /**
     * Mirrors one backup_table row: key, value as text, and group tag.
     */
    class BackupData {
        String key;
        String data;
        int type;
    }

    /**
     * Group tags stored in data2. restore filters on these exact values, so changing them hides
     * rows written with the old values.
     */
    private static int PREF_TYPE_APP = 0;
    private static int PREF_TYPE_REC = 1;

    /**
     * Row key for the device id in the record group. restore leaves records untouched when this
     * row is absent.
     */
    private static String DEVICE_ID = "did";

    private Context context;
    private SharedPreferences appPref;
    /**
     * Separate preference file for records; backup reads each count from it under its encrypted
     * key name.
     */
    private SharedPreferences recPref;

    public BackupHelper(Context c) {
        super(c);
        context = c;
        appPref = PreferenceManager.getDefaultSharedPreferences(context);
        recPref = context.getSharedPreferences("rcrd", Context.MODE_PRIVATE);
    }

    /**
     * Deletes every row first, so each key appears once and restore's maps get one value per key.
     * Every value is turned into text: a font size of 14 becomes "14" and a boolean true becomes
     * "true". The method always returns true.
     */
    public boolean backup() {
        db.delete("backup_table", null, null);

        ContentValues cv;
        String data;
        // App間でほしい情報
        {
            data = Long.toString(appPref.getLong("balloon_print_msec", Def.BALLOON_PRINT_DEFAULT_MSEC));
            cv = new ContentValues();
            insertToContentValues(cv, "balloon_print_msec", data, PREF_TYPE_APP);
            db.insert("backup_table", null, cv);
        }
        {
            data = Integer.toString(appPref.getInt("balloon_font_size", Def.FONT_SIZE_DEFAULT));
            cv = new ContentValues();
            insertToContentValues(cv, "balloon_font_size", data, PREF_TYPE_APP);
            db.insert("backup_table", null, cv);
        }
        {
            data = Integer.toString(appPref.getInt("tl", 0));
            cv = new ContentValues();
            insertToContentValues(cv, "tl", data, PREF_TYPE_APP);
            db.insert("backup_table", null, cv);
        }
        {
            data = Boolean.toString(appPref.getBoolean("supertalk", true));
            cv = new ContentValues();
            insertToContentValues(cv, "supertalk", data, PREF_TYPE_APP);
            db.insert("backup_table", null, cv);
        }
        {
            data = Integer.toString(appPref.getInt("opr_doubletap",
                    Def.DEFAULT_STARTUP_SCREEN.ordinal()));
            cv = new ContentValues();
            insertToContentValues(cv, "opr_doubletap", data, PREF_TYPE_APP);
            db.insert("backup_table", null, cv);
        }
        {
            data = Integer.toString(appPref.getInt("bg_pattern", Def.BG_PATTERN_DEFAULT));
            cv = new ContentValues();
            insertToContentValues(cv, "bg_pattern", data, PREF_TYPE_APP);
            db.insert("backup_table", null, cv);
        }
        // Rec系

        {
            // The Android ID of the device making the backup is stored so that restore can build
            // its RecordUT from it.
            String deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            cv = new ContentValues();
            insertToContentValues(cv, DEVICE_ID, deviceId, PREF_TYPE_REC);
            db.insert("backup_table", null, cv);
        }

        RecordUT ut = new RecordUT(context, null);

        Util util = new Util();
        util.getInstallTime(context);
        // 記録
        {
            cv = new ContentValues();
            // The string is copied without decoding. It is null when the preference is unset, and
            // restore then skips the install time.
            data = recPref.getString("record", null);
            // 暗号化レコード 入れる
            insertToContentValues(cv, "record", data, PREF_TYPE_REC);
            db.insert("backup_table", null, cv);
        }

        // Each record is saved under its encrypted key. Only non-zero counts get a row, so a
        // record at 0 leaves no row and restore does not write it.
        for (Record e : RecordDef.RECORD) {

            String keyEnc = ut.encrypt(e.keyBase);

            int value = recPref.getInt(keyEnc, 0);
            if (value != 0) {
                cv = new ContentValues();
                insertToContentValues(cv, keyEnc, Integer.toString(value), PREF_TYPE_REC);
                db.insert("backup_table", null, cv);
            }
        }
        return true;

    }

    /**
     * Returns false when either group has no rows or the device id row is missing. App settings
     * are already replaced before the record group is checked, so a false result can still have
     * changed preferences.
     */
    public boolean restore() {
        String query = "select str,data1,data2 from backup_table where data2 = "
                + PREF_TYPE_APP + ";";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        }

        Map<String, String> preAppData = new HashMap<String, String>();
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            try {
                preAppData.put(cursor.getString(0), cursor.getString(1));
            } catch (NullPointerException e) {
                cursor.close();
                return false;
            }
            cursor.moveToNext();
        }
        cursor.close();

        // Clearing all default preferences makes any setting missing from the backup fall back to
        // its default. The current version code is written back right after because it is not
        // stored in the backup.
        appPref.edit().clear().commit();
        // VERCODE
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            appPref.edit().putInt("versioncode", packageInfo.versionCode).commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String loadData;
        // Each value is parsed back to its original type; for example, "3000" becomes a long for
        // balloon_print_msec. Keys missing from the backup are left unset.
        if ((loadData = preAppData.get("balloon_print_msec")) != null) {
            appPref.edit().putLong("balloon_print_msec", Long.parseLong(loadData)).commit();
        }
        if ((loadData = preAppData.get("balloon_font_size")) != null) {
            appPref.edit().putInt("balloon_font_size", Integer.parseInt(loadData)).commit();
        }
        if ((loadData = preAppData.get("tl")) != null) {
            appPref.edit().putInt("tl", Integer.parseInt(loadData)).commit();
        }
        if ((loadData = preAppData.get("supertalk")) != null) {
            appPref.edit().putBoolean("supertalk", Boolean.parseBoolean(loadData)).commit();
        }
        if ((loadData = preAppData.get("opr_doubletap")) != null) {
            appPref.edit().putInt("opr_doubletap", Integer.parseInt(loadData)).commit();
        }
        if ((loadData = preAppData.get("bg_pattern")) != null) {
            appPref.edit().putInt("bg_pattern", Integer.parseInt(loadData)).commit();
        }

        // /////////////rec
        String query2 = "select str,data1,data2 from backup_table where data2 = "
                + PREF_TYPE_REC + ";";
        cursor = db.rawQuery(query2, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        }

        Map<String, String> preRecData = new HashMap<String, String>();
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            try {
                preRecData.put(cursor.getString(0), cursor.getString(1));
            } catch (NullPointerException e) {
                cursor.close();
                return false;
            }
            cursor.moveToNext();
        }
        cursor.close();

        String backupDeviceId = preRecData.get(DEVICE_ID);
        if (backupDeviceId == null) {
            return false;
        }
        // Cleared only once the device id is known, so a backup without one keeps the records.
        recPref.edit().clear().commit();
        // クラス作り直し
        RecordPrefHelper recPrefHelper = new RecordPrefHelper(context);

        // Built with the device id read from the backup rather than the current device's. Both the
        // install time decryption and the encrypted record key lookups below go through this
        // instance.
        RecordUT ut = new RecordUT(context, backupDeviceId);
        // 各レコード復号後 recPrefHelper経由で入れる
        // INSTALL
        {
            String encInstallTime = preRecData.get("record");
            System.out.println("installday dataload");
            if (encInstallTime != null) {
                String decInstallTime = ut.decrypt(encInstallTime);
                recPrefHelper.putInstallTime(Long.parseLong(decInstallTime));
            }
        }
        for (Record e : RecordDef.RECORD) {
            // Looks up each record by its key passed through ut.encrypt, the form backup used as
            // the row key. It then writes through recPrefHelper under the plain keyBase, and zero
            // values are skipped.
            String loadRecData = preRecData.get(ut.encrypt(e.keyBase));
            if (loadRecData != null) {
                int recvalue = Integer.parseInt(loadRecData);
                if (recvalue != 0) {
                    recPrefHelper.putData(e.keyBase, recvalue);
                }
            }
        }
        return true;
    }

    /**
     * Fills the three backup_table columns; the caller inserts cv afterwards.
     */
    private void insertToContentValues(ContentValues cv, String key, String data, int type) {
        cv.put("str", key);
        cv.put("data1", data);
        cv.put("data2", type);

    }

}
