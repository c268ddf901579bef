/*
 * Lets the user turn the "lwp_area_limit" preference on or off and saves it together with the top
 * value passed in the arguments. When that top value is positive, the checkbox starts from the
 * stored flag and its changes go into lwpAreaLimit. Otherwise the checkbox is disabled, unchecked
 * and relabeled, and the flag is forced to false. OK commits both preferences, while cancel writes
 * nothing.
 */
package com.evtevex.nyankorotalk;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class DialogNotificationArea extends DialogFragment {

    private SharedPreferences pref;
    private boolean lwpAreaLimit;
    /**
     * A missing argument reads as 0 from the Bundle, which takes the disabled branch below.
     */
    private int lwpAreaTop;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // バンドル型からデータ受け取る
        Bundle bdl = getArguments();
        String title = bdl.getString("argument_dialog_title");
        String message = bdl.getString("argument_dialog_message");
        lwpAreaTop= bdl.getInt("argument_dialog_lwp_area_top");


        Dialog dialog =new Dialog(getActivity());
        // タイトルを無くす
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // ダイアログデザインはレイアウトを読み込むことで作成
        dialog.setContentView(R.layout.dialog_notification_area);

        // ダイアログの背景を透過
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView textTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        textTitle.setText(title);

        TextView textMsg = (TextView) dialog.findViewById(R.id.dialog_message);
        textMsg.setText(message);


        Button okButton = (Button) dialog.findViewById(R.id.dialog_button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SharedPreferencesに状態を保存
                pref.edit().putBoolean("lwp_area_limit", lwpAreaLimit).commit();
                // The top value is stored as received even on the disabled branch, where it is 0
                // or negative and the flag saved with it is false.
                pref.edit().putInt("lwp_area_top", lwpAreaTop).commit();

                dismiss();
            }
        });

        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 現在の設定を読み込む
        pref= PreferenceManager.getDefaultSharedPreferences(getActivity());
        lwpAreaLimit = pref.getBoolean("lwp_area_limit", false);


        final  CheckBox checkbox = (CheckBox)dialog.findViewById(R.id.dialog_notification_area_checkbox);
        if (lwpAreaTop > 0) {// 呼び出し元でlwpAreaTopが読み込まれている状態。
            // The listener is attached before setChecked, so any callback from that initial call
            // only sets lwpAreaLimit to the value it already holds.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {

                    if (isChecked) {
                        lwpAreaLimit = true;
                    } else {
                        lwpAreaLimit = false;
                    }
                }
            });
            if (lwpAreaLimit) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }
        }else{
            // No listener is attached on this branch, so the false set at the end is what OK
            // saves.
            checkbox.setEnabled(false);
            checkbox.setChecked(false);
            checkbox.setText(R.string.dialog_notification_area_checkbox_unrecongnition);
            lwpAreaLimit = false;
        }
        return dialog;
    }
}
