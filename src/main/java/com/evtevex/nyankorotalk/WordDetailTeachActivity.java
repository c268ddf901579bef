/*
 * Screen where the user teaches the cat about one word. It loads the word named by the word_rowid
 * extra, shows up to three questions from the word's category with a spinner of answers for each,
 * and saves the answers when OK is pressed. initialize runs after setContentView because it looks
 * up views. Spinner listeners write each choice straight into word.type, and onClick stores that
 * Word through updateWord and closes the screen. Question and option texts are format strings
 * filled with the owner name, the cat's name and the word.
 */
package com.evtevex.nyankorotalk;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * 詳細画面（教える編)
 */
public class WordDetailTeachActivity extends BgActivity implements View.OnClickListener {

    /**
     * One layout per question slot; the array length caps how many questions show and sets the
     * size of questionll and listener.
     */
    private static final int[] QUESTION_LAYOUT_ID = {
            R.id.worddetail_ll_question1,
            R.id.worddetail_ll_question2,
            R.id.worddetail_ll_question3
    };

    private Word word;
    private long rowId; // 言葉のRowId
    private LinearLayout[] questionll = new LinearLayout[QUESTION_LAYOUT_ID.length];
    private SpinnerOnItemSelectedListener[] listener = new SpinnerOnItemSelectedListener[QUESTION_LAYOUT_ID.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail_teach);
        AdView adView = (AdView) this.findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // 背景設定
        setBackGround();

        // Bundleから言葉のRowIdを取得
        rowId = getIntent().getLongExtra("word_rowid", 0);

        // OKボタン
        Button okBtn = (Button) findViewById(R.id.worddetail_button_ok);
        okBtn.setOnClickListener(this);

        initialize();
    }

    /**
     * DBより言葉を検索
     */
    private void initialize(){
        WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(this);
        // 言葉取得
        word = wordDBHelper.getWordById(rowId);
        // 飼い主とねこの名前を取得
        String ownerName = wordDBHelper.getOwnerName();
        String nekoName = wordDBHelper.getNekoName();
        //開放
        wordDBHelper.close();
        // 問題文を表示
        Def.Category category = Def.CATEGORY[word.category];
        final int questionNum = category.question.length;
        for( int i=0; i<questionll.length; i++ ){
            questionll[i] = (LinearLayout) findViewById(QUESTION_LAYOUT_ID[i]);
            // Slots beyond the category's question count are hidden instead of filled.
            if( questionNum <= i ){
                questionll[i].setVisibility(View.GONE);
                continue;
            }
            TextView questionTv = (TextView) questionll[i].findViewById(R.id.question_textView);
            questionTv.setText(getString(category.question[i].questionId, ownerName, nekoName, word.word));

            // 選択肢を表示
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
            for(int j=0; j<category.question[i].optionId.length; j++){
                adapter.add(getString(category.question[i].optionId[j], ownerName, nekoName, word.word));
            }
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            Spinner optionSpinner = (Spinner) questionll[i].findViewById(R.id.question_spinner);
            optionSpinner.setAdapter(adapter);
            // The stored type value for question i is used directly as the spinner position, so
            // the option order in the category definition must match the stored values.
            optionSpinner.setSelection(word.type[i]);
            // Spinnerイベントリスナー
            listener[i] = new SpinnerOnItemSelectedListener(i);
            // The listener is attached after the initial selection is set; from then on each
            // selection updates word.type[i].
            optionSpinner.setOnItemSelectedListener(listener[i]);

        }
        // タイトル
        HeaderUtil headerUtil = new HeaderUtil(this, false);
        headerUtil.setTitle(this, getString(R.string.header_title_worddetailteach, word.word));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // XMLで定義したアニメーション
        ImageView img = (ImageView) this.findViewById(R.id.worddetail_imageView_neko);
        // Runs on every focus change; the image's background must be an AnimationDrawable, or the
        // cast fails.
        AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
        frameAnimation.start();
    }

    @Override
    public void onClick(View v) {
        // OKボタンクリック
        // 選択肢を更新
        WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(this);
        // Saves the whole Word to its row, including any answers the spinners put into word.type.
        wordDBHelper.updateWord(word);
        wordDBHelper.close();
        // メッセージ
        Toast.makeText(getApplicationContext(), "覚えたにゃ～", Toast.LENGTH_LONG).show();

        // 終了
        finish();
    }

    /**
     * スピナー変更リスナー
     * ユーザの回答を保持するだけ
     */
    class SpinnerOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        int index;
        int activeId;

        public SpinnerOnItemSelectedListener(int index){
            this.index = index;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Spinner spinner = (Spinner)parent;
            activeId = spinner.getSelectedItemPosition();
            // Only the in-memory Word changes here; nothing is written to the database until OK is
            // pressed.
            word.type[index] = activeId; // 位置 = optionIdとする
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }


}
