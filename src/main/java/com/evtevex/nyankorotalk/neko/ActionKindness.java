/*
 * Shows the kindness pose while the balloon prints, then returns to WALK with the rect restored.
 * RIGHT uses the left images mirrored. The constructor re-anchors the shared rect on its bottom
 * edge for the new image height. The horizontal anchor depends on the direction.
 */
package com.evtevex.nyankorotalk.neko;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.evtevex.nyankorotalk.R;

public class ActionKindness extends Action{
	private boolean bmpFlg = false;
	private Bitmap nekoBmp[] = new Bitmap[2];

	/**
	 * The pre-resize rect, restored in nextState.
	 */
	private Rect orgRect;
	
	ActionKindness(Neko neko, String msg) {
		super(neko.getNekoRect(), neko.getRoomRect(), neko.getBalloon());
		Resources res = neko.getContext().getResources();
		orgRect = new Rect(neko.getNekoRect());
		
		switch(direction){
		case RIGHT:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_kindness_left1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_kindness_left2);
			// hflip
			Matrix mtx = new Matrix();
			mtx.setScale(-1f, 1f);
			nekoBmp[0] = Bitmap.createBitmap(nekoBmp[0], 0, 0, nekoBmp[0].getWidth(), nekoBmp[0].getHeight(), mtx, true);
			nekoBmp[1] = Bitmap.createBitmap(nekoBmp[1], 0, 0, nekoBmp[1].getWidth(), nekoBmp[1].getHeight(), mtx, true);
			// RIGHT keeps the left and right edges and only moves the top, so a mirrored image is
			// drawn from the unchanged left edge.
			rect.top = rect.bottom - nekoBmp[0].getHeight();  
			break;
		case LEFT:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_kindness_left1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_kindness_left2);
			// LEFT keeps the right edge and derives left from the image width.
			rect.left = rect.right - nekoBmp[0].getWidth();
			rect.top = rect.bottom - nekoBmp[0].getHeight();  
			break;
		default:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_kindness_front1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_kindness_front2);
			// FRONT and BACK keep the bottom edge and draw the image centred on the old rect's
			// centre.
			rect.top = rect.bottom - nekoBmp[0].getHeight();
			rect.left = rect.centerX() - nekoBmp[0].getWidth() / 2;
			break;
		}
		
		// Posted after re-anchoring so the balloon is placed against the new rect.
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
			// The shared rect goes back to the size and position it had before this action.
			rect.set(orgRect);		// 最初の位置へ
		}
		return nextState;
	}

	@Override
	public void onVisibilityChanged(boolean visible) { }
}
