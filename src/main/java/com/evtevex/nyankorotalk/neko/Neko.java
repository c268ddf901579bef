/*
 * Holds the single on-screen cat: a lazily created instance keeps the room and cat rectangles, the
 * current Action that moves and draws the cat, and the Balloon for its speech. onRoomChanged must
 * come first, since its first call runs init and later calls only resize the room. On each frame,
 * move advances the balloon timer and the action, then swaps in a new Action when the current one
 * asks for another state. Touches and super-talk either advance the tutorial or pick an action
 * from a fetched message's mood, and preference changes are pushed into the balloon, the
 * super-talk flag and the double-tap target while running.
 */
package com.evtevex.nyankorotalk.neko;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.evtevex.nyankorotalk.CommonToast;
import com.evtevex.nyankorotalk.Def;
import com.evtevex.nyankorotalk.R;
import com.evtevex.nyankorotalk.Template;
import com.evtevex.nyankorotalk.WordDatabaseHelper;
import com.evtevex.nyankorotalk.Wording;
import com.evtevex.nyankorotalk.neko.Action.State;
import com.evtevex.nyankorotalk.record.RecordChecker;

import java.util.Random;

/**
 * <p>ネコ情報を管理するクラスです
 */
public final class Neko implements SharedPreferences.OnSharedPreferenceChangeListener{

	//コンテキスト
	private Context context;
	//ネコ描画領域
	private Rect nekoRect;
	//ルーム描画領域
	private Rect roomRect;
	//ルームのサイズに合った実行動作
	private Action action;
	//吹き出し
	public  Balloon balloon;
	//乱数
	private Random rnd;
	//スーパートークできるかの可否
	private boolean supertalk;
	//画面の解像度係数
	public float scale;
	//チュートリアルを進行中か否か
	private boolean tutorial;
	//リソース読み込みが完了したかの制御フラグ
	private boolean initialized;
	//ダブルタップ時に起動する画面クラス
	private Class<?> startUpCls;


	public static Neko getInstance() {
		// NekoHolder's static field is created when the holder class is first used, so every
		// caller gets the same instance.
		return NekoHolder.neko;
	}

	public void onRoomChanged(Context context, Rect rect){
		if (initialized) {
			// Works on the holder's instance, which is this same object for any caller that went
			// through getInstance.
			NekoHolder.neko.changeRoom(rect);
		} else {
			NekoHolder.neko.init(context, rect);
		}
	}

	private Neko(){
	}

	private void init(Context context, Rect rect){
		this.context = context;
		scale = context.getResources().getDisplayMetrics().density;
		//sharedpreferenceからの設定情報を取得
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		pref.registerOnSharedPreferenceChangeListener(this);
		//設定項目からのデータ取得
		supertalk = pref.getBoolean("supertalk", true);
		//乱数
		rnd = new Random(System.currentTimeMillis());
		//ネコの描画サイズを取得するためにBitmapを読み込む
		Bitmap nekoBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.neko_walk1);
		// Balloon text width is a third of the screen width but at least the sprite width plus
		// 10%, e.g. a 100 px sprite on a 240 px screen gives max(110, 80) = 110.
		int textMinWidth = nekoBmp.getWidth() + (int)(nekoBmp.getWidth() * 0.1f);
		int textMaxWidth = context.getResources().getDisplayMetrics().widthPixels/3;
 		textMaxWidth = textMinWidth > textMaxWidth ? textMinWidth : textMaxWidth;
		// Text height is limited to the room height left over after the cat's own height.
		int textMaxHeight = rect.height() - nekoBmp.getHeight();
		//吹き出しを表示させる時間を設定
		long balloonPrintMsec = pref.getLong("balloon_print_msec", Def.BALLOON_PRINT_DEFAULT_MSEC);
		//吹き出しのフォントサイズを設定
		int fontsizeId = pref.getInt("balloon_font_size", Def.FONT_SIZE_DEFAULT);
		//吹き出しの初期化
		balloon = new Balloon(textMaxWidth, textMaxHeight, context, balloonPrintMsec, fontsizeId);
		//ステータスバーダブルタップ時の処理を設定
		int startupScreedId = pref.getInt("opr_doubletap", Def.DEFAULT_STARTUP_SCREEN.ordinal());
		Def.StartupScreen startupScreen[] = Def.StartupScreen.values();
		// The stored preference holds an ordinal of Def.StartupScreen, which is mapped back to its
		// activity class.
		startUpCls = startupScreen[startupScreedId].getCls();
		//ルームサイズを設定
		roomRect = new Rect(rect);
		//ネコの初期位置と大きさを設定
		nekoRect = new Rect(roomRect.width()/2,
							roomRect.height()/2,
							roomRect.width()/2 + nekoBmp.getWidth(),
							roomRect.height()/2 + nekoBmp.getHeight());
		//ネコの初期状態（歩いている状態）を設定
		action = new ActionWalk(this, null);
		//チュートリアル実施するか判定
		tutorial = checkTutorial();
		//作成完了
		initialized = true;

		pnt = new Paint();
		pnt.setColor(Color.CYAN);
		pnt.setStrokeWidth(5);
		pnt.setStyle(Paint.Style.STROKE);
	}

	Paint pnt;

	/**
	 * ルームのサイズ変更を反映する
	 */
	private void changeRoom(Rect rect) {
		//ルームのサイズが変更された時の処理
		action.onChangeRoom(rect);
		//サイズ変更
		roomRect.set(rect);
	}

	/**
	 * 状態遷移と遷移した状態に応じた移動量を取得する
	 */
	public int move() {
		// The balloon timer is checked before the action moves, and chengeState runs after, so the
		// returned movement belongs to the action current at the start of the frame.
		balloon.move();

		int ret = action.move();

		//完了後は状態遷移時処理へ
		chengeState();

		return ret;
	}

	/**
	 * 本クラスでnekoの種類Actionが決められ、Actionに描画を委譲する
	 */
	public void draw(Canvas c){
		//吹き出しを描画させるか検討
		balloon.draw(c);
		//ネコの描画実行
		action.draw(c);
	}

	/**
	 * 状態遷移
	 */
	private void chengeState(){
		State nextState = action.nextState();
		// INBOX is honoured only once item 30 is on record; otherwise, as with NO_CHANGE, the
		// current action is kept.
		if(nextState == State.INBOX){
			//アイテム30を見つけていたら、箱のぞきをする
			RecordChecker checker = new RecordChecker(context);
			if(checker.checkItem30()){
				action = newAction(nextState, null);
			}
		} else if (nextState != State.NO_CHANGE) {
			action = newAction(nextState, null);
		}
	}

	/**
	 * タッチをチェックする
	 */
	public boolean checkTouch(int x, int y) {
		boolean result = false;
		// Touches count only inside the current action's hit area; while the tutorial runs they
		// advance it instead of starting a conversation.
		if(action.contains(x, y)){
			if(tutorial){
				doTutorial();
			} else {
				//タッチ処理
				if(action.onTouch(x, y)){
					//離れる動作ができたら、状態遷移しノーマル状態へ遷移
					Template template = balloon.getUsualMessage();
					action = getAction(template.mood, template.template);
				}
			}
			result =true;
		}
		return result;
	}

	/**
	 * 引数moodを元に行動動作を決定する
	 */
	public Action getAction(String mood, String msg){
		char data[] = mood.toCharArray();
		// A mood may list several letters and one is picked at random, e.g. "cd" gives hunger or
		// dance with equal chance; letters without a case below, such as "a", fall back to STAY.
		int n = rnd.nextInt(data.length);
		String s = String.valueOf(data[n]);

		State state;

		if(s.equals("c")){
			state = State.HUNGER;
		} else if(s.equals("d")){
			state = State.DANCE;
		} else if(s.equals("e")){
			state = State.SURPRIZE;
		} else if(s.equals("f")){
			state = State.STAND;
		} else if(s.equals("g")){
			state = State.CRY;
		} else if(s.equals("j")){
			state = State.KINDNESS;
		} else if(s.equals("k")){
			state = State.TELLME;
		} else {
			//それ以外の場合、停止状態
			state = State.STAY;
		}

		return newAction(state, msg);
	}

	/**
	 * ActionTypeから新しいActionオブジェクトを生成し返す
	 */
	private Action newAction(State nextActionType, String msg) {
		Action nextNeko;
		//新しい状態から次のネコを判定
		switch(nextActionType){
		case STAY:
			nextNeko = new ActionStay(this, msg);
			break;
		case BOX:
			nextNeko = new ActionBox(this, msg);
			break;
		case SIT:
			nextNeko = new ActionSit(this, msg);
			break;
		case INBOX:
			nextNeko = new ActionInBox(this, msg);
			break;
		case SURPRIZE:
			nextNeko = new ActionSurprize(this, msg);
			break;
		case HUNGER:
			nextNeko = new ActionHunger(this, msg);
			break;
		case STAND:
			nextNeko = new ActionStand(this, msg);
			break;
		case DANCE:
			nextNeko = new ActionDance(this, msg);
			break;
		case KINDNESS:
			nextNeko = new ActionKindness(this, msg);
			break;
		case CRY:
			nextNeko = new ActionCry(this, msg);
			break;
		case TELLME:
			nextNeko = new ActionTellme(this, msg);
			break;
		default:
			// Walking and any state without its own case build a walking action.
			nextNeko = new ActionWalk(this, msg);
 		}
		return nextNeko;

	}

	/**
	 * チュートリアルが未実施かチェックする
	 */
	private boolean checkTutorial(){
		boolean doTutorial = false;
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// The "tl" preference counts tutorial messages shown and equals
		// Wording.TUTORIAL_MESSAGE.length once finished.
		int tutorialLevel = pref.getInt("tl", 0);

		WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(context);
		String ownerName = wordDBHelper.getOwnerName();
		wordDBHelper.close();

		//tutorialLevel == 0 は未実施
		//実施済みの場合、ニャンコロに名前を付けてもらっているのでownerNameに途中で空が帰ることはない
		if((tutorialLevel == 0) && !ownerName.equals("")){
			//既存データがあるため、強制的に完了にする
			pref.edit().putInt("tl", Wording.TUTORIAL_MESSAGE.length).commit();
		} else if(tutorialLevel < Wording.TUTORIAL_MESSAGE.length) {
			doTutorial = true;
		}
		return doTutorial;

	}

	/**
	 * チュートリアルメッセージのステップを進める
	 */
	private void doTutorial(){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		int tutorialLevel = pref.getInt("tl", 0);

		WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(context);
		String ownerName = wordDBHelper.getOwnerName();
		String nekoName = wordDBHelper.getNekoName();

		wordDBHelper.close();

		//tutorialLevel == 0 は未実施
		//実施済みの場合、ニャンコロに名前を付けてもらっているのでownerNameに途中で空が帰ることはない
		if(tutorialLevel == 0){
			// Level 0 shows the first message without names and does not advance the stored level
			// here.
			action = new ActionStay(this, context.getString(Wording.TUTORIAL_MESSAGE[tutorialLevel]));
		} else if(tutorialLevel < Wording.TUTORIAL_MESSAGE.length) {
			// Later levels format the message with the owner and cat names and then store the next
			// level; e.g. with three messages, level 2 shows the last one, stores 3 and ends the
			// tutorial.
			action = new ActionStay(this, context.getString(Wording.TUTORIAL_MESSAGE[tutorialLevel], ownerName, nekoName));
			pref.edit().putInt("tl", ++tutorialLevel).commit();
			//最後のメッセージまで進んだらチュートリアル終了
			if(tutorialLevel >= Wording.TUTORIAL_MESSAGE.length){
				tutorial = false;
			}
 		} else {
			tutorial = false;
		}
	}




	public void doNyankoroSuperTalk() {
		///スーパートーク有効状態のとき、強制的に吹き出しを描画させる処理
		if(supertalk){
			if(!tutorial){
				//話しかける動作ができたら、接触判定した状態から離れる処理を続けて行う
				if(action.onTouch(nekoRect.left, nekoRect.top)){
					Template template = balloon.getUsualMessage();
					action = getAction(template.mood, template.template);
				}
			} else {
				doTutorial();
			}
		}
	}

	/**
	 * ダブルタップ処理
	 */
	public boolean onDoupleTap(Context ctx, boolean newTask, int x, int y) {
		boolean res = false;
		// Double taps are handled only on the cat; with newTask the target starts in a fresh task
		// that clears the old one, otherwise an existing instance is brought to the front.
		if(action.contains(x, y)){
			res = true;
			if(startUpCls != null){
				Intent intent = new Intent(ctx, startUpCls);
				if(newTask){
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					CommonToast.printToast(ctx, R.string.toast_screenstartup);
				} else {
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				}
				try {
					ctx.startActivity(intent);
				} catch (Exception e) {
					System.out.println(e.getMessage());
					Toast.makeText(ctx, R.string.start_activity_error, Toast.LENGTH_LONG).show();
				}
			}
		}
		return res;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
		//設定画面から複数の項目の変更が実行されることを考慮し、キー項目から必要な項目を判別する
		//吹き出しを表示させる時間を設定
		if(key.equals("balloon_print_msec")){
			balloon.setBalloonPrintMsec(pref.getLong("balloon_print_msec", Def.BALLOON_PRINT_DEFAULT_MSEC));
		}
		//吹き出しのフォントサイズを設定
		else if(key.equals("balloon_font_size")){
			balloon.setTextSize(pref.getInt("balloon_font_size", Def.FONT_SIZE_DEFAULT));
		}
		else if(key.equals("opr_doubletap")){
			//ステータスバーダブルタップ時の処理を再設定
			int startupScreedId = pref.getInt("opr_doubletap", Def.DEFAULT_STARTUP_SCREEN.ordinal());
			Def.StartupScreen startupScreen[] = Def.StartupScreen.values();
			startUpCls = startupScreen[startupScreedId].getCls();
		}
		else if(key.equals("supertalk")){
			supertalk = pref.getBoolean("supertalk", true);
		}
	}

	//遅延初期化用ホルダー
	private static class NekoHolder{
		/**
		 * The single instance, created on first access to NekoHolder.
		 */
		private static final Neko neko = new Neko();

	}

	//getter/setter
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Rect getNekoRect() {
		return nekoRect;
	}

	public void setNekoRect(Rect nekoRect) {
		this.nekoRect = nekoRect;
	}

	public Rect getRoomRect() {
		return roomRect;
	}

	public void setRoomRect(Rect roomRect) {
		this.roomRect = roomRect;
	}

	public Balloon getBalloon() {
		return balloon;
	}

	public void setBalloon(Balloon balloon) {
		this.balloon = balloon;
	}

	public Random getRnd() {
		return rnd;
	}

	public void setRnd(Random rnd) {
		this.rnd = rnd;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

}
