/*
 * Checks achievement conditions against the word database and stores the ones newly met.
 * checkAllRecord goes through RecordDef.RECORD, tests only records whose stored state is NOT_FOUND
 * using the per-key condition methods, and marks those that pass as recorded.
 * checkNewArrivalRecord runs that pass first and then returns the new-arrival count from
 * RecordPrefHelper. The other public checks read a stored received flag or count words directly.
 */
package com.evtevex.nyankorotalk.record;

import android.content.Context;

import com.evtevex.nyankorotalk.Def;
import com.evtevex.nyankorotalk.WordDatabaseHelper;

public class RecordChecker {
	
	Context context;
	
	public RecordChecker(Context context){
		this.context = context;
	}
	
	public int checkNewArrivalRecord(){
		//記録をすべて確認
		checkAllRecord();
		
		//新規到着レコードの数を返す
		RecordPrefHelper recPrefHelper = new RecordPrefHelper(context);
		// Counted after checkAllRecord, so records met during this call are included.
		return recPrefHelper.countNewArrivalRecord();
	}
	
	public void checkAllRecord(){

		RecordPrefHelper recPrefHelper = new RecordPrefHelper(context);

		for(Record r :RecordDef.RECORD){
			int state = recPrefHelper.getState(r.keyBase);
			// Records in any other state are skipped, so their conditions are not tested again.
			if(state==RecordDef.NOT_FOUND){
				if(checkByRecordRecord(r.keyBase)){
					//達成状態を保存
					recPrefHelper.putRecorded(r.keyBase);
				}
			}
		}
	}
	
	//５占い達成チェック
	public boolean checkFortuneTellingRecorded(){
		RecordPrefHelper recPrefHelper = new RecordPrefHelper(context);
		Record fortuneTellingRCRD = recPrefHelper.getRecordByKeyBase(RecordDef.RCRD_WORD_5_EACH_ALL.keyBase);
		// Returns the received flag, not recorded.
		return fortuneTellingRCRD.received;
	}

    //インボックス達成チェック
    public boolean checkInBox(){
        RecordPrefHelper recPrefHelper = new RecordPrefHelper(context);
        Record item30 = recPrefHelper.getRecordByKeyBase(RecordDef.RCRD_ITEM_30.keyBase);
        return item30.received;
    }

	private boolean checkByRecordRecord(String key){
		boolean ret = false;
		if(key.equals(RecordDef.RCRD_WORD_10.keyBase)){
			ret = checkWord10();
		}else if(key.equals(RecordDef.RCRD_WORD_100.keyBase)){
			ret = checkWord100();
		}else if(key.equals(RecordDef.RCRD_WORD_5_EACH_ALL.keyBase)){
			ret = checkWord5EachAll();
		}else if(key.equals(RecordDef.RCRD_ITEM_30.keyBase)){
			ret = checkItem30();
		}
		// An unknown key gives false, so a record without a branch here never becomes recorded.
		return ret;
	}

	public boolean checkWord10(){
		//ことば登録数チェック
	    WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(context);
    	int n = wordDBHelper.countWords();
    	wordDBHelper.close();
		// The threshold is inclusive: exactly 10 words passes.
		return n >= 10 ? true: false;
	}

	public boolean checkWord100(){
		//ことば登録数チェック
	    WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(context);
    	int n = wordDBHelper.countWords();
    	wordDBHelper.close();
		return n >= 100 ? true: false;
	}

	public boolean checkWord5EachAll(){
		//各カテゴリに５つ以上登録されているか
		WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(context);
		int n;
		// Starts at SELECTABLE_TYPE_START_ID, so the first three categories are not counted. Returns false at the
		// first category with fewer than 5 words, closing the helper on both paths.
		for(int i = Def.SELECTABLE_TYPE_START_ID; i < Def.CATEGORY.length; i++){
			n = wordDBHelper.countCategoryWords(Def.CATEGORY[i].id);
			if( n < 5 ){
				wordDBHelper.close();
				return false;
			}
		}
		wordDBHelper.close();
		return true;
	}

    //アイテムためる
    public boolean checkItem30(){
        WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(context);
        // Counts only words in the Def.ITEM category; 30 or more passes.
        int n = wordDBHelper.countCategoryWords(Def.ITEM.id);
        wordDBHelper.close();
        return n >= 30 ? true: false;
    }
}
