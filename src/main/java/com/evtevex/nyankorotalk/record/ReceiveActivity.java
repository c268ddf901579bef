/*
 * Shows the gift screen for one achievement record. The record key comes from the launching
 * intent, the record is marked as received, and then a Receive subclass is chosen by comparing the
 * record's keyBase with the RecordDef constants. That subclass sets the layout and drives the
 * content. Window focus changes are passed through to it so it can start its frame animation.
 */
package com.evtevex.nyankorotalk.record;

import android.content.Intent;
import android.os.Bundle;

import com.evtevex.nyankorotalk.BgActivity;
import com.evtevex.nyankorotalk.R;
import com.evtevex.nyankorotalk.WordDatabaseHelper;

public class ReceiveActivity extends BgActivity{
	
	private Record record;
	private Receive receiveAction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//レコードを参照
		Intent intent = getIntent();
		String recordKey = intent.getStringExtra("record_key");
		RecordPrefHelper rcrdPHelper = new RecordPrefHelper(this);
		// Looked up by keyBase; the returned Record supplies keyBase and titleStrId for the
		// branches in initialize.
		record = rcrdPHelper.getRecordByKeyBase(recordKey);
		
		//受け取りステータス変更
		RecordPrefHelper recordPrefHelper = new RecordPrefHelper(this);
		// The received status is stored in onCreate, before any UI is built, so leaving the screen
		// early still stores it.
		recordPrefHelper.putGiftRecieved(recordKey);
		
		//初期化
		initialize();
	}
	
	private void initialize() {
		WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(this);
		String ownerName = wordDBHelper.getOwnerName();
		String nekoName = wordDBHelper.getNekoName();
		wordDBHelper.close();
		
		// Each branch builds a Receive subclass whose constructor calls setContentView. The
		// message and the cat line are formatted with the owner name, the cat name and the
		// record's title string.
		if(record.keyBase.equals(RecordDef.RCRD_WORD_10.keyBase)){
			String message =  getString(R.string.record_word10_get_message, ownerName, nekoName, getString(record.titleStrId));
			String nekoMessage = getString(R.string.record_word10_nekomessage, ownerName, nekoName, getString(record.titleStrId));
			receiveAction = new RecieveMessage(this, R.drawable.animlist_stay_left, nekoMessage, message);
		}else if(record.keyBase.equals(RecordDef.RCRD_WORD_100.keyBase)){
			String message =  getString(R.string.record_word100_get_message, ownerName, nekoName, getString(record.titleStrId));
			String nekoMessage  = getString(R.string.record_word100_nekomessage, ownerName, nekoName, getString(record.titleStrId));
			receiveAction = new RecieveMessage(this, R.drawable.animlist_kindness_front, nekoMessage, message);
		}else if(record.keyBase.equals(RecordDef.RCRD_WORD_5_EACH_ALL.keyBase)){
			receiveAction = new RecieveFortuneTelling(this);
		}else if(record.keyBase.equals(RecordDef.RCRD_ITEM_30.keyBase)){
            String message =  getString(R.string.record_item30_get_message, ownerName, nekoName, getString(record.titleStrId));
            String nekoMessage  = getString(R.string.record_item30_nekomessage, ownerName, nekoName, getString(record.titleStrId));
            receiveAction = new RecieveMessage(this, R.drawable.animlist_inbox_front, nekoMessage, message);
        }
		
		// Runs after the branch above, so the background goes onto the layout the chosen subclass
		// just set.
		setBackGround();
	}
	
	@Override
	public void onWindowFocusChanged (boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		
		// Delegated so the subclass starts its AnimationDrawable in response to focus changes.
		receiveAction.onWindowFocusChanged(hasFocus);
	}
}
