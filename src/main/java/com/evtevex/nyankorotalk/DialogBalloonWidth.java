/*
 * Lets the user choose the balloon width in pixels on a seek bar and saves it as an int in the
 * default shared preferences when OK is pressed. The lower limit comes from a drawable bitmap's
 * width plus ten percent, and the upper limit is seventy percent of the screen width. The bar runs
 * from zero up to the upper limit, and the release handler raises any smaller choice to the lower
 * limit. Cancel closes without writing.
 */
package com.evtevex.nyankorotalk;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class DialogBalloonWidth extends DialogFragment {

	/* 部品 */
	private SharedPreferences pref;

	/* シーケンス */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String title = this.getArguments().getString(
				"argument_dialog_title");
		Dialog dialog = new Dialog(getActivity());
		// タイトル非表示
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// フルスクリーン
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// レイアウト読み込み
		dialog.setContentView(R.layout.dialog_balloontime);
		// 背景を透過
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// タイトル設定
		TextView titleTv = (TextView) dialog.findViewById(R.id.dialog_title);
		titleTv.setText(title);
		headTv = (TextView) dialog.findViewById(R.id.dialog_message);
		Button okBtn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing reaches preferences before this point, so dragging and then pressing
				// Cancel leaves the stored width as it was.
				pref.edit()
						.putInt("balloon_width", newWidth)
						.commit();
				dismiss();
			}
		});
		Button cancelBtn = (Button) dialog
				.findViewById(R.id.dialog_button_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Bitmap読み込み
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.neko_walk1);
		// The lower limit is the bitmap width plus a tenth of it, truncated; a 120-pixel-wide
		// bitmap gives 120 + 12 = 132. The same value is the default when no width is stored.
		int minWidth = bmp.getWidth() + (int)(bmp.getWidth() * 0.1f);
		// The upper limit is 70% of the display width, truncated; a 1080-pixel display gives 756.
		int maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.7f);
		// Preference取得
		pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		int nowWidth = pref.getInt("balloon_width", minWidth);
		newWidth = nowWidth;
		// シークバー作成
		final SeekBar seekBar = (SeekBar) dialog
				.findViewById(R.id.dialog_balloontime_seekBar);
		// The bar counts raw pixels from zero to maxWidth, so its position maps one to one onto
		// the saved width.
		seekBar.setMax(maxWidth);
		seekBar.setProgress(nowWidth);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The width is taken only on release, and never below minWidth. If the bar is never
				// moved, newWidth keeps the loaded value and OK writes it back unchanged.
				newWidth = Math.max(minWidth, seekBar.getProgress());
			}

		});

		return dialog;
	}

	private TextView headTv;
	private int newWidth;
}
