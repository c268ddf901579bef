/*
 * A live wallpaper that draws a background bitmap and the shared Neko renderer on the wallpaper
 * surface. onSurfaceChanged records the size, obtains the renderer, sets its room rectangle (with
 * the top optionally limited by preferences), builds the background and starts the draw loop.
 * drawFrame draws one frame, asks neko.move() for the next delay and reposts itself through the
 * Handler while visible; page offset changes redraw once without scheduling. The background is
 * rebuilt when the "bg_lwp" or "bg_pattern" preference changes, and taps reach the renderer
 * through a GestureDetector.
 */
package com.evtevex.nyankorotalk;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.evtevex.nyankorotalk.neko.Neko;

public class LiveWallService extends WallpaperService {

	public class LiveEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

		/**
		 * Left edge of the visible part of the background; the bitmap is drawn at -bgDrawX so that
		 * part lands at screen x 0.
		 */
		private int bgDrawX; // 背景描画Xの現在位置

		private int height; // サーフェスの縦横サイズ
		private int width;

		private Bitmap bg; // 背景bitmap

		private Canvas c;
		private SurfaceHolder holder;

		/**
		 * Delay in milliseconds until the next frame, as returned by neko.move().
		 */
		private int deleytime; // 描画の遅延時間
		/**
		 * Bound to the looper of the thread that creates the engine, so drawRunnable runs on that
		 * thread.
		 */
		private final Handler mHandler = new Handler();

		// renderer
		private Neko neko = null;

		// 毎フレーム呼び出し状態の設定
		private boolean visible;
		// 再描画処理のRunnable
		private final Runnable drawRunnable = new Runnable() {
			public void run() {
				drawFrame(false);
			}
		};

		// 各コンストラクタ
		public LiveEngine() {
			super();

			// pref変更のレシーバを登録
			SharedPreferences pref =
					PreferenceManager.getDefaultSharedPreferences(LiveWallService.this);
			// Registered here and unregistered in onDestroy.
			pref.registerOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mHandler.removeCallbacks(drawRunnable);
			PreferenceManager.getDefaultSharedPreferences(LiveWallService.this)
					.unregisterOnSharedPreferenceChangeListener(this);
		}


		// スクリーンのオンオフ
		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			// 吹き出しに表示状態を通知
			neko.getBalloon().onVisibilityChanged(visible);
			if (visible) {
				SharedPreferences pref =
						PreferenceManager.getDefaultSharedPreferences(LiveWallService.this);
				int top = 0;
				// The room top comes from preferences only when limiting is on; for example, limit
				// on with top 300 gives Rect(0, 300, width, height).
				if (pref.getBoolean("lwp_area_limit", false))
					top = pref.getInt("lwp_area_top", 0);

				// 部屋サイズを設定
				neko.onRoomChanged(getApplicationContext(), new Rect(0, top, width, height));
				// Called directly, so one frame is drawn now; because visible is already true, the
				// next frame gets scheduled.
				drawRunnable.run();
				neko.doNyankoroSuperTalk();
			} else {
				// Drops the pending frame; with visible false, drawFrame will not post another
				// one.
				mHandler.removeCallbacks(drawRunnable);
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
			super.onSurfaceCreated(surfaceHolder);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.width = width;
			this.height = height;

			SharedPreferences pref =
					PreferenceManager.getDefaultSharedPreferences(LiveWallService.this);

			// rendererの初期化
			neko = Neko.getInstance();
			int top = 0;
			if (pref.getBoolean("lwp_area_limit", false))
				top = pref.getInt("lwp_area_top", 0);

			// 部屋サイズを設定
			neko.onRoomChanged(getApplicationContext(), new Rect(0, top, width, height));

			// Runs after width and height are stored, because makeBg sizes the bitmap from them.
			setBackGround(pref);

			drawRunnable.run();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			this.visible = false;
			// Marks the engine not visible so that no further frames are scheduled for the
			// destroyed surface.
			mHandler.removeCallbacks(drawRunnable);
		}


		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep,
				int xPixels, int yPixels) {
			// xOffset runs from 0 to 1 across home pages. Example: a 1440 px background on a 720
			// px screen at offset 0.5 gives bgDrawX = 360.
			bgDrawX = (int)((bg.getWidth() - width) * xOffset);
			drawFrame(true);
		}

		/**
		 * 再描画処理 offsetChangeがtrueの場合は次の描画を予約しない
		 */
		private void drawFrame(boolean offsetChange) {
			// The holder is fetched again on each frame.
			holder = getSurfaceHolder(); // 最新のholder取得
			c = null;
			try {
				// lockCanvas can return null when no surface is ready; then nothing is drawn, but
				// scheduling below still happens.
				c = holder.lockCanvas();
				if (c != null) {
					// 画面をクリア
					c.drawColor(Color.WHITE);
					// 背景表示
					c.drawBitmap(bg, -bgDrawX, 0, null);
					// 猫の描画
					neko.draw(c);
				}
			} finally {
				// Unlocking in finally releases the canvas even if drawing throws, and only if it
				// was actually locked.
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}

			// 位置変更の場合は再描画はしない。
			if (!offsetChange) {
				// 動き
				deleytime = neko.move();
				// 再描画予約
				mHandler.removeCallbacks(drawRunnable);
				// 自分がホーム画面でオンになってる場合のみ処理
				if (visible)
					mHandler.postDelayed(drawRunnable, deleytime);
			}

		}

		private void setBackGround(SharedPreferences pref) {
			// 写真を取ってくる場合
			boolean orgImg = pref.getBoolean("bg_lwp", false);
			if (orgImg)
				bg = WallpaperUtil.getBitmap(LiveWallService.this);
			else
				bg = makeBg(pref.getInt("bg_pattern", Def.BG_PATTERN_DEFAULT));
		}

		// パターンから背景画像を作成
		Bitmap makeBg(int patternId) {
			Bitmap pattern =
					BitmapFactory.decodeResource(getResources(), Def.BG_PATTERN_ID[patternId]);
			// 保存用のbitmap生成
			Bitmap bg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas tmpCanvas = new Canvas(bg);
			// Tiles the pattern from the top-left in steps of its own size, with edge tiles
			// clipped. For example, a 100 px pattern on a 720 px width is drawn at x = 0, 100, …,
			// 700.
			for (int i = 0; i < width; i += pattern.getWidth()) {
				for (int j = 0; j < height; j += pattern.getHeight())
					tmpCanvas.drawBitmap(pattern, i, j, null);
			}
			return bg;
		}

		/* ジェスチャー関連 */
		// ジェスチャーのイベント
		private final GestureDetector.SimpleOnGestureListener simpleOnGestureListener =
				new GestureDetector.SimpleOnGestureListener() {
					// ダブルタップ
					@Override
					public boolean onDoubleTap(MotionEvent e) {
						// Hands the tap position to the renderer; the returned value tells the
						// detector whether the event was consumed.
						return neko.onDoupleTap(getApplicationContext(), true, (int)e.getX(),
								(int)e.getY());
					}

					// タップ
					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						return neko.checkTouch((int)e.getX(), (int)e.getY());
					}
				};

		/**
		 * Created when the engine is constructed, using the application context.
		 */
		private GestureDetector gestureDetector =
				new GestureDetector(getApplicationContext(), simpleOnGestureListener);

		// タッチイベント
		@Override
		public void onTouchEvent(MotionEvent event) {
			gestureDetector.onTouchEvent(event);
		}

		// preference値が変更された場合
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// 背景画像の変更
			if (key.equals("bg_lwp") || key.equals("bg_pattern")) {
				// Rebuilds the background at the current surface size.
				setBackGround(sharedPreferences);
			}

		}

	}

	@Override
	public Engine onCreateEngine() {
		// Each engine request gets its own LiveEngine, while all of them share the renderer from
		// Neko.getInstance().
		return new LiveEngine();
	}
}
