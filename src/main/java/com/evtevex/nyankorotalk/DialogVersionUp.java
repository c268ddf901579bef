/*
 * Shows a dialog titled from the "argument_dialog_title" argument with three buttons: one that
 * closes it and two that open store pages through ACTION_VIEW intents. The first store button
 * targets a market URI for another app package and catches any failure to start the activity. The
 * second opens a web store page.
 */
package com.evtevex.nyankorotalk;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class DialogVersionUp extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // バンドル型からデータ受け取る
        Bundle bdl = getArguments();
        // Only the title is read from the arguments.
        String title = bdl.getString("argument_dialog_title");

        Dialog dialog =new Dialog(getActivity());
        // タイトルを無くす
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // ダイアログデザインはレイアウトを読み込むことで作成
        dialog.setContentView(R.layout.dialog_versionup);

        // ダイアログの背景を透過
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView textTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        textTitle.setText(title);

        // 閉じるボタン押した時の処理
        Button closeButton = (Button) dialog.findViewById(R.id.dialog_button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without saving or sending anything.
                dismiss();
            }
        });

        // Nyankoro Icon Maker のストアページを開くボタンを押した時の処理
        Button openButton2 = (Button) dialog.findViewById(R.id.dialog_button_open_nim);
        openButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=com.evtevex.nyankoroiconmaker"));
                // Any exception from startActivity, such as no app handling the market scheme, is
                // printed and the dialog stays open.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // スタンプのストアページを開くボタンを押した時
        Button openButton = (Button) dialog.findViewById(R.id.dialog_button_open);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page in whatever app handles the https link.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://store.line.me/stickershop/detail?packageId=1003969")));
            }
        });

        return dialog;
    }
}
