/*
 * Shows the dance pose while the balloon prints, then returns to WALK and restores the rect saved
 * before resizing. Every direction uses the front dance images, and RIGHT mirrors them. The
 * constructor re-anchors the shared rect on its bottom edge so the differently sized image stands
 * on the same floor line.
 */
package com.evtevex.nyankorotalk.neko;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.evtevex.nyankorotalk.R;

public class ActionDance extends Action {
	private boolean bmpFlg = false;
	private Bitmap nekoBmp[] = new Bitmap[2];

	/**
	 * A copy of the cat rect taken before the constructor changes it, put back by nextState.
	 */
	private Rect orgRect;
	
	ActionDance(Neko neko, String msg) {
		super(neko.getNekoRect(), neko.getRoomRect(), neko.getBalloon());
		Resources res = neko.getContext().getResources();
		orgRect = new Rect(neko.getNekoRect());
		
		// The top is always recomputed from the bottom. RIGHT keeps the left edge, LEFT keeps the
		// right edge, and FRONT and BACK set left from the old rect's centre.
		switch(direction){
		case RIGHT:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_dance_front1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_dance_front2);
			// hflip
			Matrix mtx = new Matrix();
			mtx.setScale(-1f, 1f);
			nekoBmp[0] = Bitmap.createBitmap(nekoBmp[0], 0, 0, nekoBmp[0].getWidth(), nekoBmp[0].getHeight(), mtx, true);
			nekoBmp[1] = Bitmap.createBitmap(nekoBmp[1], 0, 0, nekoBmp[1].getWidth(), nekoBmp[1].getHeight(), mtx, true);
			rect.top = rect.bottom - nekoBmp[0].getHeight();  
			rect.right = rect.left + nekoBmp[0].getWidth();
			break;
		case LEFT:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_dance_front1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_dance_front2);
			rect.top = rect.bottom - nekoBmp[0].getHeight();  
			rect.left = rect.right - nekoBmp[0].getWidth();
			break;
		default:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_dance_front1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_dance_front2);
			rect.top = rect.bottom - nekoBmp[0].getHeight();  
			// centerX still uses the old left and right. For example, left 100, right 200 and an
			// image width of 60 give left 150 − 30 = 120.
			rect.left = rect.centerX() - nekoBmp[0].getWidth() / 2;
			break;
		}
		
		// The balloon is placed against the already re-anchored rect.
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

	public State nextState() {
		State nextState = State.NO_CHANGE;
		if(!balloon.isPrintNow()){
			nextState = State.WALK;
			// Restores the walking-size rect because the shared rect was resized.
			rect.set(orgRect);		// 最初の位置へ
		}
		return nextState;
	}
	
	@Override
	public void onVisibilityChanged(boolean visible) { }

}
