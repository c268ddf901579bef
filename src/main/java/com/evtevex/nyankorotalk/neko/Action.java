/*
 * Base class for the cat's timed behaviours. Each subclass works on the cat rect, the room rect
 * and the balloon handed to this constructor. It alternates frames in move(), paints in draw(),
 * and reports through nextState() which state should replace it. The facing direction is static,
 * so a new action starts with whatever direction the previous action left. onChangeRoom pulls the
 * cat back inside a resized room.
 */
package com.evtevex.nyankorotalk.neko;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class Action {
	// ------------ Constants --------------
	protected static final int DEFALUT_DELAY_TIME = 250;
	protected static final int SLOW_DELAY_TIME = 350;
	
	public enum Direction{RIGHT, LEFT, FRONT, BACK}
	public enum State{NO_CHANGE, WALK, STAY, SIT, BOX, INBOX, SURPRIZE, HUNGER, STAND, DANCE, KINDNESS, CRY, TELLME}
	
	protected static final int ROOM_MARGIN_TOP = 30;
	protected static final int ROOM_MARGIN_BOTTOM = 30;
	protected static final int ROOM_MARGIN_LEFT = 20;
	protected static final int ROOM_MARGIN_RIGHT = 20;
	
	// ------------- Variables ------------------------
	protected static Direction direction = Direction.LEFT;	// 向き
	protected static int roomMarginTop;
	protected static int roomMarginBottom;
	protected static int roomMarginLeft;
	protected static int roomMarginRight;
	
	/**
	 * The caller's Rect object is kept, not copied, so subclasses that resize or move it change
	 * the cat's position for every holder of that Rect.
	 */
	protected Rect rect = null;		// ネコの位置
	protected Rect roomRect = null;	// 部屋の座標
	protected Balloon balloon = null;
	
	protected Paint tst;
	
	// ------------- Methods --------------------
	Action(Rect nekoRect, Rect roomRect, Balloon balloon){
		this.rect = nekoRect;
		this.roomRect = roomRect;
		this.balloon = balloon;
		tst = new Paint();
		tst.setStyle(Paint.Style.STROKE);
	}
	
	public Direction getDirection(){
		return direction;
	}
	
	public boolean contains(int ix, int iy){
		return rect.contains(ix, iy);
	}
	
	public abstract void draw(Canvas canvas);

	public abstract int move();
	
	public abstract State nextState();
	
	/*
	 * 表示状態が変わったときに呼び出される
	 */
	public abstract void onVisibilityChanged(boolean visible);
	
	/**
	 * By default a touch is ignored and false is returned.
	 */
	public boolean onTouch(int x, int y){
		return false;
	}
	
	/**
	 * 部屋の座標が変わったら呼ばれる
	 */
	public void onChangeRoom(Rect newRect){
		// Each of the four checks moves the rect without resizing it until that edge sits inside
		// the room minus its margin. Any shift clears the balloon. For example, with newRect.left
		// 0, a margin of 20 and rect.left 5, difX is 15 and both edges move right by 15. The right
		// check runs after the left one, so it wins when the rect is wider than the room.
		int difX = 0;
		int difY = 0;

		if(rect.left < newRect.left + roomMarginLeft){
			difX = (newRect.left + roomMarginLeft) - rect.left;
			rect.left += difX;
			rect.right += difX;
			balloon.deleteBalloon();
		}
		if(rect.right > newRect.right - roomMarginRight){
			difX = rect.right - (newRect.right - roomMarginRight);
			rect.right -= difX;
			rect.left -= difX;
			balloon.deleteBalloon();
		}
		if(rect.top < newRect.top + roomMarginTop){
			difY = (newRect.top + roomMarginTop) - rect.top;
			rect.top += difY;
			rect.bottom += difY;
			balloon.deleteBalloon();
		}
		if(rect.bottom > newRect.bottom - roomMarginBottom){
			difY = rect.bottom - (newRect.bottom - roomMarginBottom);
			rect.bottom -= difY;
			rect.top -= difY;
			balloon.deleteBalloon();
		}
	}
}
