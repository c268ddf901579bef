/*
 * Shows a full-screen, title-less dialog where the user picks the balloon font size from four
 * radio buttons. The message text previews the size each time the choice changes. OK stores the
 * chosen index in the default SharedPreferences, while Cancel closes the dialog without saving.
 * selectId is shared by the radio listener, which updates it, and the OK handler, which saves it.
 * The caller must pass the title in the arguments Bundle.
 */
package com.evtevex.nyankorotalk;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * テキストバルーンに表示するフォントの大きさを設定するダイアログ制御クラス
 */
public class DialogBalloonFontSize extends DialogFragment {

	/** 設定値共有用クラス */
	private SharedPreferences pref;

	/** 選択されたフォント */
	private int selectId;

	/** サンプル表示テキスト */
	private TextView headTv;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		/** イベント元のクラスから引数で値を受け取る */
		Bundle args = getArguments();
		// getArguments() returns null if the fragment was given no arguments, and then this line
		// throws NullPointerException.
		String title = args.getString(Def.ARGUMENT_TAG_STRING_DIALOG_TITLE);

		// ////////////////////////////////////////////////////
		// カスタムダイアログを表示する
		// ////////////////////////////////////////////////////
		final Dialog dialog = new Dialog(getActivity());

		// タイトルなし
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// フルスクリーン
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestFeature must come before setContentView; requesting a window feature after
		// content is added throws AndroidRuntimeException.
		dialog.setContentView(R.layout.dialog_balloonfontsize);
		// 背景を透明にする
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		// ////////////////////////////////////////////////////
		// ダイアログ文字列を設定する
		// ////////////////////////////////////////////////////

		// タイトルに文字列を設定する
		TextView titleTv = (TextView) dialog.findViewById(R.id.dialog_title);
		titleTv.setText(title);

		headTv = (TextView) dialog.findViewById(R.id.dialog_message);

		// ////////////////////////////////////////////////////
		// ボタン処理を行う（ＯＫ）
		// ////////////////////////////////////////////////////

		Button okBtn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves the index, not the point size. pref is assigned further down in this
				// method, but this runs only on a click after the method has returned, so pref is
				// set by then. commit writes synchronously.
				pref.edit().putInt(Def.PREF_TAG_INT_BALLOON_FONT_SIZE, selectId).commit();
				dismiss();
			}
		});

		// ////////////////////////////////////////////////////
		// ボタン処理を行う（キャンセル）
		// ////////////////////////////////////////////////////

		Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_button_cancel);
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// ////////////////////////////////////////////////////
		// フォントサイズをラジオボタンで入力する。
		// ////////////////////////////////////////////////////

		// ユーザ情報に保存されているフォントサイズ
		pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// The stored value is used directly as an array index, so it must be 0–3 or the next line
		// throws ArrayIndexOutOfBoundsException. With no stored value, the default index 2 gives a
		// 16-size preview.
		selectId = pref.getInt(Def.PREF_TAG_INT_BALLOON_FONT_SIZE,
				Def.FONT_SIZE_DEFAULT);
		headTv.setTextSize(Def.FONT_SIZE[selectId]);

		// ユーザー保存ID対応のラジオボタンをマークオン
		RadioGroup radioGroup = (RadioGroup) dialog
				.findViewById(R.id.dialog_fontsize_radioGroup);
		// The saved button is checked before the listener is attached, so this first check does
		// not run the listener.
		radioGroup.check(Def.FONT_RADIO_GROUP[selectId]);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			// 選択されたボタンIDから添え字を探してサンプル表示に反映する
			@Override
			public void onCheckedChanged(RadioGroup _group, int _checkedId) {
				// Finds the array position of the checked ID. For example, if R.id.radio2 is
				// checked, the loop finds i = 2, sets selectId to 2 and shows the preview at size
				// 16.
				for (int i = 0; i < Def.FONT_RADIO_GROUP.length; i++) {
					if (Def.FONT_RADIO_GROUP[i] == _checkedId) {
						selectId = i;
						headTv.setTextSize(Def.FONT_SIZE[selectId]);
					}
				}
			}
		});

		// ////////////////////////////////////////////////////
		// 猫のアニメーション処理を行う。
		// ////////////////////////////////////////////////////

		ImageView img = (ImageView) dialog
				.findViewById(R.id.dialog_fontsize_imageView_neko);
		// The ImageView's background must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		AnimationDrawable frameAnimation = (AnimationDrawable) img
				.getBackground();
		frameAnimation.start();

		return dialog;
	}
}
