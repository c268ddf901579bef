/*
 * Shows the cat inside a box facing front, whatever the current direction. The shared rect is
 * rebuilt around the box image and restored on exit. The stay lasts a random 10 to 30 seconds,
 * moved later by time spent hidden. It ends only once the balloon is idle. A touch asks the
 * balloon for a message when nothing is printing.
 */
package com.evtevex.nyankorotalk.neko;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.evtevex.nyankorotalk.R;
import com.evtevex.nyankorotalk.Template;

public class ActionInBox extends Action{
	private final static long INBOX_MIN_TIME = 1000 * 10;			// 10sec
	private final static long INBOX_MAX_TIME = 1000 * 30;			// 30sec
	
	private boolean bmpFlg = false;
	private Bitmap inBox1, inBox2;

	private Rect orgRect;		// 最初の位置
	private long endTime;		// 終わる時刻
	private long invisibleTime = 0;		// 不可視になった時刻
	
	ActionInBox(Neko neko, String msg) {
		super(neko.getNekoRect(), neko.getRoomRect(), neko.getBalloon());
		Resources res = neko.getContext().getResources();
		
		// inBox1、inBox2：正面のデータで固定
		inBox1 = BitmapFactory.decodeResource(res, R.drawable.neko_inbox_front1);
		inBox2 = BitmapFactory.decodeResource(res, R.drawable.neko_inbox_front2);
		
		// Must be copied before rect.set below overwrites the shared rect.
		orgRect = new Rect(this.rect);
		
		// rectのbottomに合わせてrectを作り直す
		int top = rect.bottom - inBox1.getHeight();
		// For example, orgRect from 100 to 200 and an image width of 80 give left 150 − 40 = 110
		// and right 190.
		int left = orgRect.centerX() - inBox1.getWidth() / 2;	// 最初のrectの真中に合わせる
		int right = left + inBox1.getWidth();
		
		rect.set(left, top, right, rect.bottom);
		// Example: Math.random() of 0.5 gives 10000 + 0.5 × 20000 = 20000 ms from now.
		endTime = (long)(INBOX_MIN_TIME + Math.random() * (INBOX_MAX_TIME - INBOX_MIN_TIME))  + System.currentTimeMillis();
	}
	
	@Override
	public int move() {
		bmpFlg = !bmpFlg;
		return DEFALUT_DELAY_TIME;
	}
	
	public void draw(Canvas canvas) {
		if(bmpFlg){
			canvas.drawBitmap(inBox1, rect.left, rect.top, null);
		}
		else{
			canvas.drawBitmap(inBox2, rect.left, rect.top, null);
		}
	}

	public State nextState() {
		State nextState = State.NO_CHANGE;
		// 出るのはメッセージが出てないときだけにする
		if(endTime <= System.currentTimeMillis() && !balloon.isPrintNow()){
			nextState = State.WALK;
			rect.set(orgRect);		// 最初の位置へ
		}
		return nextState;
	}
	
	public void onVisibilityChanged(boolean visible) {
		if(visible){
			// endTimeを増やす
			endTime += System.currentTimeMillis() - invisibleTime;
		} else {
			invisibleTime = System.currentTimeMillis();
		}
	}

	public boolean onTouch(int x, int y){
		// Returns false whether or not a message was started.
		if(!balloon.isPrintNow()){
			Template template = balloon.getMessageByLazyMood("l");
			balloon.setNewMsg(template.template, rect, roomRect);
		}
		
		return false;
	}

}
