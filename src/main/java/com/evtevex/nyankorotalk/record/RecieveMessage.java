/*
 * Gift screen with one fixed message and one typed cat line. The constructor sets the layout,
 * fills in the message, hides the back area and starts typing. completeType fades the back area
 * in, and the back button finishes the activity. The cat animation resource passed in is applied
 * when the window focus changes.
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

public class RecieveMessage extends Receive implements TypeListener, OnClickListener{
	
	/**
	 * Frame-animation drawable resource set as the image's background in onWindowFocusChanged.
	 */
	private int animId;
	private LinearLayout backLL;
	
	RecieveMessage(final Activity activity, int animId, String nekoMessage, String message) {
		super(activity);
		
		activity.setContentView(R.layout.activity_receive_nekomessage);
		
		this.animId = animId;

		final Button backBtn = (Button) activity.findViewById(R.id.receivemessage_button_back);
		backBtn.setOnClickListener(this);
		
		final TextView messageTv = (TextView) activity.findViewById(R.id.receivemessage_textView_message);
		messageTv.setText(message);
		
		backLL = (LinearLayout) activity.findViewById(R.id.receivemessage_ll_back);
		// Stays hidden until completeType, so the back button can only be reached once the cat
		// line has finished typing.
		backLL.setVisibility(View.INVISIBLE);
		
		TextView tv = (TextView) activity.findViewById(R.id.recievemessage_textView_comment);
		
		//テキストタイプ開始
        TextTypeViewHandler ttvh = new TextTypeViewHandler(tv, nekoMessage, TextTypeViewHandler.SPEED_NORMAL);
        ttvh.setTypeListener(this);
        ttvh.start();
	}
	
	@Override
	public void onWindowFocusChanged (boolean hasFocus){
		ImageView img = (ImageView) activity.findViewById(R.id.receivemessage_imageView_neko);
		// hasFocus is not checked, so the background is set and started on every focus change,
		// including focus loss.
		img.setBackgroundResource(animId);
		AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
		frameAnimation.start();
	}

	@Override
	public void completeType() {
		Animation buttonAnim = AnimationUtils.loadAnimation(activity, R.anim.introduction_button_fadein);
		backLL.setVisibility(View.VISIBLE);
		backLL.startAnimation(buttonAnim);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so any click here ends the
		// screen.
		activity.finish();
	}

	
	

}
