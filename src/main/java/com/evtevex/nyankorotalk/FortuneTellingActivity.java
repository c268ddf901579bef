/*
 * Shows a once-a-day fortune as a sequence of typed messages: three intro strings and then the
 * result, with a cat animation for each step. On creation it compares the stored "last_ft"
 * timestamp's calendar date with today. On the same day it rebuilds the saved result from
 * preferences and jumps straight to the result step. Otherwise it draws a new total fortune and
 * one word per lucky case from the word database, and saves them. messageCnt indexes both
 * MESSAGE_ID and animId: onClick types the current step, and completeType advances the index and
 * shows either the next button or, after the last step, the back button.
 */
package com.evtevex.nyankorotalk;

import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Random;

/**
 * Listens to its own next and back buttons, and receives completeType from each
 * TextTypeViewHandler it starts.
 */
public class FortuneTellingActivity extends BgActivity implements View.OnClickListener, TextTypeViewHandler.TypeListener {
	/* last_ftはsharedpreferenceのキー名。うらないをした日時を保存する */

	static class Fortune {
		public final int TOTAL_STR_ID; // 猫の名前(1つ目の%1)が入る文字列のリソースId
		public final int TOTAL_STR_END_ID; // 結果の最後に続く文字列のリソースId

		public Fortune(int totalStrId, int totalStrEndId) {
			TOTAL_STR_ID = totalStrId;
			TOTAL_STR_END_ID = totalStrEndId;
		}
	}

	/**
	 * Indexed by the drawn total fortune (0 to 4, saved under "total_ft"); each entry gives the
	 * opening line, formatted with the cat name, and the closing line.
	 */
	public static final Fortune FORTUNE[] =
		{ new Fortune(R.string.fortunetelling_0, R.string.fortunetelling_result_end_0),
				new Fortune(R.string.fortunetelling_1, R.string.fortunetelling_result_end_1),
				new Fortune(R.string.fortunetelling_2, R.string.fortunetelling_result_end_2),
				new Fortune(R.string.fortunetelling_3, R.string.fortunetelling_result_end_3),
				new Fortune(R.string.fortunetelling_4, R.string.fortunetelling_result_end_4), };

	/**
	 * Steps in display order; the last entry equals RESULT_MESSAGE_ID, so resultMessage is typed
	 * there instead of a resource string. Its four entries line up with animId, so one index picks
	 * both text and animation.
	 */
	private static final int[] MESSAGE_ID = new int[] { R.string.fortunetelling_start1,
			R.string.fortunetelling_start2, R.string.fortunetelling_start3, -1 }; // -1
																		// は結果表示箇所。

	static class LuckyCase {
		public final int CATEGORY_ID; // DBのCategoryId
		public final String PREF_TAG; // 保存する場合の識別子
		public final int CASE_STR_ID; // 結果表示用の文字列のリソースId(1つ目の%1には
										// wordが入る)
		public Word word;

		// コンストラクタ
		public LuckyCase(int categoryId, String prefTag, int caseStrId) {
			CATEGORY_ID = categoryId;
			PREF_TAG = prefTag;
			CASE_STR_ID = caseStrId;
		}
	}

	private static final int RESULT_MESSAGE_ID = -1; // 表示する文字列がリソースではない
														// = 結果表示

	private LuckyCase[] LUCLY_CASE = { new LuckyCase(Def.PLACE.id, "ft_s",
			R.string.fortunetelling_result_place), new LuckyCase(Def.PERSON.id, "ft_p",
			R.string.fortunetelling_result_person), new LuckyCase(Def.DOING.id, "ft_d",
			R.string.fortunetelling_result_doing), new LuckyCase(Def.FOOD.id, "ft_f",
			R.string.fortunetelling_result_food) };

	private boolean alreadyFT; // trueなら本日のうらない済み

	private Button nextBtn;

	private String resultMessage; // うらない結果の文字列

	/**
	 * Current step. It starts at 0 for a new fortune, or at 3 (the result step) when today's
	 * fortune already exists, so only the result is typed.
	 */
	private int messageCnt = 0;

	private String messageTmp;

	private TextView commentTv;

	/**
	 * Frame animation per step, indexed like MESSAGE_ID; it must keep the same length.
	 */
	private int[] animId = { R.drawable.animlist_ft_speak, R.drawable.animlist_ft_kone,
			R.drawable.animlist_ft_shine, R.drawable.animlist_ft_speak, };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize();
	}

	private void initialize() {
		/* レイアウトの描画 */
		setContentView(R.layout.activity_fortunetelling);

		/* 背景設定 */
		setBackGround();

		/* shared preferenceの日付を取得。前回の日付と 本日の日付が等しいかどうかでうらない済みを判定 */
		long lastFTDay =
			PreferenceManager.getDefaultSharedPreferences(this).getLong("last_ft", 0L);
		// 0 is the default when nothing was ever stored, so a first run always draws a new
		// fortune.
		if (lastFTDay == 0L)
			alreadyFT = false;
		else {
			Calendar lastCal = Calendar.getInstance();
			lastCal.setTimeInMillis(lastFTDay);
			Calendar todayCal = Calendar.getInstance();
			todayCal.setTimeInMillis(System.currentTimeMillis());
			// Compares year, month and day in the default time zone, not 24-hour spans: a fortune
			// drawn at 23:50 counts as not done at 00:10 the next day.
			if ((lastCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)
				&& lastCal.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH) && lastCal
				.get(Calendar.DAY_OF_MONTH) == todayCal.get(Calendar.DAY_OF_MONTH)))
				alreadyFT = true;
			else
				alreadyFT = false;
		}

		if (alreadyFT) {
			// 結果の取得
			getResultFromPreference();
			// Skips the three intro steps: with index 3 the first typed message is the stored
			// result.
			messageCnt = MESSAGE_ID.length - 1;
		} else {
			// うらないの抽選
			fortunetelling();
		}

		// うらないスタートボタン
		nextBtn = (Button) findViewById(R.id.fortuneintro_button_next);
		// Only the next button gets a listener here; the back button's listener is attached in
		// completeType once the last step has been typed.
		nextBtn.setOnClickListener(this);

		// headerの書き換え
		new HeaderUtil(this, false).setTitle(this, R.string.header_title_fortunetelling);

		// テキストの表示
		commentTv = (TextView) findViewById(R.id.fortuneintro_textView_comment);
		// Same text choice as in onClick, for the first typed step.
		if (MESSAGE_ID[messageCnt] == RESULT_MESSAGE_ID)
			messageTmp = resultMessage; // 結果
		else
			messageTmp = getResources().getString(MESSAGE_ID[messageCnt]);

		/* エフェクトスタート */
		TextTypeViewHandler ttvh = new TextTypeViewHandler(commentTv, messageTmp, TextTypeViewHandler.SPEED_NORMAL);
		ttvh.setTypeListener(this);
		// When typing finishes, completeType is called and moves messageCnt forward.
		ttvh.start();
	}

	// アニメーションがアニメーションリストから始動するには必須
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// アニメーションのスタート
		if (hasFocus) {
			ImageView img = (ImageView) findViewById(R.id.fortuneintro_imageView_neko);
			// Runs on every focus gain, restarting the animation of the current step, which is why
			// completeType keeps messageCnt within the array range.
			img.setBackgroundResource(animId[messageCnt]);
			AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
			frameAnimation.start();
		}
	}

	@Override
	public void onClick(View v) {
		// completeType has already advanced messageCnt, so this types the next step. Hiding the
		// next button while typing prevents a second handler from starting over the first.
		if (v.getId() == R.id.fortuneintro_button_next) {
			/* 表示テキスト更新 */
			if (MESSAGE_ID[messageCnt] == RESULT_MESSAGE_ID)
				messageTmp = resultMessage; // 結果
			else
				messageTmp = getResources().getString(MESSAGE_ID[messageCnt]);

			/* エフェクトスタート */
			TextTypeViewHandler ttvh = new TextTypeViewHandler(commentTv, messageTmp, TextTypeViewHandler.SPEED_NORMAL);
			ttvh.setTypeListener(this);
			ttvh.start();

			/* nextボタンの表示解除 */
			nextBtn.setVisibility(View.INVISIBLE);

			/* 猫のアニメーション */
			ImageView img = (ImageView) findViewById(R.id.fortuneintro_imageView_neko);
			// The animation uses the same index as the text just chosen.
			img.setBackgroundResource(animId[messageCnt]);
			AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
			frameAnimation.start();
		}
		// バックボタン
		else if (v.getId() == R.id.fortuneintro_button_back) {
			finish();
		}

	}

	// TextTypeView終了時に呼び出し
	@Override
	public void completeType() {
		// Trace for a new fortune: steps 0, 1 and 2 each end with next shown. After step 3 (the
		// result) the count reaches 4, which equals the length, so back is shown and the index is
		// clamped to 3, keeping later lookups in onWindowFocusChanged valid.
		messageCnt++;
		if (messageCnt >= MESSAGE_ID.length) {
			/* もう進まないのでnextボタンを消す */
			nextBtn.setVisibility(View.GONE);
			// backボタンを出す
			Button backButton = (Button) findViewById(R.id.fortuneintro_button_back);
			backButton.setOnClickListener(this);
			backButton.setVisibility(View.VISIBLE);
			messageCnt = MESSAGE_ID.length - 1;
		} else
			nextBtn.setVisibility(View.VISIBLE);
	}

	/*
	 * うらないをする。本日の日付、合計の結果、それぞれの項目のワードのrowidを
	 * preferenceに保存する
	 */
	private void fortunetelling() {
		// Saves today's timestamp first, then the draw results; each value is committed on its
		// own.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// 本日の日付の代入
		pref.edit().putLong("last_ft", System.currentTimeMillis()).commit();

		// うらないの結果の抽選と保存
		int totalFortune = new Random().nextInt(FORTUNE.length); // 合計
		pref.edit().putInt("total_ft", totalFortune).commit();

		WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(this);
		for (LuckyCase lc : LUCLY_CASE) {
			// A category with no word gets a placeholder with rowid -1, and -1 is what gets saved,
			// marking "no word" for reloads.
			lc.word = wordDBHelper.getWordByCategory(lc.CATEGORY_ID, null);
			// 設定されたワードがない場合、初期化
			if (lc.word == null) {
				lc.word = new Word();
				lc.word.rowid = -1L;
			}
			// 保存
			pref.edit().putLong(lc.PREF_TAG, lc.word.rowid).commit();
		}
		// The cat name fills the first format argument of the FORTUNE opening string.
		String nekoName = wordDBHelper.getNekoName();
		wordDBHelper.close();

		// 最終の文字列を作成
		createResultMessage(totalFortune, nekoName);
	}

	/* うらない済みなのでpreferenceから結果を取得するだけ */
	private void getResultFromPreference() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(this);

		// 合計を取り出す
		int totalFortune = pref.getInt("total_ft", 0);

		for (LuckyCase lc : LUCLY_CASE) {
			// A missing key gives -1. A lookup that returns null is replaced by a placeholder, so
			// createResultMessage can always read lc.word.word.
			lc.word = wordDBHelper.getWordById(pref.getLong(lc.PREF_TAG, -1L));
			// 設定されたワードがない場合、初期化
			if (lc.word == null) {
				lc.word = new Word();
				lc.word.rowid = -1L;
			}
		}

		String nekoName = wordDBHelper.getNekoName();
		wordDBHelper.close();

		createResultMessage(totalFortune, nekoName);
	}

	/*
	 * 最終の文字列を作成する。合計の文字列、各項目のワードの文字列、
	 * 最後に合計に応じた締めの文字列をつなげる
	 */
	private void createResultMessage(int totalFortune, String nekoName) {
		// Builds, in order: the wrapped opening line, one line per case whose word is non-null and
		// non-empty, and the closing line. For food an empty word is replaced by the "anything"
		// string; other empty cases are left out. Example: with empty place and food words, the
		// result is total + person + doing + food("anything") + end.
		String totalStr =
			getResources().getString(FORTUNE[totalFortune].TOTAL_STR_ID, nekoName);
		resultMessage =
			getResources().getString(R.string.fortunetelling_result_total, totalStr);

		for (LuckyCase lc : LUCLY_CASE) {
			// wordを取得できていた場合
			if (lc.word.word != null && !lc.word.word.equals(""))
				resultMessage += getResources().getString(lc.CASE_STR_ID, lc.word.word);
			// 食べ物は「なんでも」にする
			else if (lc.CATEGORY_ID == Def.FOOD.id) {
				String anything =
					getResources().getString(R.string.fortunetelling_result_food_anything);
				resultMessage += getResources().getString(lc.CASE_STR_ID, anything);
			}
		}
		/* ラストの確定メッセージ */
		resultMessage += getResources().getString(FORTUNE[totalFortune].TOTAL_STR_END_ID);
	}
}
