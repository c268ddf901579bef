/*
 * Shows one stored word for the row id passed in the intent: a category line, a generated
 * description, and buttons to delete the word or teach it again. setWordInfo rebuilds the whole
 * layout, reads the word and the cat and owner names through WordDatabaseHelper, closes the
 * helper, then fills the views. It runs on create and again on restart. getInfoText turns the
 * word's stored option indexes into option texts and hands them to a per-category builder, which
 * appends one format-string sentence for each answered question.
 */
package com.evtevex.nyankorotalk;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * 単語の情報を表示.
 */
public class WordInfoActivity extends BgActivity implements View.OnClickListener {

	/**
	 * Row id of the displayed word; set once in onCreate and reused by every reload, by the delete
	 * and as the extra for the teach screen.
	 */
	private long rowId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra falls back to row 1 rather than failing, so a caller that forgets
		// word_rowid shows that row's word.
		rowId = getIntent().getLongExtra("word_rowid", 1);



		setWordInfo();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads from the database when the screen comes back, so answers saved on the teach
		// screen are shown; without this the old text would stay on screen.
		setWordInfo();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		//猫の待ち受けアニメーションを実行.
        ImageView img = (ImageView)this.findViewById(R.id.wordinfo_imageView_neko);
        // The cast throws if the layout background is not an AnimationDrawable; this runs on every
        // focus change, losing focus included, and start() is called each time.
        AnimationDrawable frameAnimation = (AnimationDrawable)img.getBackground();
        frameAnimation.start();
	}


	private void setWordInfo(){
		// Setting the content view again replaces all old views, so the listeners, visibility and
		// texts below must be set anew on each call.
		setContentView(R.layout.activity_wordinfo);

		//--- Admob
		AdView adView = (AdView)this.findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		// A fresh ad request is made on every reload, that is on create and on each restart.
		adView.loadAd(adRequest);

		setBackGround();

		//DBを開いて単語を取得.
		WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(this);

		// May be null; then everything inside the null check below is skipped and the fresh layout
		// keeps its default texts, with buttons that have no listeners.
		Word word = wordDBHelper.getWordById(rowId);

		//ネコの名前とオーナーの名前を取得.
		String nekoName = wordDBHelper.getNekoName();
		String ownerName = wordDBHelper.getOwnerName();

		// Closed before the views are filled; the word and both names are already in local
		// variables, so nothing below touches the database.
		wordDBHelper.close();

		//単語を表示.
		if(word != null){
			//単語のinfoを表示.
			TextView index = (TextView)findViewById(R.id.wordinfo_textView_index);
			// word.category is used directly as an index into Def.CATEGORY, so it must lie within
			// that array's bounds.
			index.setText(String.format("%sっていうのは、%sにゃ。", word.word, getResources().getString(Def.CATEGORY[word.category].strId)));

			TextView info = (TextView)findViewById(R.id.wordinfo_textView_info);
			// Only a positive intelligibility builds the per-question text; zero or below gets the
			// fixed sentence.
			if(word.getIntelligibility() > 0){
				//レベル0より高い(ちゃんと読み込む必要あり).
				info.setText(getInfoText(nekoName, ownerName, word));
			}else{
				//レベル0(文字列で適当に読み込ませる).
				info.setText("あとはよく知らないにゃ。");
			}

			//単語を削除するボタン取得.
			Button removeBtn = (Button)findViewById(R.id.wordinfo_button_remove);
			// Words of the cat and owner categories get no listener and an invisible button;
			// INVISIBLE keeps the button's space in the layout, unlike GONE.
			if(!(word.category == Def.NEKO.id || word.category == Def.OWNER.id)){
				removeBtn.setOnClickListener(this);
			}else{
				//ネコかオーナーの削除ボタンは押せないで透明化.
				removeBtn.setVisibility(View.INVISIBLE);
			}

			//「教える」ボタンを取得.
			Button moreBtn = (Button)findViewById(R.id.wordinfo_button_more);
			// The listener is set for every word; onClick treats any view other than the remove
			// button as this one.
			moreBtn.setOnClickListener(this);
			// This checks == 0 rather than <= 0 as above, so a negative intelligibility gets the
			// fixed sentence but the 教え直す label.
			if(word.getIntelligibility() == 0){
				//レベル0の場合は「詳しく教える」に変える.
				moreBtn.setText("詳しく教える");
			}else{
				moreBtn.setText("教え直す");
			}
			
			HeaderUtil headerUtil = new HeaderUtil(this, false);
			// The header title is header_title_wordinfo formatted with the word itself.
			headerUtil.setTitle(this, getString(R.string.header_title_wordinfo, word.word));
		}

	}

	/*
	 * 「忘れた」ボタンを押下されたらその単語を削除して画面を閉じる.
	 * 「教える」ボタンを押下されたら「教える」の画面へ.
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

		// Only the remove button is matched by id; every other click falls to the teach branch.
		if(v.getId() == R.id.wordinfo_button_remove){
			//DBを開いて単語を削除.
			WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(this);
			// The row is deleted and the helper closed before finish, so the word is already gone
			// when the previous screen resumes.
			wordDBHelper.deleteWord(rowId);
			wordDBHelper.close();
			Toast.makeText(this, "忘れたにゃ～", Toast.LENGTH_LONG).show();
			finish();
		}else{
			//詳しいフィーリングを教える画面へ.
			Intent intent = new Intent(this, WordDetailTeachActivity.class);
			// The teach screen gets the same extra key and row id; returning from it triggers
			// onRestart and a reload.
			intent.putExtra("word_rowid", rowId);
			// A failed start is reported by printed message and toast, and this screen stays open.
			try{
				startActivity(intent);
			}catch(Exception ex){
				System.out.println(ex.getMessage());
				Toast.makeText(this, "エラー。もう一度、試してください。", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 単語の情報を生成する.
	 * 
	 * @param nekoName 猫の名前
	 * @param ownerName オーナーの名前
	 * @param word 単語のデータ
	 * @return 単語の情報
	 */
	private String getInfoText(String nekoName, String ownerName, Word word){

		// One slot per question; the loop reads word.type[i] for each slot, so word.type needs at
		// least Def.WORD_TYPE_MAX entries, and the builders read slots 0 to 5, so there must be at
		// least six.
		String[] typeTxt = new String[Def.WORD_TYPE_MAX];

		//ヒットした種別があれば取得.
		for(int i = 0; i <  typeTxt.length; i++){
			if(word.type[i] != Def.OPTION_NO_SET){
				// The stored value is an option index for question i of the word's category; e.g.
				// category c with type[1] == 2 gives the string of
				// Def.CATEGORY[c].question[1].optionId[2].
				typeTxt[i] = getString(Def.CATEGORY[word.category].question[i].optionId[word.type[i]]);
			}else{
				// Unanswered questions become empty strings, so every format argument passed later
				// is a non-null string.
				typeTxt[i] = "";
			}
		}

		// Dispatch compares the category with each category id in turn; the first equal one picks
		// the builder.
		if(word.category == Def.FOOD.id){
			return getFoodInfoText(nekoName, ownerName, word, typeTxt);
		}else if(word.category == Def.RIDE.id){
			return getRideInfoText(nekoName, ownerName, word, typeTxt);
		}else if(word.category == Def.DOING.id){
			return getDoingInfoText(nekoName, ownerName, word, typeTxt);
		}else if(word.category == Def.PERSON.id){
			return getPersonInfoText(nekoName, ownerName, word, typeTxt);
		}else if(word.category == Def.CREATURE.id){
			return getAnimalInfoText(nekoName, ownerName, word, typeTxt);
		}else if(word.category == Def.PLACE.id){
			return getPlaceInfoText(nekoName, ownerName, word, typeTxt);
		}else if(word.category == Def.ITEM.id){
			return getItemInfoText(nekoName, ownerName, word, typeTxt);
		}else if(word.category == Def.NEKO.id){
			return getNekoInfoText(nekoName, ownerName, word, typeTxt);
		}else if(word.category == Def.OWNER.id){
			return getOwnerInfoText(nekoName, ownerName, word, typeTxt);
		}
		// A category matching none of the ids gives an empty description.
		return "";
	}

	/**
	 * 猫に関する単語の説明文を生成する.
	 * @param nekoName 猫の名前
	 * @param ownerName オーナーの名前
	 * @param word 単語
	 * @param typeTxt 単語の「どのように」にヒットしたテキストの配列
	 * @return 説明文
	 */
	private String getNekoInfoText(String nekoName, String ownerName, Word word, String[] typeTxt){

		// Each builder starts empty and appends one formatted sentence per answered question, so
		// with no answers it returns an empty string.
		String ret = "";

		//「どれくらい」の説明文.
		if(word.type[0] != Def.OPTION_NO_SET){
			// Only the first question decides here, yet all six option texts are passed along with
			// the owner name, cat name and word; the string resource picks which positional
			// arguments it shows.
			ret += getString(R.string.neko_detail1, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}

		return ret;
	}

	/**
	 * オーナーに関する単語の説明文を生成する.
	 * @param nekoName 猫の名前
	 * @param ownerName オーナーの名前
	 * @param word 単語
	 * @param typeTxt 単語の「どのように」にヒットしたテキストの配列
	 * @return 説明文
	 */
	private String getOwnerInfoText(String nekoName, String ownerName, Word word, String[] typeTxt){

		String ret = "";

		//「どれくらい」の説明文.
		if(word.type[0] != Def.OPTION_NO_SET){
			ret += getString(R.string.owner_detail1, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}

		//「やりたい度」の説明文.
		if(word.type[1] != Def.OPTION_NO_SET){
			// Appended directly after the first sentence with no separator, so any spacing has to
			// come from the string resources.
			ret += getString(R.string.owner_detail2, ownerName, nekoName, word.word,typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}

		return ret;
	}

	/**食べ物に関する単語の説明文を生成する.
	 * @param nekoName 猫の名前
	 * @param ownerName オーナーの名前
	 * @param word 単語
	 * @param typeTxt 単語の「どのように」にヒットしたテキストの配列
	 * @return 説明文
	 */
	private String getFoodInfoText(String nekoName, String ownerName, Word word, String[] typeTxt){

		String ret = "";

		//「味」の説明文.
		if(word.type[0] != Def.OPTION_NO_SET){
			// Every template gets the same nine arguments in the same order: owner name, cat name,
			// word, then option texts 0 to 5.
			ret += getString(R.string.food_detail1, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}

		//「好き度」の説明文.
		if(word.type[1] != Def.OPTION_NO_SET){
			ret += getString(R.string.food_detail2, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}

		//「温度」の説明文.
		if(word.type[2] != Def.OPTION_NO_SET){
			// The third sentence appears whenever question 2 is answered, whether or not the first
			// two were.
			ret += getString(R.string.food_detail3, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}
		return ret;
	}

	/**乗り物に関する単語の説明文を生成する.
	 * @param nekoName 猫の名前
	 * @param ownerName オーナーの名前
	 * @param word 単語
	 * @param typeTxt 単語の「どのように」にヒットしたテキストの配列
	 * @return 説明文
	 */
	private String getRideInfoText(String nekoName, String ownerName, Word word, String[] typeTxt){

		String ret = "";

		//「どんな感じ」の説明文.
		if(word.type[0] != Def.OPTION_NO_SET){
			ret += getString(R.string.ride_detail1, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}

		//「乗り心地」の説明文.
		if(word.type[1] != Def.OPTION_NO_SET){
			ret += getString(R.string.ride_detail2, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}
		return ret;
	}

	/**動作に関する単語の説明文を生成する.
	 * @param nekoName 猫の名前
	 * @param ownerName オーナーの名前
	 * @param word 単語
	 * @param typeTxt 単語の「どのように」にヒットしたテキストの配列
	 * @return 説明文
	 */
	private String getDoingInfoText(String nekoName, String ownerName, Word word, String[] typeTxt){

		String ret = "";

		//「だいたいの意味」の説明文.
		if(word.type[0] != Def.OPTION_NO_SET){
			ret += getString(R.string.doing_detail1, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}

		//「好きになりそうな度」の説明文.
		if(word.type[1] != Def.OPTION_NO_SET){
			ret += getString(R.string.doing_detail2, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}

		//「やってくれそう度」の説明文.
		if(word.type[2] != Def.OPTION_NO_SET){
			ret += getString(R.string.doing_detail3, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}
		return ret;
	}

	/**人に関する単語の説明文を生成する.
	 * @param nekoName 猫の名前
	 * @param ownerName オーナーの名前
	 * @param word 単語
	 * @param typeTxt 単語の「どのように」にヒットしたテキストの配列
	 * @return 説明文
	 */
	private String getPersonInfoText(String nekoName, String ownerName, Word word, String[] typeTxt){

		String ret = "";

		//「どんな感じの人」の説明文.
		if(word.type[0] != Def.OPTION_NO_SET){
			ret += getString(R.string.person_detail1, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}

		//「やさしさ」の説明文.
		if(word.type[1] != Def.OPTION_NO_SET){
			// Only option index 2 selects the _2 template; every other answered index uses
			// person_detail2_1.
			if(word.type[1] == 2){
				//「人見知り」の場合.
				ret += getString(R.string.person_detail2_2, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
			}else{
				ret += getString(R.string.person_detail2_1, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
			}

		}

		//「好きな度合い」の説明文.
		if(word.type[2] != Def.OPTION_NO_SET){
			// Only option index 3 selects person_detail3_2; any other answered index uses
			// person_detail3_1.
			if(word.type[2] == 3){
				//「大嫌い」の場合.
				ret += getString(R.string.person_detail3_2, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
			}else{
				ret += getString(R.string.person_detail3_1, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
			}
		}
		return ret;
	}

	/**動物に関する単語の説明文を生成する.
	 * @param nekoName 猫の名前
	 * @param ownerName オーナーの名前
	 * @param word 単語
	 * @param typeTxt 単語の「どのように」にヒットしたテキストの配列
	 * @return 説明文
	 */
	private String getAnimalInfoText(String nekoName, String ownerName, Word word, String[] typeTxt){

		String ret = "";

		//「どの種類か」の説明文.
		if(word.type[0] != Def.OPTION_NO_SET){
			ret += getString(R.string.creature_detail1, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}

		//「どれくらでかい」の説明文.
		if(word.type[1] != Def.OPTION_NO_SET){
			// As with people, option index 2 alone switches to creature_detail2_2.
			if(word.type[1] == 2){
				//ちっちゃい場合.
				ret += getString(R.string.creature_detail2_2, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
			}else{
				ret += getString(R.string.creature_detail2_1, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
			}
		}

		return ret;
	}

	/**場所に関する単語の説明文を生成する.
	 * @param nekoName 猫の名前
	 * @param ownerName オーナーの名前
	 * @param word 単語
	 * @param typeTxt 単語の「どのように」にヒットしたテキストの配列
	 * @return 説明文
	 */
	private String getPlaceInfoText(String nekoName, String ownerName, Word word, String[] typeTxt){

		String ret = "";

		//「行ったことある」の説明文.
		if(word.type[0] != Def.OPTION_NO_SET){
			ret += getString(R.string.place_detail1, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}

		//「遠さ」の説明文.
		if(word.type[1] != Def.OPTION_NO_SET){
			ret += getString(R.string.place_detail2, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}
		return ret;
	}

	/**アイテムに関する単語の説明文を生成する.
	 * @param nekoName 猫の名前
	 * @param ownerName オーナーの名前
	 * @param word 単語
	 * @param typeTxt 単語の「どのように」にヒットしたテキストの配列
	 * @return 説明文
	 */
	private String getItemInfoText(String nekoName, String ownerName, Word word, String[] typeTxt){

		String ret = "";

		//「持ってるかどうか」の説明文.
		if(word.type[0] != Def.OPTION_NO_SET){
			ret += getString(R.string.item_detail1, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}

		//「持っている頻度」の説明文.
		if(word.type[1] != Def.OPTION_NO_SET){
			// Only questions 0 and 1 are read here, so any answer in a later slot adds no sentence
			// for items.
			ret += getString(R.string.item_detail2, ownerName, nekoName, word.word, typeTxt[0], typeTxt[1], typeTxt[2], typeTxt[3], typeTxt[4], typeTxt[5]);
		}
		return ret;
	}

}
