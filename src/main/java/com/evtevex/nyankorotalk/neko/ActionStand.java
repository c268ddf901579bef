/*
 * Shows the cat standing in a single frame while a balloon message prints, then asks for the walk
 * state once the balloon is done. The rectangle is resized to the standing bitmap with its bottom
 * kept. Before returning to walking, it is restored from a copy taken at construction.
 */
package com.evtevex.nyankorotalk.neko;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.evtevex.nyankorotalk.R;

public class ActionStand extends Action
{

	private Bitmap nekoBmp;
	private Rect orgRect;
	
	ActionStand(Neko neko, String msg)
	{
		super(neko.getNekoRect(),neko.getRoomRect(), neko.getBalloon());
		Resources res = neko.getContext().getResources();

		// Copy of the incoming rectangle, restored in nextState so walking resumes with its
		// previous size and place.
		orgRect = new Rect(neko.getNekoRect());
		
		switch(direction)
		{
		case RIGHT:
			nekoBmp = BitmapFactory.decodeResource(res, R.drawable.neko_stand_front1);
			
			Matrix m = new Matrix();
			m.setScale(-1.0f, 1.0f);
			nekoBmp = Bitmap.createBitmap(nekoBmp,0,0,nekoBmp.getWidth(),nekoBmp.getHeight(),m,true);
			// Facing right keeps the left edge and bottom. The other directions keep the right
			// edge and bottom.
			rect.top = rect.bottom - nekoBmp.getHeight();
			rect.right = rect.left + nekoBmp.getWidth();

			break;
		case LEFT:
			nekoBmp = BitmapFactory.decodeResource(res, R.drawable.neko_stand_front1);
			rect.top = rect.bottom - nekoBmp.getHeight();
			rect.left = rect.right - nekoBmp.getWidth();
			break;
		default:
			nekoBmp = BitmapFactory.decodeResource(res, R.drawable.neko_stand_front1);
			rect.top = rect.bottom - nekoBmp.getHeight();
			rect.left = rect.right - nekoBmp.getWidth();
			break;
		}
		
		// With a null msg no balloon is started, so nextState switches to walk on its first call
		// unless a message is already printing.
		if(msg != null)
			balloon.setNewMsg(msg,rect, roomRect);
		
	}

	@Override
	public int move()
	{
		return DEFALUT_DELAY_TIME;
	}

	@Override
	public void draw(Canvas c)
	{
		c.drawBitmap(nekoBmp, rect.left, rect.top, null);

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
