/*
 * Exports a copy of the app database file to a folder on external storage. onCreateDialog picks a
 * default folder "nyankorotalk" under the storage root, shows its path, and on a tap opens
 * DialogDirSelect with this fragment as target; onPathChangedListener then replaces saveDir and
 * the shown path. OK runs save, which calls BackupHelper.backup, copies "neko.db" to "backup.dat"
 * in saveDir and, on success, has the media scanner index the new file.
 */
package com.evtevex.nyankorotalk;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DialogTakeover extends DialogFragment implements DialogDirSelect.OnPathChangedListener {

    /**
     * Destination folder, set in onCreateDialog and replaced by each folder confirmed in
     * DialogDirSelect.
     */
    private File saveDir;
    TextView pathTV;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog =new Dialog(getActivity());
        // タイトルを無くす
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // ダイアログデザインはレイアウトを読み込むことで作成
        dialog.setContentView(R.layout.dialog_takeover);

        // ダイアログの背景を透過
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Button okButton = (Button) dialog.findViewById(R.id.dialog_button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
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

        // If the folder is missing and cannot be created, the storage root itself becomes the
        // default.
        saveDir = new File(Environment.getExternalStorageDirectory(), "nyankorotalk");
        if (!saveDir.exists()) {
            if (!saveDir.mkdir()) {
                saveDir = Environment.getExternalStorageDirectory();
            }
        }
        pathTV = (TextView) dialog.findViewById(R.id.dialog_takeover_path);
        pathTV.setText(saveDir.getPath());
        pathTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogDirSelect dgdir = new DialogDirSelect();
                Bundle args = new Bundle();

                args.putString("DIR", saveDir.getPath());

                dgdir.setArguments(args);
                // Setting this fragment as target is what lets DialogDirSelect.onAttach find the
                // listener.
                dgdir.setTargetFragment(DialogTakeover.this, 0);
                dgdir.show(getFragmentManager(), "dialog");
            }
        });

        return dialog;
    }

    @Override
    public void onPathChangedListener(File dir) {
        saveDir = dir;
        pathTV.setText(dir.getAbsolutePath());
    }

    // 保存処理
    private void save() {
        BackupHelper bh = new BackupHelper(getActivity());

        // データベースをバックアップ
        bh.backup();

        // Resolved through the context, so this is the app's own database file named "neko.db".
        File in = getActivity().getDatabasePath("neko.db");

        // An existing "backup.dat" in the folder is replaced, since FileOutputStream truncates it
        // when opening.
        File out = new File(saveDir.getPath(), "backup.dat");

        export(in, out);
    }

    private void export(File in,
                        File out) {

        // copy returns false on an I/O error: the user is told and nothing is scanned.
        if (!copy(in, out)) {
            Toast.makeText(getActivity(), R.string.dialog_takeover_error, Toast.LENGTH_LONG).show();
            return;
        }

        // Registers the written file with the media scanner so it shows up through the media
        // store; no completion callback is used.
        MediaScannerConnection.scanFile(getActivity(),
                new String[]{out.getPath()}, null, null);

    }

    /**
     * Copies srcPath to destPath with one channel transfer and returns false only when opening or
     * transferring throws an IOException; errors while closing are ignored.
     */
    public static boolean copy(File srcPath, File destPath) {
        FileChannel src = null;
        FileChannel dest = null;
        try {
            src = new FileInputStream(srcPath).getChannel();
            dest = new FileOutputStream(destPath).getChannel();
            src.transferTo(0, src.size(), dest);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        finally {
            // Each channel is closed in its own try, so a failure closing one still lets the other
            // close.
            if (src != null) {
                try {
                    src.close();
                } catch (IOException e) {
                }
            }
            if (dest != null) {
                try {
                    dest.close();
                } catch (IOException e) {
                }
            }
        }
        return true;
    }
}
