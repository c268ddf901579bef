/*
 * Shows the cat sitting in a box for a random 10 to 25 seconds, alternating two frames at the
 * slower delay. The constructor resizes the shared rect to the box image and remembers the
 * original rect. nextState gives that rect back when the action ends. Hidden time is added to the
 * deadline through onVisibilityChanged. The cat leaves only once the balloon has finished
 * printing. A touch makes it speak when nothing is printing.
 */
package com.evtevex.nyankorotalk.neko;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.evtevex.nyankorotalk.R;
import com.evtevex.nyankorotalk.Template;

public class ActionBox extends Action{
	private final static long BOX_MIN_TIME = 1000 * 10;			// 10sec
	private final static long BOX_MAX_TIME = 1000 * 25;			// 25sec
	private boolean bmpFlg = false;
	private Bitmap nekoBmp[] = new Bitmap[2];
	
	/**
	 * A copy of the cat rect taken before resizing, restored by nextState when switching to WALK.
	 */
	private Rect orgRect;
	private long endTime;
	/**
	 * The time the view was last hidden, used to push endTime back by the hidden span.
	 */
	private long invisibleTime = 0;
	
	ActionBox(Neko neko, String msg) {
		super(neko.getNekoRect(), neko.getRoomRect(), neko.getBalloon());
		Resources res = neko.getContext().getResources();
		orgRect = new Rect(neko.getNekoRect());
		
		// Sizes the rect to the image and keeps one anchor per direction. RIGHT mirrors the left
		// images with an x scale of -1 and keeps the top and right edges. LEFT and BACK keep the
		// top and left edges. FRONT keeps the bottom and left edges.
		switch(direction){
		case RIGHT:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_box_left1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_box_left2);
			// hflip
			Matrix mtx = new Matrix();
			mtx.setScale(-1f, 1f);
			nekoBmp[0] = Bitmap.createBitmap(nekoBmp[0], 0, 0, nekoBmp[0].getWidth(), nekoBmp[0].getHeight(), mtx, true);
			nekoBmp[1] = Bitmap.createBitmap(nekoBmp[1], 0, 0, nekoBmp[1].getWidth(), nekoBmp[1].getHeight(), mtx, true);
			rect.bottom = rect.top + nekoBmp[0].getHeight();  
			rect.left = rect.right - nekoBmp[0].getWidth();
			break;
		case LEFT:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_box_left1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_box_left2);
			rect.bottom = rect.top + nekoBmp[0].getHeight();  
			rect.right = rect.left + nekoBmp[0].getWidth();
			break;
		case FRONT:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_box_front1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_box_front2);
			rect.top = rect.bottom  - nekoBmp[0].getHeight();  
			rect.right = rect.left + nekoBmp[0].getWidth();
			break;
		case BACK:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_box_back1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_box_back2);
			rect.bottom = rect.top  + nekoBmp[0].getHeight();  
			rect.right = rect.left + nekoBmp[0].getWidth();
			break;
		}
		// The deadline is a random length between the minimum and maximum after now. For example,
		// Math.random() of 0.4 gives 10000 + 0.4 × 15000 = 16000 ms from now.
		endTime = (long)(BOX_MIN_TIME + Math.random() * (BOX_MAX_TIME - BOX_MIN_TIME)) + System.currentTimeMillis();
	}

	@Override
	public int move() {
		// Swaps which of the two frames draw() paints.
		bmpFlg = !bmpFlg;
		return SLOW_DELAY_TIME;
	}

	@Override
	public void draw(Canvas canvas) {
		if(bmpFlg){
			canvas.drawBitmap(nekoBmp[0], rect.left, rect.top, null);
		}
		else{
			canvas.drawBitmap(nekoBmp[1], rect.left, rect.top, null);
		}
		
	}

	public State nextState() {
		State nextState = State.NO_CHANGE;
		
		// 出るのはメッセージが出てないときだけにする
		if(endTime <= System.currentTimeMillis() && !balloon.isPrintNow()){
			nextState = State.WALK;
			// The rect is shared, so it must go back to its walking size before the next action
			// reads it.
			rect.set(orgRect);		// 最初の位置へ
		}
		
		return nextState;
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		if(visible){
			// endTimeを増やす
			endTime += System.currentTimeMillis() - invisibleTime;
		} else {
			invisibleTime = System.currentTimeMillis();
		}
	}

	public boolean onTouch(int x, int y){
		// Only starts a new message when no message is printing. Returns false either way.
		if(!balloon.isPrintNow()){
			Template template = balloon.getMessageByLazyMood("h");
			balloon.setNewMsg(template.template, rect, roomRect);
		}
		
		return false;
	}
}
