/*
 * Lets the user teach the cat a new word: they type it, pick a category in a spinner and press
 * either OK or the "more" button. The spinner lists only the categories from
 * Def.SELECTABLE_TYPE_START_ID onward, and onItemSelected stores the chosen position in
 * selectItem. makeWordData adds the offset back to turn that position into a category index.
 * onClick rejects an empty name, a word already stored in that category, and a full table, then
 * inserts the word through WordDatabaseHelper. OK then closes the screen, while "more" opens
 * WordDetailTeachActivity for the new row.
 */
package com.evtevex.nyankorotalk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TeachActivity extends BgActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	private Spinner typeSpinner;
	/**
	 * Holds a spinner position, not a category index; 0 matches the first listed item before any
	 * selection arrives.
	 */
	private int selectItem = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teach);

        AdView adView = (AdView) findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //back ground
        setBackGround();


		CommonToast.cancel();

		//ヘッダ設定
		new HeaderUtil(this, false).setTitle(this, R.string.header_title_teach);

		Button okBtn = (Button) findViewById(R.id.teach_button_ok);
		okBtn.setOnClickListener(this);
		Button moreBtn = (Button) findViewById(R.id.teach_button_more);
		moreBtn.setOnClickListener(this);

		setSpinner();
	}

	private void setSpinner() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		// The first three categories are left out of the spinner. Spinner position p therefore
		// stands for Def.CATEGORY[p + SELECTABLE_TYPE_START_ID].
		for (int i = Def.SELECTABLE_TYPE_START_ID; i < Def.CATEGORY.length; i++) { //idetc以外
			adapter.add(getResources().getString(Def.CATEGORY[i].strId));
		}
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner = (Spinner) findViewById(R.id.teach_spinner);
		typeSpinner.setAdapter(adapter);
		typeSpinner.setOnItemSelectedListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this handler; the check runs first, and v.getId() is only read after
		// a successful insert.
		String name = getEditText();
		// Only a string of length zero is rejected; a name of spaces passes.
		if (!name.equals("")) {
			Word data = makeWordData(name);
			WordDatabaseHelper wordDBhelper = new WordDatabaseHelper(this);
			//すでに今登録しようとしている言葉を覚えていないか確認
			if (wordDBhelper.checkExistingWord(data.word, data.category)) {
				wordDBhelper.close();
				Toast.makeText(getApplicationContext(), "その言葉はもう知ってるにゃ～", Toast.LENGTH_LONG).show();
			//100,000の登録を超えないかをチェック
			} else if (wordDBhelper.countWords() >= Def.WORD_RECOAD_MAX) {
				wordDBhelper.close();
				Toast.makeText(getApplicationContext(), "これ以上覚えられないにゃ～", Toast.LENGTH_LONG).show();
			//登録成功の場合
			} else {
				long rowid = wordDBhelper.insertNewWord(data);
				wordDBhelper.close();
				if (v.getId() == R.id.teach_button_ok) {
					Toast.makeText(getApplicationContext(), "覚えたにゃ～", Toast.LENGTH_LONG).show();
					finish();
				} else if (v.getId() == R.id.teach_button_more) {
					//「おかわり」はこの言葉にする
					Intent intent = new Intent(this, WordDetailTeachActivity.class);
					// The new row id lets the detail screen open the word just saved.
					intent.putExtra("word_rowid", rowid);

					// finish() runs only if the start succeeded; on failure the user stays here,
					// but the word is already stored.
					try {
						startActivity(intent);
						//アクティビティを終了
						finish();
					} catch (Exception e) {
						Toast.makeText(this, "エラー。もう一度、試してください。", Toast.LENGTH_LONG).show();
					}
				}
			}
		} else {
			Toast.makeText(getApplicationContext(), "名前が空だにゃ", Toast.LENGTH_LONG).show();
		}

	}

	private String getEditText() {
		EditText editText = (EditText) findViewById(R.id.teach_editText);
		return editText.getText().toString();
	}

	private Word makeWordData(String name) {
		Word data = new Word();
		data.word = name;
		// Spinner position 0 becomes category Def.SELECTABLE_TYPE_START_ID, and position 1 becomes
		// that value plus 1.
		data.category = selectItem + Def.SELECTABLE_TYPE_START_ID; //idetc以外
		return data;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Spinner spinner = (Spinner) parent;
		// Reads the position from the spinner instead of the position argument; for a spinner both
		// give the same value.
		selectItem = spinner.getSelectedItemPosition();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
