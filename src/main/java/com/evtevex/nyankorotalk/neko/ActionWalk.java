/*
 * Moves the cat around the room one step per move tick in one of four directions, alternating two
 * walk frames, and keeps it inside the room bounds less scaled margins. A countdown in turnCnt
 * triggers a random new direction. Hitting a bound zeroes the countdown, so the next tick rolls
 * again. nextState leaves walking only on rare clock readings. A touch counts as caught only when
 * no balloon is printing.
 */
package com.evtevex.nyankorotalk.neko;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.evtevex.nyankorotalk.R;

import java.util.Random;

public class ActionWalk extends Action
{
	/**
	 * rnd.nextInt(TURN_MAX + TURN_MIN) - TURN_MIN yields a countdown from -10 to 49 ticks.
	 */
	private static final int TURN_MAX = 50;
	private static final int TURN_MIN = 10;
	
	//nekoの画像
	private Bitmap[] nekoBmpLeft = new Bitmap[2];
	private Bitmap[] nekoBmpRight = new Bitmap[2];
	private Bitmap[] nekoBmpFront = new Bitmap[2];
	private Bitmap[] nekoBmpBack = new Bitmap[2];
	private boolean bmpFlg = false;
	
	private Random rnd;
	private int vx,vy;
	/**
	 * Ticks left before the next random direction roll. It is set to 0 when a wall is hit.
	 */
	private int turnCnt;
	
	ActionWalk(Neko neko, String msg)
	{
		super(neko.getNekoRect(), neko.getRoomRect(), neko.getBalloon());
		Resources res = neko.getContext().getResources();
		rnd = neko.getRnd();
		// For example, a scale of 1.5 gives a step of 12 px per move tick, used on both axes.
		vx = (int)(8*neko.scale);//画面の大きさによってベクトルも早くする
		vy = vx;
		
		roomMarginTop = (int)(ROOM_MARGIN_TOP*neko.scale);
		roomMarginRight = (int)(ROOM_MARGIN_RIGHT*neko.scale);
		roomMarginLeft = (int)(ROOM_MARGIN_LEFT*neko.scale);
		roomMarginBottom = (int)(ROOM_MARGIN_BOTTOM*neko.scale);
		
		// A start of zero or below makes the first move roll a direction. For example, nextInt
		// returning 25 gives 15, so the roll happens on the 15th move.
		turnCnt = rnd.nextInt(TURN_MAX + TURN_MIN)-TURN_MIN;//反転の間隔

		nekoBmpLeft[0] = BitmapFactory.decodeResource(res, R.drawable.neko_walk1);
		nekoBmpLeft[1] = BitmapFactory.decodeResource(res, R.drawable.neko_walk2);
		// The right-facing frames are mirrored copies of the left-facing walk frames.
		nekoBmpRight[0] = Bitmap.createBitmap(nekoBmpLeft[0]);
		nekoBmpRight[1] = Bitmap.createBitmap(nekoBmpLeft[1]);
		
		// 反転させる
		Matrix m = new Matrix();
		m.setScale(-1.0f, 1.0f);
		nekoBmpRight[0] = Bitmap.createBitmap(nekoBmpRight[0],0,0,nekoBmpRight[0].getWidth(),nekoBmpRight[0].getHeight(),m,true);
		nekoBmpRight[1] = Bitmap.createBitmap(nekoBmpRight[1],0,0,nekoBmpRight[1].getWidth(),nekoBmpRight[1].getHeight(),m,true);
		
		nekoBmpFront[0] = BitmapFactory.decodeResource(res, R.drawable.neko_walk_front1);
		nekoBmpFront[1] = BitmapFactory.decodeResource(res, R.drawable.neko_walk_front2);
		nekoBmpBack[0] = BitmapFactory.decodeResource(res, R.drawable.neko_walk_back1);
		nekoBmpBack[1] = BitmapFactory.decodeResource(res, R.drawable.neko_walk_back2);

	}
	@Override
	public int move()
	{
		bmpFlg = !bmpFlg;
		// The turn is checked before stepping, so a rectangle refitted by checkDirectionChange is
		// stepped in the new direction on the same tick.
		Direction nextDirection = checkDirectionChange();

		if(nextDirection != null)
			direction = nextDirection;
		
		// 方向によって、移動とそのあとの処理
		switch(direction)
		{
		case RIGHT:
			rect.left += vx;
			rect.right = rect.left + nekoBmpRight[0].getWidth();
			// Clamps to the room's right bound less its margin and zeroes turnCnt. The next tick
			// then rolls a direction, which may again be RIGHT.
			if(rect.right > roomRect.right - roomMarginRight)
			{
				rect.right = roomRect.right - roomMarginRight;
				rect.left = rect.right - nekoBmpRight[0].getWidth();
				turnCnt = 0;
			}
			break;
		case LEFT:
			rect.left -= vx;
			if(rect.left < roomRect.left + roomMarginLeft)
			{
				rect.left = roomRect.left + roomMarginLeft;
				turnCnt = 0;
			}
			rect.right = rect.left + nekoBmpLeft[0].getWidth();
			break;
		case FRONT:
			rect.top += vy;
			rect.bottom = rect.top + nekoBmpFront[0].getHeight();
			if(rect.bottom > roomRect.bottom - roomMarginBottom)
			{
				rect.bottom = roomRect.bottom - roomMarginBottom;
				rect.top = rect.bottom - nekoBmpFront[0].getHeight();
				turnCnt = 0;
			}
			break;
		case BACK:
			rect.top -= vy;
			if(rect.top < roomRect.top + roomMarginTop)
			{
				rect.top = roomRect.top + roomMarginTop;
				turnCnt = 0;
			}
			rect.bottom = rect.top + nekoBmpBack[0].getHeight();
			break;
		}
		
		
		
		return DEFALUT_DELAY_TIME;
	}
	
	@Override
	public void draw(Canvas c)
	{
		// 方向と移動方向によって絵を決める
		switch(direction)
		{
		case RIGHT:
			if(bmpFlg)
				c.drawBitmap(nekoBmpRight[1], rect.left, rect.top, null);
			else
				c.drawBitmap(nekoBmpRight[0], rect.left, rect.top, null);
			break;
		case LEFT:
			if(bmpFlg)
				c.drawBitmap(nekoBmpLeft[1], rect.left, rect.top, null);
			else
				c.drawBitmap(nekoBmpLeft[0], rect.left, rect.top, null);
			break;
		case FRONT:
			if(bmpFlg)
				c.drawBitmap(nekoBmpFront[1], rect.left, rect.top, null);
			else
				c.drawBitmap(nekoBmpFront[0], rect.left, rect.top, null);
			break;
		case BACK:
			if(bmpFlg)
				c.drawBitmap(nekoBmpBack[1], rect.left, rect.top, null);
			else
				c.drawBitmap(nekoBmpBack[0], rect.left, rect.top, null);
			break;
		}

	}
	
	/**
	 * Decrements the countdown. When it reaches zero or below, it rearms the countdown and picks
	 * one of four directions with equal chance, possibly the current one. It returns null when no
	 * turn is due. When switching between side and front or back frames, it refits the rectangle
	 * to the new sprite with the top kept. LEFT keeps the right edge and RIGHT keeps the left
	 * edge. Leaving RIGHT keeps the right edge, and leaving LEFT keeps the left edge.
	 */
	private Direction checkDirectionChange()
	{
		Direction nextDirection = null;
		
		turnCnt--;
		if(turnCnt <= 0)
		{
			turnCnt = rnd.nextInt(TURN_MAX + TURN_MIN)-TURN_MIN;
			
			
			int n = rnd.nextInt(4);
			if(n == 0)
			{
				if(this.direction == Direction.FRONT || this.direction == Direction.BACK)
				{
					rect.left = rect.right - nekoBmpLeft[0].getWidth();
					rect.bottom = rect.top + nekoBmpLeft[0].getHeight();
				}
				nextDirection = Direction.LEFT;
			}
			else if(n == 1)
			{
				if(this.direction == Direction.FRONT || this.direction == Direction.BACK)
				{
					rect.right = rect.left + nekoBmpRight[0].getWidth();
					rect.bottom = rect.top + nekoBmpRight[0].getHeight();
				}
				nextDirection = Direction.RIGHT;
			}
			else if(n == 2)
			{
				if(this.direction == Direction.RIGHT)
				{
					rect.left = rect.right - nekoBmpFront[0].getWidth();
					rect.bottom = rect.top + nekoBmpFront[0].getHeight();
				}
				else if(this.direction == Direction.LEFT)
				{
					rect.right = rect.left + nekoBmpFront[0].getWidth();
					rect.bottom = rect.top + nekoBmpFront[0].getHeight();
				}
				
				nextDirection = Direction.FRONT;
			}
			else
			{
				if(this.direction == Direction.RIGHT)
				{
					rect.left = rect.right - nekoBmpBack[0].getWidth();
					rect.bottom = rect.top + nekoBmpBack[0].getHeight();
				}
				else if(this.direction == Direction.LEFT)
				{
					rect.right = rect.left + nekoBmpBack[0].getWidth();
					rect.bottom = rect.top + nekoBmpBack[0].getHeight();
				}
				nextDirection = Direction.BACK;
			}
			
			
		}
		return nextDirection;


	}

	/**
	 * Each branch reads the clock again and fires only when that reading is an exact multiple of
	 * 1500, 1501 or 1502 ms. For example, a reading of 3000 ms gives SIT. Otherwise the cat keeps
	 * walking.
	 */
	@Override
	public State nextState()
	{
		State nextState = State.NO_CHANGE;
		
		//ランダムで次の状態を決める
		if(System.currentTimeMillis() % 1500 == 0)
		{
			nextState = State.SIT;
		}
		else if(System.currentTimeMillis() % 1501 == 0)
		{
			nextState = State.BOX;
		}
		else if(System.currentTimeMillis() % 1502 == 0)
		{
			nextState = State.INBOX;
		}
		
		return nextState;
	}

	@Override
	public boolean onTouch(int x, int y)
	{
		return !balloon.isPrintNow();//フキダシが表示されていなければ取得できたと判断
	}

	@Override
	public void onVisibilityChanged(boolean visible)
	{
	}

}
