/*
 * Lists every achievement in a grid, with the cat's word count and the days since install above it
 * and a banner ad. initialize builds the whole screen. It sets the layout, loads the ad, fills in
 * the counters, reads one Record per index of RecordDef.RECORD through RecordPrefHelper and binds
 * them to the grid via RecordAdapter. Tapping a cell opens RecordInfoActivity with that record's
 * keyBase.
 */
package com.evtevex.nyankorotalk.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evtevex.nyankorotalk.BgActivity;
import com.evtevex.nyankorotalk.HeaderUtil;
import com.evtevex.nyankorotalk.R;
import com.evtevex.nyankorotalk.WordDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BgActivity implements OnItemClickListener{

	private List<Record> objects;
	private GridView gridView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initialize();
	}

	@Override
	protected void onRestart() {
		// initialize rebuilds the layout and reloads every record, so state changed on screens
		// opened from here shows up when the user comes back.
		super.onRestart();
		
		//戻るボタンで再起動されることがある
		initialize();
	}

	private void initialize(){
		// Called on every initialize, replacing the old views, so gridView and the ad view are
		// looked up again afterwards.
		setContentView(R.layout.activity_record);
		
		//AdView
		AdView adView = (AdView)findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		//背景設定
		setBackGround();
		
		//記録表示設定
		setRecord();
		
		//レコードリスト取得
		RecordPrefHelper recPrefHelper = new RecordPrefHelper(this);
		objects = new ArrayList<Record>();
		// One entry per index of RecordDef.RECORD, so grid position i holds the record read for id
		// i.
		for(int i=0;i<RecordDef.RECORD.size();i++){
			Record data = recPrefHelper.getRecordById(i);
			objects.add(data);
		}
		
		//ヘッダー設定
		HeaderUtil headerUtil = new HeaderUtil(this, false);
		headerUtil.setTitle(this, R.string.header_title_record);
		
		//GridView
		setGridView(objects);
	}

	private void setRecord(){
		
		//ことばの数、ねこの名前を取得
	    WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(this);
    	int wordNum = wordDBHelper.countWords();
    	String nekoName = wordDBHelper.getNekoName();
    	wordDBHelper.close();
    	
    	TextView wordNumTitleTv = (TextView)findViewById(R.id.record_textView_wordnum_title);
    	wordNumTitleTv.setText(getString(R.string.record_wordnum, nekoName));
    	
    	TextView wordNumTv = (TextView)findViewById(R.id.record_textView_wordnum);
    	// count_word and count_day are format strings that take the integer count.
    	wordNumTv.setText(getString(R.string.count_word, wordNum));

    	//日数を取得
    	Util installDayUtil = new Util();
    	int installDay = installDayUtil.getDayFromInstall(this);
    	TextView installDayTv = (TextView)findViewById(R.id.record_textView_day);
    	installDayTv.setText(getString(R.string.count_day, installDay));
	}
	
	private void setGridView(List<Record> objects){
		// Uses the application context for the adapter's inflater. The resource id is 0 because
		// RecordAdapter.getView inflates its own layout.
		RecordAdapter customAdapter = new RecordAdapter(getApplicationContext(), 0, objects);
		gridView = (GridView)findViewById(R.id.gridView1);
		gridView.setAdapter(customAdapter);
		gridView.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//アイテムをクリック
		Record item = (Record) gridView.getItemAtPosition(position);
		
		Intent intent = new Intent(this, RecordInfoActivity.class);
		// keyBase is the lookup key; ReceiveActivity reads an extra with the same name,
		// "record_key".
		intent.putExtra("record_key",item.keyBase);
		try {
			startActivity(intent);
		} catch (Exception ex) {
			// A failed start is caught so the list stays open; the message is printed and a toast
			// is shown.
			System.out.println(ex.getMessage());
			Toast.makeText(this, R.string.start_activity_error, Toast.LENGTH_LONG).show();
		}
		
	}
}
