/*
 * Holds the achievement definitions and the constants used to store their state in preferences.
 * Each Record constant takes its arguments in the order title, hideTitle, condition,
 * hideCondition, gift, giftStrId, hideGift, keyBase. RECORD lists them in the order used for ids
 * and iteration.
 */
package com.evtevex.nyankorotalk.record;

import com.evtevex.nyankorotalk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordDef {
	
	//記録を保持するPreferenceファイル名
	public static final String RECORD_PREF_NAME = "rcrd";
	public static final String RECORD_PREF_LONG_INSTALL_TIME = "record";
	
	public static final long INSTALL_TIME_NOT_FOUND = -1;
 
	//レコードの状態
	public static final int NOT_FOUND = 0x00;
	public static final int RECORDED = 0x01;
	public static final int RECEIVED = 0x100;
	public static final int ALREADY_ARRIVAL = 0x10;
	
	public static final int NEW_ARRIVAL_RESULT = 0x01;
	/**
	 * 0x11 covers the RECORDED and ALREADY_ARRIVAL bits; NEW_ARRIVAL_RESULT has the same value as
	 * RECORDED.
	 */
	public static final int NEW_ARRIVAL_MASK = 0x11;
	
	//定義保持
	public static final Record RCRD_WORD_10 = new Record(R.string.record_word10_title,false,
			R.string.record_word10_condition,false,
			true,R.string.record_word10_gift,false,
			"key_word10");
	
	public static final Record RCRD_WORD_100 = new Record(R.string.record_word100_title,true,
			R.string.record_word100_condition,false,
			true,R.string.record_word100_gift,true,
			"key_word100");
	
	public static final Record RCRD_WORD_5_EACH_ALL = new Record(R.string.record_5eachall_title,true,
			R.string.record_5eachall_condition,false,
			true,R.string.record_5eachall_gift,false,
			"key_5eachall");

    public static final Record RCRD_ITEM_30 = new Record(R.string.record_item30_title,true,
            R.string.record_item30_condition,true,
            true,R.string.record_item30_gift,false,
            "key_item30");
    
	/**
	 * The order differs from the declaration order: RCRD_ITEM_30 comes before
	 * RCRD_WORD_5_EACH_ALL. The list can't be modified, and the anonymous ArrayList subclass
	 * carries its own serialVersionUID.
	 */
	public static final List<Record> RECORD = Collections.unmodifiableList(new ArrayList<Record>() {
		private static final long serialVersionUID = 1L;
		{
			add(RCRD_WORD_10);
			add(RCRD_WORD_100);
            add(RCRD_ITEM_30);
            add(RCRD_WORD_5_EACH_ALL);
		}
	});
}
