/*
 * Gift screen that types five cat messages one after another. messageCnt indexes both messageResId
 * and animResId. startTextTypeView types the current message, completeType advances the counter
 * and fades in either the next button or, after the last message, the back area, and onClick swaps
 * the cat animation and types the following message. Owner and cat names are read once from the
 * word database and used as format arguments for every message.
 */
package com.evtevex.nyankorotalk.record;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtevex.nyankorotalk.R;
import com.evtevex.nyankorotalk.TextTypeViewHandler;
import com.evtevex.nyankorotalk.TextTypeViewHandler.TypeListener;
import com.evtevex.nyankorotalk.WordDatabaseHelper;

public class RecieveFortuneTelling extends Receive implements TypeListener, OnClickListener{

	/**
	 * Same length as animResId; onClick uses the current messageCnt as the index into both arrays.
	 */
	private int messageResId[] = {
			R.string.record_5eachall_nekomessage0,
			R.string.record_5eachall_nekomessage1,
			R.string.record_5eachall_nekomessage2,
			R.string.record_5eachall_nekomessage3,
			R.string.record_5eachall_nekomessage4
	};
	
	private int animResId[] ={
			R.drawable.animlist_stand_front,
			R.drawable.animlist_stand_front,
			R.drawable.animlist_riseoneshand_front,
			R.drawable.animlist_stand_front,
			R.drawable.animlist_stand_front
	};
	
	private String ownerName;
	private String nekoName;

	private Button nextBtn;
	/**
	 * Index of the message being typed. After completeType it is the index of the next message,
	 * and after the last message it reaches messageResId.length.
	 */
	private int messageCnt = 0;
	private LinearLayout backLL;
	
	RecieveFortuneTelling(final Activity activity){
		super(activity);
		
		// The layout has to be set before the findViewById calls below.
		activity.setContentView(R.layout.activity_receive_fortunetelling);
		
		WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(activity);
    	ownerName = wordDBHelper.getOwnerName();
    	nekoName = wordDBHelper.getNekoName();
    	wordDBHelper.close();
		
		final Button backBtn = (Button) activity.findViewById(R.id.receivemessage_button_back);
		backBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		
		final TextView messageTv = (TextView) activity.findViewById(R.id.receivemessage_textView_message);
		messageTv.setText(R.string.record_5eachall_get_message);
		
		backLL = (LinearLayout) activity.findViewById(R.id.receivemessage_ll_back);
		
		nextBtn = (Button) activity.findViewById(R.id.receivemessage_button_next);
		nextBtn.setOnClickListener(this);
		
		// Typing starts right away in the constructor with messageCnt 0.
		startTextTypeView();
	}
	
	@Override
	public void onWindowFocusChanged (boolean hasFocus){
		//ねこアニメーション開始
		ImageView img = (ImageView) activity.findViewById(R.id.receivemessage_imageView_neko);
		// Starts whatever frame animation the image view currently has as its background; onClick
		// later replaces that background.
		AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
		frameAnimation.start();
	}
	
	private void startTextTypeView(){
		TextView tv = (TextView) activity.findViewById(R.id.recievemessage_textView_comment);
		//テキストタイプ開始
        TextTypeViewHandler ttvh = new TextTypeViewHandler(tv, activity.getResources().getString(messageResId[messageCnt], ownerName, nekoName), TextTypeViewHandler.SPEED_NORMAL);
        ttvh.setTypeListener(this);
        ttvh.start();
	}
	
	@Override
	public void completeType(){	
		// Trace: when message 0 finishes, messageCnt becomes 1 and the next button appears. When
		// message 4 finishes, it becomes 5, equal to the length, so the back area appears instead
		// and the next button stays hidden.
		messageCnt++;
		
		//ボタン表示
		Animation buttonAnim = AnimationUtils.loadAnimation(activity, R.anim.introduction_button_fadein);
		if(messageCnt<messageResId.length){
			//次へ
			nextBtn.setVisibility(View.VISIBLE);
			nextBtn.startAnimation(buttonAnim);
		}else if(messageCnt>=messageResId.length){
			//もどる
			backLL.setVisibility(View.VISIBLE);
			backLL.startAnimation(buttonAnim);
		}
	}
	
	@Override
	public void onClick(View v) {
		//次へボタン
		nextBtn.setVisibility(View.INVISIBLE);
		
		//アニメーション
		ImageView img = (ImageView) activity.findViewById(R.id.receivemessage_imageView_neko);
		// completeType has already advanced messageCnt, so this picks the animation for the
		// message about to be typed. For example, index 2 picks animlist_riseoneshand_front, the
		// only entry that differs from animlist_stand_front.
		img.setBackgroundResource(animResId[messageCnt]);
		AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
		frameAnimation.start();
		
		//テキスト
		startTextTypeView();
	}
}
