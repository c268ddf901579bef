/*
 * Shows the cat seated and keeps it there until a random 10 to 25 second deadline passes while no
 * balloon message is printing, then asks for the walk state. The waking frame is drawn until the
 * first move tick, then the sleeping frame, until the action is ending. Touching prints a message
 * when the balloon is idle. Hiding the view pushes the deadline back by the hidden time.
 */
package com.evtevex.nyankorotalk.neko;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.evtevex.nyankorotalk.R;
import com.evtevex.nyankorotalk.Template;

public class ActionSit extends Action
{
	private static final long SLEEP_MIN_TIME = 10000;
	private static final long SLEEP_MAX_TIME = 25000;
	
	private Bitmap wakingBmp;
	private Bitmap sleepBmp;
	
	private boolean sleepFlg = false;
	/**
	 * Set by nextState once the deadline has passed with no balloon printing. It also makes move
	 * switch back to the waking frame.
	 */
	private boolean end = false;
	
	/**
	 * Absolute clock time in ms after which the sit may end. onVisibilityChanged moves it forward.
	 */
	private long endTime;
	/**
	 * Clock time when the view was last hidden, used to measure how long it stayed hidden.
	 */
	private long invisibleTime = 0;
	
	ActionSit(Neko neko, String msg)
	{
		super(neko.getNekoRect(),neko.getRoomRect(), neko.getBalloon());
		Resources res = neko.getContext().getResources();
		
		switch(direction)
		{
		case RIGHT:
			wakingBmp = BitmapFactory.decodeResource(res, R.drawable.neko_sit_left1);
			sleepBmp = BitmapFactory.decodeResource(res, R.drawable.neko_sit_left2);
			
			Matrix m = new Matrix();
			// Scaling x by -1 mirrors the left-facing frames so the cat faces right.
			m.setScale(-1.0f, 1.0f);
			wakingBmp = Bitmap.createBitmap(wakingBmp,0,0,wakingBmp.getWidth(),wakingBmp.getHeight(),m,true);
			sleepBmp = Bitmap.createBitmap(sleepBmp,0,0,sleepBmp.getWidth(),sleepBmp.getHeight(),m,true);
			break;
		case LEFT:
			wakingBmp = BitmapFactory.decodeResource(res, R.drawable.neko_sit_left1);
			sleepBmp = BitmapFactory.decodeResource(res, R.drawable.neko_sit_left2);
			break;
		case FRONT:
			wakingBmp = BitmapFactory.decodeResource(res, R.drawable.neko_sit_front1);
			sleepBmp = BitmapFactory.decodeResource(res, R.drawable.neko_sit_front2);
			break;
		case BACK:
			wakingBmp = BitmapFactory.decodeResource(res, R.drawable.neko_sit_back1);
			sleepBmp = BitmapFactory.decodeResource(res, R.drawable.neko_sit_back1);
			break;
		}
		// Keeps the sprite's right edge where it was. If that puts the left edge past the room's
		// left side, the sprite is pinned to the room's left edge and its right edge follows from
		// the bitmap width.
		int left = rect.right - wakingBmp.getWidth();
		
		if(left < roomRect.left)
		{
			rect.left = roomRect.left;
			rect.right = rect.left+ wakingBmp.getWidth();
		}
		else
			rect.left = left;
		
		// Uniform random delay in [10000, 25000) ms from now. For example, Math.random() = 0.5
		// gives 7500 + 10000 = 17500 ms.
		endTime = (long)(Math.random() * (SLEEP_MAX_TIME - SLEEP_MIN_TIME)) + SLEEP_MIN_TIME + System.currentTimeMillis();

	}


	@Override
	public int move()
	{
		sleepFlg = true;
		
		if(end)
			sleepFlg = false;
		
		
		return DEFALUT_DELAY_TIME;
		
		
	}

	@Override
	public void draw(Canvas c)
	{
		if(sleepFlg)
			c.drawBitmap(sleepBmp, rect.left, rect.top, null);
		else
			c.drawBitmap(wakingBmp, rect.left, rect.top, null);

	}

	@Override
	public State nextState()
	{
		State nextState = State.NO_CHANGE;
		// The second check clears end whenever a balloon is printing. A message shown after the
		// deadline, such as one from a touch, therefore delays the switch until it finishes.
		if(endTime <= System.currentTimeMillis() && !balloon.isPrintNow())
		{
			end = true;
		}
		if(end && balloon.isPrintNow())
		{
			end = false;
		}
		
		if(end)
		{
			nextState = State.WALK;
			
		}
		
		return nextState;
	}

	@Override
	public void onVisibilityChanged(boolean visible)
	{
		// Shifting endTime by the hidden duration pauses the countdown. For example, hidden at
		// 100000 ms and shown at 103000 ms moves the deadline 3000 ms later.
		if(visible)
		{
			// 経過時間を足す
			endTime+=(System.currentTimeMillis() - invisibleTime);
		}
		else
		{
			invisibleTime = System.currentTimeMillis();
		}
	}

	/**
	 * Starts a new message only when none is printing, so a touch never interrupts one in
	 * progress. Always returns false.
	 */
	@Override
	public boolean onTouch(int x, int y)
	{
		Template template;
		if(!balloon.isPrintNow())
		{
			template = balloon.getMessageByLazyMood("i");
			balloon.setNewMsg(template.template, rect,roomRect);
		}
		
		return false;
	}

}
