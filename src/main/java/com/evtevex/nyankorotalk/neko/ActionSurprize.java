/*
 * Plays a two-frame surprised animation, alternating frames on each move tick, while the balloon
 * prints a message. It then restores the saved rectangle and asks for the walk state. RIGHT moves
 * only the top edge to fit the bitmap height. LEFT also moves the left edge to fit the width,
 * keeping the right edge. Other directions leave the rectangle as it was.
 */
package com.evtevex.nyankorotalk.neko;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.evtevex.nyankorotalk.R;

public class ActionSurprize extends Action
{
	private Bitmap[] nekoBmp = new Bitmap[2];
	private boolean bmpFlg = false;
	/**
	 * Copy of the rectangle before resizing, put back by nextState so walking continues with its
	 * former bounds.
	 */
	private Rect orgRect;
	
	ActionSurprize(Neko neko, String msg)
	{
		super(neko.getNekoRect(),neko.getRoomRect(), neko.getBalloon());
		Resources res = neko.getContext().getResources();
		
		orgRect = new Rect(neko.getNekoRect());
		
		switch(direction)
		{
		case RIGHT:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_surprize_left1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_surprize_left2);
			
			// 反転させる
			Matrix m = new Matrix();
			m.setScale(-1.0f, 1.0f);
			nekoBmp[0] = Bitmap.createBitmap(nekoBmp[0],0,0,nekoBmp[0].getWidth(),nekoBmp[0].getHeight(),m,true);
			nekoBmp[1] = Bitmap.createBitmap(nekoBmp[1],0,0,nekoBmp[1].getWidth(),nekoBmp[1].getHeight(),m,true);
			rect.top = rect.bottom - nekoBmp[0].getHeight();

			break;
		case LEFT:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_surprize_left1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_surprize_left2);
			
			rect.left = rect.right - nekoBmp[0].getWidth();
			rect.top = rect.bottom - nekoBmp[0].getHeight();
			break;
		default:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_surprize_front1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_surprize_front2);
			
			break;
		}
		
		// A null msg starts no balloon, so the action ends on the first nextState call unless a
		// message is already printing.
		if(msg != null)
			balloon.setNewMsg(msg,rect, roomRect);
	}

	@Override
	public int move()
	{
		bmpFlg = !bmpFlg;

		return DEFALUT_DELAY_TIME;
	}

	@Override
	public void draw(Canvas c)
	{
		// bmpFlg starts false, so frame 1 is drawn until the first move call flips it.
		if(bmpFlg)
			c.drawBitmap(nekoBmp[0], rect.left, rect.top, null);
		else
			c.drawBitmap(nekoBmp[1], rect.left, rect.top, null);

	}
	
	@Override
	public State nextState()
	{
		State nextState = State.NO_CHANGE;
		if(!balloon.isPrintNow())
		{
			nextState = State.WALK;
			rect.set(orgRect);
		}
		return nextState;
	}

	@Override
	public void onVisibilityChanged(boolean visible)
	{
	}
	

}
