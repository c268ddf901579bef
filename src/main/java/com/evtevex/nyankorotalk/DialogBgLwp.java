/*
 * Lets the user choose between the orgimg and pattern radio options, and saves the choice as a
 * boolean under "bg_lwp" when OK is pressed. It also shows a preview of the bitmap from
 * WallpaperUtil.getBitmap and a help button that shows a long, centred toast.
 */
package com.evtevex.nyankorotalk;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class DialogBgLwp extends DialogFragment {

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
		dialog.setContentView(R.layout.dialog_bglwp);
		// 背景を透過
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// タイトル設定
		TextView titleTv = (TextView) dialog.findViewById(R.id.dialog_title);
		titleTv.setText(title);

		// Preference取得
		pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// When nothing is stored, the default is false, which selects the pattern option.
		lwpUseOrgImg = pref.getBoolean("bg_lwp", false);

		Button okBtn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only OK saves the flag; switching radio buttons changes just the field.
				pref.edit().putBoolean("bg_lwp", lwpUseOrgImg)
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
		RadioGroup radioGroup = (RadioGroup)dialog.findViewById(R.id.radioGroup);
		// The listener is attached before the initial check below, so that check also runs it and
		// sets lwpUseOrgImg to the value it already holds.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other id leaves the flag unchanged.
				if (checkedId == R.id.dialog_bg_lwp_orgimg) {
					lwpUseOrgImg = true;
				} else if (checkedId == R.id.dialog_bg_lwp_pattern) {
					lwpUseOrgImg = false;
				}
			}

		});
		if (lwpUseOrgImg) {
			radioGroup.check(R.id.dialog_bg_lwp_orgimg);
		} else {
			radioGroup.check(R.id.dialog_bg_lwp_pattern);
		}

		// The preview is filled whichever option is selected.
		Bitmap bmp = WallpaperUtil.getBitmap(getActivity().getApplicationContext());
		ImageView prevIv = (ImageView)dialog.findViewById(R.id.dialog_orgimg_imageView);
		prevIv.setImageBitmap(bmp);

		ImageButton iv = (ImageButton)dialog.findViewById(R.id.dialog_bg_lwp_orgimg_imgButton_question);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast toast = Toast.makeText(getActivity(), R.string.dialog_bg_lwp_orgimg_question_desc, Toast.LENGTH_LONG);
				// Centres the toast on the screen instead of the default position.
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.show();
			}
		});

		return dialog;
	}



	private boolean lwpUseOrgImg;
}
