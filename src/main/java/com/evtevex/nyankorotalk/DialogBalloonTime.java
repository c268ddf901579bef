/*
 * Lets the user pick how long a balloon is shown, in whole seconds from 1 to 10, and saves the
 * choice as milliseconds in the default shared preferences. onCreateDialog loads the stored value
 * and maps it onto a seek bar whose progress is seconds minus one. It keeps the pending value in
 * changeMsec until OK writes it; Cancel closes without writing.
 */
package com.evtevex.nyankorotalk;

import android.app.Dialog;
import android.content.SharedPreferences;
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

public class DialogBalloonTime extends DialogFragment {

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
				// Writes changeMsec, which holds the loaded value until the seek bar is first
				// released and the last released position after that.
				pref.edit()
						.putLong("balloon_print_msec", changeMsec)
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
		// Preference取得
		pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		changeMsec = pref.getLong("balloon_print_msec", Def.BALLOON_PRINT_DEFAULT_MSEC);
		// Progress is seconds minus one, so 3000 ms gives 3 - 1 = 2. Integer division drops any
		// fraction, so 2500 ms gives progress 1 and a label of 2 seconds.
		int nowTime = (int)(changeMsec / 1000) - 1;
		headTv.setText(String.valueOf(nowTime + 1) + "秒");
		// シークバー作成
		final SeekBar seekBar = (SeekBar) dialog
				.findViewById(R.id.dialog_balloontime_seekBar);
		// With the plus-one offset, a maximum of 9 gives a range of 1 to 10 seconds.
		seekBar.setMax(9);
		seekBar.setProgress(nowTime);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The label follows the bar live, with the same plus-one offset as the saved
				// value.
				headTv.setText(String.valueOf(progress + 1) + "秒");
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Only a release changes the value to save: progress 4 becomes (4 + 1) * 1000 =
				// 5000 ms.
				changeMsec = (seekBar.getProgress() + 1) * 1000;
			}

		});
		return dialog;
	}

	private TextView headTv;
	private long changeMsec;
}
