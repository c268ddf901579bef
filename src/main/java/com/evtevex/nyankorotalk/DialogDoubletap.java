/*
 * Lets the user pick which startup screen a double tap opens and saves that choice in the default
 * shared preferences under "opr_doubletap". onCreateDialog sets the title and message from the
 * arguments, loads the stored index into activeId, fills a spinner with one label per
 * Def.StartupScreen value and preselects that index. Spinner selections only update activeId; OK
 * writes it back, while cancel leaves the preference unchanged.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class DialogDoubletap extends DialogFragment {

    private SharedPreferences pref;
    /**
     * Enum ordinal of the chosen screen, shared by the spinner listener and the OK handler.
     */
    private int activeId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // バンドル型からデータ受け取る
        Bundle bdl = getArguments();
        String title = bdl.getString("argument_dialog_title");
        String message = bdl.getString("argument_dialog_message");

        Dialog dialog =new Dialog(getActivity());
        // タイトルを無くす
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // ダイアログデザインはレイアウトを読み込むことで作成
        dialog.setContentView(R.layout.dialog_doubletap);

        // ダイアログの背景を透過
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView textTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        textTitle.setText(title);

        TextView textMsg = (TextView) dialog.findViewById(R.id.dialog_message);
        textMsg.setText(message);


        Button okButton = (Button) dialog.findViewById(R.id.dialog_button_ok);
        // pref is assigned further down this method, but the handler only runs on a click after
        // the method has returned, so it is set by then.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SharedPreferencesに状態を保存
                pref.edit().putInt("opr_doubletap", activeId).commit();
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

        // ダブルタップ時の画面をSharedPreferenceから取得
        activeId = pref.getInt("opr_doubletap",Def.DEFAULT_STARTUP_SCREEN.ordinal());

        final ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);

        // Labels are added in values() order, so spinner position equals ordinal; that is why
        // activeId serves both for setSelection and as the stored value.
        final Def.StartupScreen[] startupScreen =  Def.StartupScreen.values();

        for (int i=0; i < startupScreen.length;i++){
            adapter.add(getResources().getString(startupScreen[i].getTextId()));
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final Spinner spinner = (Spinner)dialog.findViewById(R.id.dialog_doubletap_spinner);
        spinner.setAdapter(adapter);
        // When the key is absent, the stored value defaults to the ordinal of
        // Def.DEFAULT_STARTUP_SCREEN, so that screen is preselected.
        spinner.setSelection(activeId);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinnerParent = (Spinner) parent;
                // Only records the position; nothing is saved until OK.
                activeId = spinnerParent.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        return dialog;
    }
}
