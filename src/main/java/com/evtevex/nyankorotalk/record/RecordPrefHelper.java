/*
 * Keeps each record's progress as an int of bit flags in the private "rcrd" SharedPreferences
 * file, under a key made by encrypting the record's keyBase with RecordUT. Record definitions come
 * from RecordDef.RECORD; getRecordById copies one with Record.createRecord and sets recorded,
 * newArrival and received from the stored flags. The setters OR one flag into the stored int and
 * commit it. The arrival and gift setters skip records with no entry, so putRecorded or putData
 * must create the entry first. The install time is kept separately as an encrypted string.
 */
package com.evtevex.nyankorotalk.record;

import android.content.Context;
import android.content.SharedPreferences;

public class RecordPrefHelper {

    private SharedPreferences pref;
    /**
     * Encryption gives the same output for the same input on one device, so a given keyBase always
     * maps to the same preference key and lookups find earlier writes.
     */
    private RecordUT ut;

    public RecordPrefHelper(Context context) {
        this.pref = context.getSharedPreferences("rcrd", Context.MODE_PRIVATE);
        // Each helper builds its own RecordUT, which runs a key derivation when constructed.
        this.ut = new RecordUT(context, null);
    }

    public Record getRecordByKeyBase(String keyBase) {
        // Linear search: i ends at the matching index, or at the list size when no keyBase
        // matches, and getRecordById answers that index with null.
        int i = 0;
        for(Record r : RecordDef.RECORD) {
            if (keyBase.equals(r.keyBase)) {
                break;
            }
            i++;
        }
        return this.getRecordById(i);
    }

    public Record getRecordById(int recordId) {
        int state;
        Record record;
        if (recordId < RecordDef.RECORD.size() && recordId >= 0) {
            record = Record.createRecord(RecordDef.RECORD.get(recordId));
            String prefKey = this.ut.encrypt(RecordDef.RECORD.get(recordId).keyBase);
            // An absent entry reads as NOT_FOUND, and the definition copy is returned without any
            // flag applied from storage.
            state = this.pref.getInt(prefKey, RecordDef.NOT_FOUND);
        } else {
            return null;
        }

        if (state == RecordDef.NOT_FOUND) {
            return record;
        }

        // Each flag is tested on its own, so recorded, received and arrival bits can appear in any
        // mix.
        if ((state & RecordDef.RECORDED) == RecordDef.RECORDED) {
            record.recorded = true;
        }

        // new arrival: recorded but not yet marked as already arrived
        if ((state & RecordDef.NEW_ARRIVAL_MASK) == RecordDef.NEW_ARRIVAL_RESULT) {
            record.newArrival = true;
        }

        if ((state & RecordDef.RECEIVED) == RecordDef.RECEIVED) {
            record.received = true;
        }

        return record;

    }

    /**
     * Returns the raw flag int, or NOT_FOUND when nothing is stored.
     */
    public int getState(String key) {
        String prefKey = this.ut.encrypt(key);
        return this.pref.getInt(prefKey, RecordDef.NOT_FOUND);
    }

    public void putGiftRecieved(String keyBase) {
        String prefKey = this.ut.encrypt(keyBase);
        int now = this.pref.getInt(prefKey, RecordDef.NOT_FOUND);
        if (now == RecordDef.NOT_FOUND) {
            return;
        } else {
            // OR keeps the other bits, so repeating the call changes nothing.
            now = (now | RecordDef.RECEIVED);
            this.pref.edit().putInt(prefKey, now).commit();
        }
    }

    /**
     * Same as the keyBase version, but the keyBase is looked up by index in the definition list.
     */
    public void putGiftRecieved(int recordId) {
        String prefKey = this.ut.encrypt(RecordDef.RECORD.get(recordId).keyBase);
        int now = this.pref.getInt(prefKey, RecordDef.NOT_FOUND);
        if (now == RecordDef.NOT_FOUND) {
            return;
        } else {
            now = (now | RecordDef.RECEIVED);
            this.pref.edit().putInt(prefKey, now).commit();
        }
    }

    public void putAlreadyArrival(String keyBase) {
        String prefKey = this.ut.encrypt(keyBase);
        int now = this.pref.getInt(prefKey, RecordDef.NOT_FOUND);
        if (now == RecordDef.NOT_FOUND) {
            return;
        } else {
            now = (now | RecordDef.ALREADY_ARRIVAL);
            this.pref.edit().putInt(prefKey, now).commit();
        }
    }

    /**
     * Counts the records whose stored flags match the new-arrival pattern and skips those with no
     * entry.
     */
    public int countNewArrivalRecord() {
        int newArrivalRecord = 0;
        for(Record r : RecordDef.RECORD) {
            String prefKey = this.ut.encrypt(r.keyBase);
            int state = this.pref.getInt(prefKey, RecordDef.NOT_FOUND);
            if (state == RecordDef.NOT_FOUND) {
                continue;
            }
            if ((state & RecordDef.NEW_ARRIVAL_MASK) == RecordDef.NEW_ARRIVAL_RESULT) {
                newArrivalRecord++;
            }
        }
        return newArrivalRecord;
    }

    public void putRecorded(String key) {
        String prefKey = this.ut.encrypt(key);
        int now = this.pref.getInt(prefKey, RecordDef.NOT_FOUND);
        // Unlike the gift and arrival setters, this does not skip an absent entry: RECORDED is
        // ORed into the NOT_FOUND default and the result is stored, which creates the entry.
        now = now | RecordDef.RECORDED;
        this.pref.edit().putInt(prefKey, now).commit();
    }

    /**
     * Overwrites the whole flag int and drops any bits set before.
     */
    public void putData(String key, int data) {
        String prefKey = this.ut.encrypt(key);
        this.pref.edit().putInt(prefKey, data).commit();
    }

    public void putInstallTime(long day) {
        // The time is stored as encrypted decimal text under the plain key "record".
        String encDay = this.ut.encrypt(Long.toString(day));
        this.pref.edit().putString("record", encDay).commit();
    }

    public long getInstallTime() {
        String encDay = this.pref.getString("record", null);
        // decrypt returns null for null input or failed decryption, so both cases give
        // INSTALL_TIME_NOT_FOUND.
        String decDay = this.ut.decrypt(encDay);
        if (encDay == null || decDay == null) {
            return RecordDef.INSTALL_TIME_NOT_FOUND;
        } else {
            return Long.parseLong(decDay);
        }
    }

}
