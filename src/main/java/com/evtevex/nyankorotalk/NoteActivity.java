/*
 * Shows the words stored in the database as a sortable list, with a header naming the cat, an ad
 * banner and an entry animation. initialize builds the whole screen from scratch on create and
 * again on restart. It loads the words and the name from WordDatabaseHelper, restores the sort
 * column and direction from the default SharedPreferences, draws the header arrows and fills the
 * list. Tapping a sort header changes the shared sortType and asc fields, then redraws the arrows,
 * re-sorts the same word list and saves the choice. Tapping a row opens WordInfoActivity with that
 * word's rowid.
 */
package com.evtevex.nyankorotalk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class NoteActivity extends BgActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	/**
	 * Words loaded by the latest initialize call; each header tap re-sorts this list instead of
	 * querying the database again.
	 */
	private List<Word> objects;
	/**
	 * Fallbacks used when no sort setting has been saved yet, giving ascending order by ID.
	 */
	private static final SortType DEFAULT_SORT_TYPE=SortType.ID;
	private static final boolean DEFAULT_ASC=true;

	private enum SortType{
		ID,CATEGORY,WORD,INTELLIGIVILITY;
	}
	/**
	 * Current sort column and direction. readSortTypeInPreference sets both before changeSortUi or
	 * setListView reads them, and SortOnClickListener changes them on each header tap.
	 */
	private SortType sortType;
	private boolean asc;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rebuilds the whole screen, so the list, name and sort state are read again from the
		// database and preferences whenever the activity comes back into view.
		initialize();
	}

	private void initialize(){
		// Inflating the layout again on each call replaces the earlier views, so the ad, the
		// listeners and the animation below are all set up anew each time.
		setContentView(R.layout.activity_note);

		//広告を表示する
		AdView adView = (AdView) findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		//背景
		setBackGround();


		// データベースより単語リストと名前を取得
		WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(this);
		// The name is read from the same helper before it is closed, and it fills the header
		// title's format argument.
		objects = wordDBHelper.getAllWord();
		String nekoName = wordDBHelper.getNekoName();
		wordDBHelper.close();

		//ヘッダーを設定する
		HeaderUtil headerUtil=new HeaderUtil(this,false);
		headerUtil.setTitle(this, getString(R.string.header_title_note, nekoName));

		//ソート設定を読み込んで設定する
		readSortTypeInPreference();
		changeSortUi();

		// 一覧表示
		setListView(objects);

		//リスナ
		SortOnClickListener sortOnClickListener=new SortOnClickListener();
		(((LinearLayout)findViewById(R.id.note_sortll_id))).setOnClickListener(sortOnClickListener);
		(((LinearLayout)findViewById(R.id.note_sortll_category))).setOnClickListener(sortOnClickListener);
		(((LinearLayout)findViewById(R.id.note_sortll_word))).setOnClickListener(sortOnClickListener);
		(((LinearLayout)findViewById(R.id.note_sortll_intelligibility))).setOnClickListener(sortOnClickListener);


		// 画面遷移アニメーションを行う activity_inを読み込み
		// アニメーションをViewに読ませる
		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.activity_in);
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll_note);
		// Keeps the animation's end state after it finishes, so the layout doesn't jump back to
		// its starting transform.
		anim.setFillAfter(true);
		LayoutAnimationController lac = new LayoutAnimationController(anim);
		ll.setLayoutAnimation(lac);
		ll.startLayoutAnimation();
	}

	/**
	 * リストをセットする
	 */
	private void setListView(List<Word> objects){
		// アダプターを設定
		NoteAdapter customAdapter = new NoteAdapter(getApplicationContext(), 0, objects);

		//ソートする
		if(asc){//昇順
			// asc and sortType together pick one of eight comparators; for example, sortType WORD
			// with asc false sorts with WordingComparatorDesc.
			switch (sortType) {
			case ID: customAdapter.sort(new WordComparator.IdComparatorAsc()); break;
			case CATEGORY: customAdapter.sort(new WordComparator.CategoryComparatorAsc()); break;
			case WORD: customAdapter.sort(new WordComparator.WordingComparatorAsc()); break;
			case INTELLIGIVILITY: customAdapter.sort(new WordComparator.IntelligivilityComparatorAsc()); break;
			default:break;
			}
		}else{//降順
			switch (sortType) {
			case ID: customAdapter.sort(new WordComparator.IdComparatorDesc()); break;
			case CATEGORY: customAdapter.sort(new WordComparator.CategoryComparatorDesc()); break;
			case WORD: customAdapter.sort(new WordComparator.WordingComparatorDesc()); break;
			case INTELLIGIVILITY: customAdapter.sort(new WordComparator.IntelligivilityComparatorDesc()); break;
			default:break;
			}
		}

		// リスト取得

		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(customAdapter);
		// リスナー登録(クリックされたときのリスナー）
		listView.setOnItemClickListener(this);
		listView.setScrollingCacheEnabled(false);

		// コンテキストメニューを登録
		registerForContextMenu(listView);
	}

	// リスト項目が選択された時のイベント
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 項目を取得
		Word item = (Word) listView.getItemAtPosition(position);

		// 語句情報Activityを起動（語句のrowidを引数として渡す）
		Intent intent = new Intent(NoteActivity.this, WordInfoActivity.class);
		// Only the rowid travels in the Intent, under the key word_rowid.
		intent.putExtra("word_rowid",item.rowid);
		// If the start throws, the message is printed and a toast is shown, and this screen stays
		// open.
		try{
			startActivity(intent);
		}catch(Exception ex){
			System.out.println(ex.getMessage());
			Toast.makeText(this, R.string.start_activity_error, Toast.LENGTH_LONG).show();
		}
	}

	// オーバーライドし、フェードアウトアニメーションを付ける
	public void finish() {
		// activity_outを読み込み
		// アニメーションをViewに読ませる
		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.activity_out);
		// Same animation setup as initialize but with activity_out; super.finish is called right
		// after the animation is started.
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll_note);
		anim.setFillAfter(true);
		LayoutAnimationController lac = new LayoutAnimationController(anim);
		ll.setLayoutAnimation(lac);
		ll.startLayoutAnimation();
		super.finish();
	}

	/**
	 * ソートのためのUI変更を行う
	 */
	private void changeSortUi(){
		// ソートUIのリセット
		resetSortUi();

		// ソート対象の見出しTextViewを取得
		TextView targetTv=null;
		// resetSortUi has already put the neutral icon on all four headers, so after this switch
		// only the active column carries an arrow.
		switch (sortType) {
		case ID: targetTv=(TextView)findViewById(R.id.note_textView_head_id); break;
		case CATEGORY: targetTv=(TextView)findViewById(R.id.note_textView_head_category); break;
		case WORD: targetTv=(TextView)findViewById(R.id.note_textView_head_word); break;
		case INTELLIGIVILITY: targetTv=(TextView)findViewById(R.id.note_textView_head_intelligibility); break;
		default:break;
		}

		//ソートの種類に合わせて矢印を描く
		if(asc){//昇順
			// icon_sort_top marks ascending and icon_sort_bottom descending, drawn to the right of
			// the header text.
			targetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_top, 0);
		}else{//降順
			targetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_bottom, 0);
		}
	}

	/**
	 * ソートのためのUIをリセットする
	 */
	private void resetSortUi(){
		//覚えた順
		TextView idTv=(TextView)findViewById(R.id.note_textView_head_id);
		// Each header gets the neutral icon_sort on its right; the other three drawable slots are
		// given 0, so they stay empty.
		idTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort, 0);
		//カテゴリ
		TextView categoryTv=(TextView)findViewById(R.id.note_textView_head_category);
		categoryTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort, 0);
		//単語
		TextView wordTv=(TextView)findViewById(R.id.note_textView_head_word);
		wordTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort, 0);
		//分かりやすさ
		TextView intelligibilityTv=(TextView)findViewById(R.id.note_textView_head_intelligibility);
		intelligibilityTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort, 0);
	}

	/**
	 * 現在のsortTypeをPreferenceに書き込む
	 */
	private void writeSortTypeInPreference(){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// The column is stored by its enum ordinal, so reordering SortType would change what saved
		// values mean; column and direction are committed in two separate edits.
		pref.edit().putInt("note_sorttype", sortType.ordinal()).commit();
		pref.edit().putBoolean("note_sort_asc", asc).commit();
	}

	/**
	 * Preferenceからsort方法を読み込む
	 */
	private void readSortTypeInPreference(){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// The stored ordinal indexes SortType.values() directly, so it must be 0 to 3; when
		// nothing is saved, the defaults give ID ascending.
		int sortTypeIndex=pref.getInt("note_sorttype", DEFAULT_SORT_TYPE.ordinal());
		asc=pref.getBoolean("note_sort_asc", DEFAULT_ASC);
		sortType=SortType.values()[sortTypeIndex];
	}


	/**
	 * ソートラベルがタップされた時のリスナー
	 */
	class SortOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			//同じ列なら昇順/降順を切り替え、別の列なら昇順にする
			if(v.getId()==R.id.note_sortll_id){
				// Tapping the current column flips the direction, and tapping another column
				// resets it to ascending. For example, from ID ascending, tapping ID gives ID
				// descending, and then tapping the word header gives WORD ascending.
				if(sortType==SortType.ID){
					asc=(asc)?false:true;
				}else{
					asc=true;
				}
				sortType=SortType.ID;
			}
			else if(v.getId()==R.id.note_sortll_category){
				if(sortType==SortType.CATEGORY){
					asc=(asc)?false:true;
				}else{
					asc=true;
				}
				sortType=SortType.CATEGORY;
			}
			else if(v.getId()==R.id.note_sortll_word){
				if(sortType==SortType.WORD){
					asc=(asc)?false:true;
				}else{
					asc=true;
				}
				sortType=SortType.WORD;
			}
			else if(v.getId()==R.id.note_sortll_intelligibility){
				if(sortType==SortType.INTELLIGIVILITY){
					asc=(asc)?false:true;
				}else{
					asc=true;
				}
				sortType=SortType.INTELLIGIVILITY;
			}
			// sortType and asc are already updated at this point. The arrows are redrawn and the
			// cached words re-sorted without a database read, then the choice is saved so the next
			// initialize restores it.
			changeSortUi();
			setListView(objects);

			//ソートの並び順を保持する
			writeSortTypeInPreference();
		}

	}
}
