/*
 * Renders the cat's speech balloon and builds the text it shows. drawText wraps a message into a
 * text bitmap, and drawBalloon puts that bitmap in a nine-patch frame whose tail points up or
 * down. The result is cached in printBmp together with a screen offset held in drawX and drawY.
 * setNewMsg must run before draw paints anything, and move clears the balloon once
 * balloonPrintMsec has passed since printStartTime. getUsualMessage and getMessageByLazyMood fill
 * database templates with stored words, and fall back to a not-found message when a word is
 * missing.
 */
package com.evtevex.nyankorotalk.neko;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;

import com.evtevex.nyankorotalk.Def;
import com.evtevex.nyankorotalk.R;
import com.evtevex.nyankorotalk.Template;
import com.evtevex.nyankorotalk.TemplateDatabaseHelper;
import com.evtevex.nyankorotalk.Word;
import com.evtevex.nyankorotalk.WordDatabaseHelper;
import com.evtevex.nyankorotalk.Wording;

import java.util.ArrayList;
import java.util.List;

public class Balloon {
	// 一度に表示できる文字列の最大横幅
	private int textMaxWidth;
	// 一度に表示できる文字列の最大高さ
	// Canvas は Bitmap より大きいサイズに描画できないため、一応クリッピングする
	private int textMaxHeight;
	// 吹き出しを表示する横補正位置
	private int drawX;
	// 吹き出しを表示する縦補正位置
	private int drawY;
	// 吹き出しをninepatch表示させるため、Bitmapではなく、Drawableとして保持
	private NinePatchDrawable balloon9Patch;
	// 吹き出しの文字描画に使うpaint
	private Paint textPnt;
	// 吹き出しを表示し始めた時間
	private long printStartTime;
	// 吹き出しを画面に描画すべきかを管理する
	private boolean printNow = false;
	// 保存メッセージを統合し、描画するBitmap
	private Bitmap printBmp;
	// 表示するテキストサイズ
	private int textSize;
	// 吹き出しを描画する時間（ミリ秒）
	private long balloonPrintMsec;
	// 吹き出しの外枠のサイズ
	private int balloonPadding;
	// アクセサ利用のためコンテキスト保持
	private Context context;
	// 非表示になった時間（表示中は0）
	private long invisibleTime = 0;

	// フォントサイズや、メッセージ描画残り時間のリソースを取得するため、コンテキストを保持
    Balloon(int textmaxWidth, int textMaxHeight, Context ctx, long balloonPrintMsec, int fontsizeId){
		context = ctx;
		this.textMaxWidth = textmaxWidth;
		this.textMaxHeight = textMaxHeight;
		textPnt = new Paint();
		textPnt.setTextSize(textSize);
		textPnt.setColor(Color.BLACK);
		textPnt.setAntiAlias(true);
		Typeface typeFace = Typeface.createFromAsset(ctx.getAssets(), "font/uzura.ttf");
		textPnt.setTypeface(typeFace);

		// Def.BALLOON_PADDING is scaled by display density, so a padding of 20 at density 2.0
		// becomes 40 pixels; half of that (20) later insets the text on each side of the frame.
		balloonPadding = (int)(Def.BALLOON_PADDING * context.getResources().getDisplayMetrics().density);

		setBalloonPrintMsec(balloonPrintMsec);
		// setTextSize runs last so the paint ends up with the density-scaled font size chosen by
		// fontsizeId.
		setTextSize(fontsizeId);
	}

	/**
	 * Time spent hidden does not count toward the print time, as in the actions.
	 */
    public void onVisibilityChanged(boolean visble){
		if(!visble){
			// Only the start of the hidden span is recorded; invisibleTime of 0 means not hidden,
			// so becoming visible without a prior hide leaves the timer untouched.
			invisibleTime = System.currentTimeMillis();
		} else if(invisibleTime != 0){
			// Moving the start forward by the hidden span hides it from move, e.g. hidden from
			// 10000 to 13000 ms adds 3000 to printStartTime.
			printStartTime += System.currentTimeMillis() - invisibleTime;
			invisibleTime = 0;
		}
	}

	public void setNewMsg(String msg, Rect nekoRect, Rect roomRect) {
        // Text is rendered first because the frame height comes from the text bitmap; the timer
        // starts only after both bitmaps exist.
        drawBalloon(drawText(msg), nekoRect, roomRect);
        printNow = true;
        printStartTime = System.currentTimeMillis();
	}

	/**
	 * 保存テキストを吹き出しに囲む
	 * 尻尾の位置判定と描画
	 */
	private void drawBalloon(Bitmap textBmp, Rect nekoRect, Rect roomRect){
	    //テキストを囲む吹き出し外枠
		Rect balloonRect = new Rect(0,0,textMaxWidth+balloonPadding,textBmp.getHeight()+balloonPadding);
		//尻尾が下向きか否かのフラグ
		boolean arrowBottom = true;
		//ネコより上に吹き出しを描画できるかチェック
		if((nekoRect.top - roomRect.top) < balloonRect.height()){
			// If the room above the cat is shorter than the balloon, the balloon goes below the
			// cat with an upward tail, e.g. cat top 100, room top 0 and balloon height 150 gives
			// 100 < 150, so below.
			drawY = nekoRect.bottom;
			arrowBottom = false;
		} else {
			drawY = nekoRect.top - balloonRect.height();
		}
		//ネコが画面右端にいるときの処理
		if ((nekoRect.centerX() + (balloonRect.width()/2)) > roomRect.right) {
			drawX = roomRect.right - balloonRect.width();
		//ネコが画面左端にいるときの処理
		} else if ((nekoRect.centerX() - (balloonRect.width()/2)) < roomRect.left){
			drawX = roomRect.left;
		//ネコが画面中央にいるときの処理
		} else {
			drawX = nekoRect.centerX() - balloonRect.width()/2;
		}

		//ninepatchデータの入ったBitmapをリソースから取得
		Bitmap balloonBmp;
		if(arrowBottom){
			balloonBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.balloon_blue_bottom);
		} else {
			balloonBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.balloon_blue_top);
		}
		// The nine-patch chunk stored in the resource marks which regions stretch, so the frame
		// fits any text size without distorting its corners and tail.
		balloon9Patch = new NinePatchDrawable(context.getResources(),  balloonBmp, balloonBmp.getNinePatchChunk(), null, null);
	    //描画キャンバスにコピー
		printBmp = Bitmap.createBitmap(textMaxWidth+balloonPadding, textBmp.getHeight()+balloonPadding, Config.ARGB_8888);
		Canvas tmpCanvas = new Canvas(printBmp);
		balloon9Patch.setBounds(0, 0, textMaxWidth+balloonPadding, textBmp.getHeight()+balloonPadding);
		balloon9Patch.draw(tmpCanvas);
		tmpCanvas.drawBitmap(textBmp, balloonPadding/2, balloonPadding/2, null);
	}

	/**
	 * 文字列をBitmapに変換する
	 * 画面内に減るように文字列を横分割する
	 */
	private Bitmap drawText(String msg ) {
		//画像を貼り付けるBitmap
	    Bitmap textBmp = Bitmap.createBitmap(textMaxWidth,textMaxHeight,Config.ARGB_8888);
	    //描く画像を作成
	    Canvas tmpCanvas = new Canvas(textBmp);
	    //1行に配置できる文字数
	    int measureLimitChars = Integer.MAX_VALUE;
	    int currentIndex = 0;
	    // The first baseline sits one textSize down so the first row's glyphs stay inside the
	    // bitmap; each further row advances by textSize.
	    float textStartY = textSize;

	    //配置可能文字数が0になったら終了
	    while(measureLimitChars != 0){
	    	String mesureString = msg.substring(currentIndex);
	    	// Number of characters from currentIndex that fit in textMaxWidth.
	    	measureLimitChars = textPnt.breakText(mesureString, true, textMaxWidth, null);
	    	if(measureLimitChars != 0){
	    		String line = msg.substring(currentIndex, currentIndex + measureLimitChars);
	            tmpCanvas.drawText(line, 0, textStartY, textPnt);
	            textStartY += textSize;
	            currentIndex += measureLimitChars;
	    	}
	    }
	    // The returned bitmap is cropped to the used height but capped at textMaxHeight, because
	    // the crop cannot exceed the source bitmap; rows drawn below that cap are lost.
	    if(textStartY > textMaxHeight){
	    	textStartY = textMaxHeight;
	    }
	    return Bitmap.createBitmap(textBmp, 0, 0, textMaxWidth, (int)textStartY);
	}

	/**
	 * メッセージ描画中か
	 */
	public boolean isPrintNow(){
		return printNow;
	}

	public void draw(Canvas c){
	    if(printNow && (printBmp !=null)) {
	    	c.drawBitmap(printBmp, drawX, drawY, null);
	    }
	}

	/**
	 * 設定された吹き出し表示時間を経過していたら消す
	 */
	public void move(){
	    // Elapsed time already excludes hidden spans through onVisibilityChanged; when it reaches
	    // balloonPrintMsec the bitmap is released and draw stops painting.
	    if((System.currentTimeMillis() - printStartTime) >= balloonPrintMsec){
            printNow = false;
            printBmp = null;
	    }
	}

	/**
	 * 通常メッセージを取得して、NekoTalkテンプレートをフォーマットする
	 */
	public Template getUsualMessage() {
		// format collects the words for up to four placeholders, in the order of
		// template.formatType.
		String format[] = new String[4];
		WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(context);
		TemplateDatabaseHelper tmpltHelper = new TemplateDatabaseHelper(context);
		Template template = null;
		int notFoundFormatType = 0;
		boolean nodata = true;
		int cnt = 0;
		//テンプレートが完全になるまで、最大3回のリトライを行う
		while(cnt < Def.TEMPLATE_SEARCH_MAX){
			// Each pass fetches a fresh template; the loop stops at the first one whose every
			// nonzero formatType yielded a word, otherwise it keeps the last template and its
			// first missing type.
			template = tmpltHelper.getUsualTemplate();
			if(template != null){
				nodata = false;
				List<Long> usedRowidList = new ArrayList<Long>();
				for (int i = 0; (i < 4 ) && (template.formatType[i] != 0); i++ ) {
					Word word = wordDBHelper.getWordByFormatType(template.formatType[i], usedRowidList, context.getResources());
					// テンプレートの中で必要とされる%sの取得用タイプを1つでもいいので
					// 取得できなかったら、未登録メッセージを返す
					if (word == null) {
						nodata = true;
						notFoundFormatType = template.formatType[i];
						break;
					}
					format[i] = word.word;
					// Word rows are kept out of later slots so words don't repeat within one
					// message, except the cat's and owner's name rows, which may fill several
					// slots.
					if((word.rowid != Def.NEKO_NAME_ROWID) && (word.rowid != Def.OWNER_NAME_ROWID)){
						usedRowidList.add(word.rowid);
					}
				}
				//メッセージの取得ができたので終了
				if(!nodata){
					break;
				}
			}
			cnt++;
		}
		// Without any template the text is empty and mood "a", which Neko.getAction maps to the
		// stay state.
		if(template == null){
			template = new Template();
			template.template = "";
			template.mood = "a";
		} else if (nodata) {
			String nekoName = wordDBHelper.getNekoName();
			String ownerName = wordDBHelper.getOwnerName();
			// notFoundFormatType packs the lookup: bits from 8 up pick the category, bits 4–7 a
			// question numbered from 1, bits 0–3 the option; e.g. 0x231 gives category 2, question
			// index 2, option 1.
			String categoryName = context.getString(Def.CATEGORY[notFoundFormatType >>> 8].strId);
			int quesiotnNo = ((notFoundFormatType & 0xf0) >>> 4 ) - 1;
			int optionNo = notFoundFormatType & 0x0f;
			String word1="";
			// word1 stays empty unless the question index is within the category and an option is
			// set; owner name, cat name, category and word1 then fill the not-found string, and
			// mood "k" selects the tell-me action.
			if(((notFoundFormatType >>> 8) < Def.CATEGORY.length)
			&& (Def.CATEGORY[notFoundFormatType >>> 8].question.length > quesiotnNo)
			&& (optionNo != Def.OPTION_NO_SET)){
				word1 = context.getString(Def.CATEGORY[notFoundFormatType >>> 8].question[quesiotnNo].optionId[optionNo]);
			}
			template.template = context.getString(Wording.getNotFoundMessage(notFoundFormatType), ownerName, nekoName, categoryName, word1);
			template.mood = "k";
		} else {
			template.template = String.format(template.template, format[0], format[1], format[2], format[3]);
		}
		// Both helpers are closed on every path, including the empty and not-found fallbacks.
		tmpltHelper.close();
		wordDBHelper.close();
		return template;
	}

	/**
	 * レイジームードを指定して、メッセージを取得する
	 * レイジームードとは、人とのタッチ以外のタイミングで行動することを表す
	 */
	public Template getMessageByLazyMood(String mood) {
		// Same retry and fallback as getUsualMessage, but templates are picked by the given mood
		// and every used word row, names included, is excluded from later slots.
		String format[] = new String[4];
		WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(context);
		TemplateDatabaseHelper tmpltHelper = new TemplateDatabaseHelper(context);
		Template template = null;
		int notFoundFormatType = 0;
		boolean nodata = true;
		int cnt = 0;
		//テンプレートが完全になるまで、最大3回のリトライを行う
		while(cnt < Def.TEMPLATE_SEARCH_MAX){
			template = tmpltHelper.getTemplateByLazyMood(mood);
			if(template != null){
				nodata = false;
				List<Long> usedRowidList = new ArrayList<Long>();
				for (int i = 0; (i < 4 ) && (template.formatType[i] != 0); i++ ) {
					Word word = wordDBHelper.getWordByFormatType(template.formatType[i], usedRowidList, context.getResources());
					// テンプレートの中で必要とされる%sの取得用タイプを1つでもいいので
					// 取得できなかったら、未登録メッセージを返す
					if (word == null) {
						nodata = true;
						notFoundFormatType = template.formatType[i];
						break;
					}
					format[i] = word.word;
					usedRowidList.add(word.rowid);
				}
				//メッセージの取得ができたので終了
				if(!nodata){
					break;
				}
			}
			cnt++;
		}
		if(template == null){
			template = new Template();
			template.template = "";
			template.mood = "a";
		} else if (nodata) {
			String nekoName = wordDBHelper.getNekoName();
			String ownerName = wordDBHelper.getOwnerName();
			String categoryName = context.getString(Def.CATEGORY[notFoundFormatType >>> 8].strId);
			int quesiotnNo = ((notFoundFormatType & 0xf0) >>> 4 ) - 1;
			int optionNo = notFoundFormatType & 0x0f;
			String word1="";
			if(((notFoundFormatType >>> 8) < Def.CATEGORY.length)
			&& (Def.CATEGORY[notFoundFormatType >>> 8].question.length > quesiotnNo)
			&& (optionNo != Def.OPTION_NO_SET)){
				word1 = context.getString(Def.CATEGORY[notFoundFormatType >>> 8].question[quesiotnNo].optionId[optionNo]);
			}
			template.template = context.getString(Wording.getNotFoundMessage(notFoundFormatType), ownerName, nekoName, categoryName, word1);
			template.mood = "k";
		} else {
			template.template = String.format(template.template, format[0], format[1], format[2], format[3]);
		}
		tmpltHelper.close();
		wordDBHelper.close();
		return template;
	}

	/**
	 * 設定変更時の処理
	 * 吹き出しの表示時間を設定
	 * @param balloonPrintMsec
	 */
    public void setBalloonPrintMsec(long balloonPrintMsec){
    	// move reads this on each call, so a new duration also applies to the balloon already
    	// shown.
    	this.balloonPrintMsec = balloonPrintMsec;
    }

    /**
     * フォントサイズ変更時の処理
     * @param fontsizeId
     */
    public void setTextSize(int fontsizeId){
		// Def.FONT_SIZE is indexed by the stored preference id and scaled by density, e.g. 12 at
		// density 3.0 gives 36 pixels; a balloon already rendered keeps its old size until the
		// next setNewMsg.
		textSize = (int)(Def.FONT_SIZE[fontsizeId] * context.getResources().getDisplayMetrics().density);
		textPnt.setTextSize(textSize);
    }

    public void deleteBalloon() {
		// Hides the balloon at once, whatever display time remains.
		printNow = false;
		printBmp = null;
    }
}
