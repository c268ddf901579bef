/*
 * Guides a new user through introduction messages arranged in levels.
 * Wording.INTRODUCTION_MESSAGE[notAcceptCnt][nextCnt] picks the text: nextCnt moves through a
 * level with the next button, and notAcceptCnt counts refusals, selects the level and is seeded
 * from the "introduction_cnt" intent extra. Every step calls initialize again, which resets the
 * layout, types the message and keeps the buttons hidden until completeType fades them in. On a
 * level's last message, agreeing opens NekoNameActivity and refusing moves to the next level. On
 * the final level the refuse button becomes "teach" and also leads to name setting. Finishing the
 * data-load dialog opens MainActivity instead.
 */
package com.evtevex.nyankorotalk;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class IntroductionActivity extends FragmentActivity implements View.OnClickListener,
		TextTypeViewHandler.TypeListener, DialogDataload.OnDataLoadListener {

	/**
	 * Starts at 0 and is reset to 0 whenever a new level begins.
	 */
	private int nextCnt; // 次へ押した回数
	private int notAcceptCnt; // 同意しなかった回数
	private LinearLayout buttonLL;
	/**
	 * Once set, every click routed to onClick leads to name setting.
	 */
	private boolean lastConfirm = false; // 最後の確認中かどうか

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 notAcceptCnt = getIntent().getIntExtra("introduction_cnt", 0);
		 initialize();
	 }

	private void initialize() {
		// レイアウトの設定
		setContentView(R.layout.activity_introduction);

		// データロードボタン
		Button dataLoadBtn = (Button) findViewById(R.id.introduction_button_dataload);
		dataLoadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogDataload dataLoadDialog = new DialogDataload();
				dataLoadDialog.show(getSupportFragmentManager(), "dialog");
			}
		});

		// テキストの設定
		TextView messageTv = (TextView) findViewById(R.id.introduction_textView_message);
		messageTv.setText("");
		// notAcceptCnt must stay below the number of levels. This holds because on the last level
		// lastConfirm turns refusal into acceptance, so the count never passes that level.
		String message = this.getString(Wording.INTRODUCTION_MESSAGE[notAcceptCnt][nextCnt]);

		// nextボタンを操作
		Button okBtn = (Button) findViewById(R.id.introduction_button_ok);
		Button noBtn = (Button) findViewById(R.id.introduction_button_no);
		// On a level's last message both buttons are routed to onClick; before that, only the next
		// button is shown.
		if (nextCnt + 1 >= Wording.INTRODUCTION_MESSAGE[notAcceptCnt].length) {
			okBtn.setOnClickListener(this);
			noBtn.setOnClickListener(this);

			// 最後のレベルの場合は「教える」ボタンにする
			if (notAcceptCnt == Wording.INTRODUCTION_MESSAGE.length - 1) {
				noBtn.setText(R.string.teach);
				noBtn.setBackgroundResource(R.drawable.button_orange);
				lastConfirm = true;
			}
		} else {
			okBtn.setText(R.string.next);
			// Advances within the level and rebuilds everything, since initialize calls
			// setContentView again and gets fresh views and listeners.
			okBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					nextCnt++;
					initialize();
				}
			});
			noBtn.setVisibility(View.INVISIBLE);
		}

		buttonLL = (LinearLayout) findViewById(R.id.introduction_ll_button);
		// Buttons stay hidden until the message has finished typing.
		buttonLL.setVisibility(View.INVISIBLE);

		// エフェクトスタート
		TextTypeViewHandler ttvh = new TextTypeViewHandler(messageTv, message, TextTypeViewHandler.SPEED_NORMAL);
		ttvh.setTypeListener(this);
		ttvh.start();

		// アニメーションのスタート
		ImageView img = (ImageView) findViewById(R.id.introduction_imageView_neko);
		AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
		frameAnimation.start();

	}

	// アニメーションがアニメーションリストから始動するには必須
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ImageView img = (ImageView) findViewById(R.id.introduction_imageView_neko);
		AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
		frameAnimation.start();
	}

	@Override
	public void onClick(View v) {
		// 同意した場合は名前設定へ
		if (v.getId() == R.id.introduction_button_ok || lastConfirm) {
			Intent intent = new Intent(this, NekoNameActivity.class);
			intent.putExtra("neko_name_first", true);
			try {
				startActivity(intent);
				// Finishing on success keeps back navigation from returning to the introduction.
				finish();
			} catch (Exception ex) {
				System.out.println(ex.getMessage());
				Toast.makeText(this, R.string.start_activity_error, Toast.LENGTH_LONG).show();
			}
		}
		// 同意しない場合は次のレベルへ
		else {
			// A refusal moves to the next level, starting at its first message.
			notAcceptCnt++;
			nextCnt = 0;
			initialize();
		}

	}


	// TextTypeView終了時に呼び出し
	@Override
	public void completeType() {
		Animation buttonAnim =
				AnimationUtils.loadAnimation(this, R.anim.introduction_button_fadein);
		buttonLL.setVisibility(View.VISIBLE);
		buttonLL.startAnimation(buttonAnim);
	}

	@Override
	public void onDataLoadCompleted() {
		// After data has been loaded the introduction is skipped, and the main screen replaces it.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

}
