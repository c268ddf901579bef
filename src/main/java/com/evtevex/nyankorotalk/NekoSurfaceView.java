/*
 * Transparent SurfaceView drawn above the window that renders the shared Neko instance and runs
 * its animation loop through a Handler. surfaceChanged binds Neko to this view's size and calls
 * drawFrame directly. drawFrame clears, draws, takes the next delay from neko.move() and reposts
 * itself while isDestory is false. surfaceDestroyed and onVisiblityChanged(false) set the flag and
 * drop queued frames; onVisiblityChanged(true) restarts the loop. Taps go through a
 * GestureDetector to Neko's double-tap and single-tap handlers.
 */
package com.evtevex.nyankorotalk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evtevex.nyankorotalk.neko.Neko;

public class NekoSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
    /**
     * Bound to the thread that builds the view, so every posted frame runs there.
     */
    private final Handler mHandler = new Handler();
    private Context context;
    /**
     * Stays null until the first surfaceChanged, which is why onVisiblityChanged checks it.
     */
    private Neko neko = null;
    private boolean isDestory;

    private final Runnable drawRunnable = new Runnable()
    {
        @Override
        public void run() {
            drawFrame();
        }
    };

    /**
     * Milliseconds until the next frame, as returned by neko.move().
     */
    private int deleytime;
    private Canvas canvas;

    private GestureDetector gestureDetector;
    private final GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener()
    {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return neko.onDoupleTap(context, false, (int)e.getX(), (int)e.getY());
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Called only after the double-tap timeout passes without a second tap, so a double
            // tap does not also reach checkTouch.
            return neko.checkTouch((int)e.getX(), (int)e.getY());
        }
    };

    public NekoSurfaceView(Context context) {
        super(context);
        initialize(context);
    }

    public NekoSurfaceView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initialize(context);
    }

    private void initialize(Context context)
    {
        this.context = context;
        gestureDetector = new GestureDetector(context, this.simpleOnGestureListener);

        //オーバーレイさせる場合は位置を指定する(重要)
        this.setZOrderOnTop(true);
        // A transparent format lets the layout behind show through wherever the cat is not drawn.
        this.getHolder().setFormat(PixelFormat.TRANSPARENT); // 透過表示
        this.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.isDestory = false;
        // Neko is set up on the first surfaceChanged. Each call hands it this room again, since the
        // live wallpaper may have handed it its own room meanwhile.
        neko = Neko.getInstance();
        // The room is the whole surface, for example Rect(0, 0, 720, 480) for a 720x480 surface.
        neko.onRoomChanged(this.context, new Rect(0,0,width,height));
        neko.doNyankoroSuperTalk();
        // Draws the first frame at once, and drawFrame schedules the rest.
        drawRunnable.run();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.isDestory = true;
        // Removes any queued frame so none is drawn after the surface is gone.
        this.mHandler.removeCallbacks(drawRunnable);
    }

    public void onVisiblityChanged(boolean visible) {
        if(visible){
            this.isDestory = false;
            if(neko != null){
                neko.getBalloon().onVisibilityChanged(true);
                neko.doNyankoroSuperTalk();
                drawRunnable.run();
            }
        }
        else{
            this.isDestory = true;
            this.mHandler.removeCallbacks(drawRunnable);
            if(neko != null && neko.getBalloon() != null){
                neko.getBalloon().onVisibilityChanged(false);
            }
        }
    }

    public void drawFrame() {
        // lockCanvas returns null when the surface is not ready. Drawing is then skipped, but the
        // cat still moves and the next frame is scheduled.
        this.canvas = getHolder().lockCanvas();

        if (this.canvas != null) {
            // Clearing to transparent with CLEAR erases the previous frame without painting a
            // background.
            this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            neko.draw(this.canvas);
            getHolder().unlockCanvasAndPost(this.canvas);
        }

        this.deleytime = neko.move();

        // Dropping any pending frame before posting keeps at most one queued, even when
        // surfaceChanged and onVisiblityChanged(true) both start the loop.
        mHandler.removeCallbacks(this.drawRunnable);
        if (!this.isDestory)
            mHandler .postDelayed(this.drawRunnable, this.deleytime);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event){

        // Taps the detector consumes stop here; all other events get the default SurfaceView
        // handling.
        if(this.gestureDetector.onTouchEvent(event))
            return true;
        else
            return super.onTouchEvent(event);
    }

}
