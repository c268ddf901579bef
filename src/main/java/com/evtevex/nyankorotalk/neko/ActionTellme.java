/*
 * Shows the cat alternating between a standing and a leaning frame on each move tick while the
 * balloon prints its message. It then restores the saved rectangle and asks for the walk state.
 * All directions use the front frames, mirrored when facing right. The rectangle is fitted to the
 * standing bitmap with its bottom kept: RIGHT keeps the left edge, and the others keep the right
 * edge.
 */
package com.evtevex.nyankorotalk.neko;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.evtevex.nyankorotalk.R;

public class ActionTellme extends Action
{
	private Bitmap standBmp;
	private Bitmap leanBmp;
	private boolean bmpFlg = false;
	private Rect orgRect;
	
	ActionTellme(Neko neko, String msg)
	{
		super(neko.getNekoRect(),neko.getRoomRect(), neko.getBalloon());
		Resources res = neko.getContext().getResources();

		// Snapshot of the rectangle before it is refitted. nextState puts it back so walking
		// resumes from the old bounds.
		orgRect = new Rect(neko.getNekoRect());
		
		switch(direction)
		{
		case RIGHT:
			standBmp = BitmapFactory.decodeResource(res, R.drawable.neko_tellme_front1);
			leanBmp = BitmapFactory.decodeResource(res, R.drawable.neko_tellme_front2);
			
			Matrix m = new Matrix();
			m.setScale(-1.0f, 1.0f);
			standBmp = Bitmap.createBitmap(standBmp,0,0,standBmp.getWidth(),standBmp.getHeight(),m,true);
			leanBmp = Bitmap.createBitmap(leanBmp,0,0,leanBmp.getWidth(),leanBmp.getHeight(),m,true);
			// Sizes come from standBmp only, so the lean frame is drawn at the same top-left
			// corner whatever its own size.
			rect.top = rect.bottom - standBmp.getHeight();
			rect.right = rect.left + standBmp.getWidth();

			break;
		case LEFT:
			standBmp = BitmapFactory.decodeResource(res, R.drawable.neko_tellme_front1);
			leanBmp = BitmapFactory.decodeResource(res, R.drawable.neko_tellme_front2);
			rect.top = rect.bottom - standBmp.getHeight();
			rect.left = rect.right - standBmp.getWidth();
			break;
		default:
			standBmp = BitmapFactory.decodeResource(res, R.drawable.neko_tellme_front1);
			leanBmp = BitmapFactory.decodeResource(res, R.drawable.neko_tellme_front2);
			rect.top = rect.bottom - standBmp.getHeight();
			rect.left = rect.right - standBmp.getWidth();
			break;
		}
		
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
		// bmpFlg starts false, so the standing frame shows first and the lean frame after every
		// odd number of move calls.
		if(bmpFlg)
			c.drawBitmap(leanBmp, rect.left, rect.top, null);
		else
			c.drawBitmap(standBmp, rect.left, rect.top, null);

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
