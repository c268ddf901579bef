/*
 * Shows the cat in place with a two-frame animation, flipping frames on every move tick for as
 * long as the balloon keeps printing, then asks for the walk state. It leaves the rectangle's size
 * and position untouched. When facing right, it mirrors the left-facing frames.
 */
package com.evtevex.nyankorotalk.neko;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.evtevex.nyankorotalk.R;

public class ActionStay extends Action
{
	private Bitmap[] nekoBmp = new Bitmap[2];
	/**
	 * Toggled by move: true draws frame 0 and false draws frame 1. The first draw before any move
	 * therefore shows frame 1.
	 */
	private boolean bmpFlg = false;
	
	ActionStay(Neko neko, String msg)
	{
		super(neko.getNekoRect(),neko.getRoomRect(), neko.getBalloon());
		Resources res = neko.getContext().getResources();
		
		switch(direction)
		{
		case RIGHT:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_stay_left1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_stay_left2);
			
			// 反転させる
			Matrix m = new Matrix();
			m.setScale(-1.0f, 1.0f);
			nekoBmp[0] = Bitmap.createBitmap(nekoBmp[0],0,0,nekoBmp[0].getWidth(),nekoBmp[0].getHeight(),m,true);
			nekoBmp[1] = Bitmap.createBitmap(nekoBmp[1],0,0,nekoBmp[1].getWidth(),nekoBmp[1].getHeight(),m,true);
			break;
		case LEFT:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_stay_left1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_stay_left2);
			break;
		default:
			nekoBmp[0] = BitmapFactory.decodeResource(res, R.drawable.neko_stay_front1);
			nekoBmp[1] = BitmapFactory.decodeResource(res, R.drawable.neko_stay_front2);
			break;
		}
		
		// Without a message, nextState reports walk as soon as the balloon is not printing.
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
		if(bmpFlg)
			c.drawBitmap(nekoBmp[0], rect.left, rect.top, null);
		else
			c.drawBitmap(nekoBmp[1], rect.left, rect.top, null);

	}
	
	@Override
	public State nextState()
	{
		State nextState = State.NO_CHANGE;
		// No rectangle is restored here because the constructor never changed it.
		if(!balloon.isPrintNow())
			nextState = State.WALK;
		return nextState;
	}

	@Override
	public void onVisibilityChanged(boolean visible)
	{
	}
	

}
