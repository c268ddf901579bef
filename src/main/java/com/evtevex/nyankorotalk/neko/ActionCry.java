/*
 * Shows the crying pose until the balloon stops printing, then asks for WALK. There is no timer,
 * so the message given to the constructor sets how long the pose lasts. The rect is left at its
 * current size. Two frames alternate at the default delay.
 */
package com.evtevex.nyankorotalk.neko;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.evtevex.nyankorotalk.R;

public class ActionCry extends Action{
	private boolean bmpFlg = false;
	private Bitmap nekoBmp[] = new Bitmap[2];
	
	ActionCry(Neko neko, String msg) {
		super(neko.getNekoRect(), neko.getRoomRect(), neko.getBalloon());
		Resources res = neko.getContext().getResources();
		
		// RIGHT uses the left images mirrored with an x scale of -1. FRONT and BACK both fall to
		// the front images.
		switch(direction){
		case RIGHT:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_cry_left1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_cry_left2);
			// hflip
			Matrix mtx = new Matrix();
			mtx.setScale(-1f, 1f);
			nekoBmp[0] = Bitmap.createBitmap(nekoBmp[0], 0, 0, nekoBmp[0].getWidth(), nekoBmp[0].getHeight(), mtx, true);
			nekoBmp[1] = Bitmap.createBitmap(nekoBmp[1], 0, 0, nekoBmp[1].getWidth(), nekoBmp[1].getHeight(), mtx, true);
			break;
		case LEFT:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_cry_left1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_cry_left2);
			break;
		default:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_cry_front1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_cry_front2);
			break;
		}
		
		// With a null msg nothing is posted, so nextState may return WALK on the first check.
		if(msg != null){
			balloon.setNewMsg(msg, rect, roomRect);
		}
	}

	@Override
	public int move() {
		bmpFlg = !bmpFlg;
		return DEFALUT_DELAY_TIME;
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

	/**
	 * Ends as soon as the balloon is no longer printing. The rect was never resized, so nothing
	 * has to be restored.
	 */
	public State nextState() {
		State nextState = State.NO_CHANGE;
		if(!balloon.isPrintNow()){
			nextState = State.WALK;
		}
		return nextState;
	}

	public void onVisibilityChanged(boolean visible) { }
}
