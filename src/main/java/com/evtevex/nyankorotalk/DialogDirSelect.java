/*
 * Shows a folder browser that starts at the path passed as the "DIR" argument and lets the user
 * move up and down the directory tree before confirming a folder. onCreateDialog reads that
 * argument into the shared field file, builds the grid through initGridView, and wires OK to hand
 * file to the listener taken from the target fragment in onAttach. Each grid tap replaces file
 * with the chosen parent or child folder when it exists, then rebuilds the grid, so file is always
 * the folder on screen and is what OK delivers. onActivityCreated then resizes the window to a
 * share of the screen.
 */
package com.evtevex.nyankorotalk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogDirSelect extends DialogFragment {

    /**
     * Kept so initGridView can find views inside the dialog on every rebuild; it is set in
     * onCreateDialog before the first rebuild.
     */
    private Dialog dialog;
    // 表示中のフォルダ
    private File file;

    /**
     * Receives the confirmed folder; the caller must set a target fragment that implements the
     * interface before showing this dialog.
     */
    private OnPathChangedListener listener;

    /**
     * Callback through which the chosen folder is handed back when OK is pressed.
     */
    public interface OnPathChangedListener {
        public void onPathChangedListener(File file);
    }

    /**
     * Runs after onCreateDialog, so the dialog window already exists and its size can be
     * overridden here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Dialog dia = getDialog();
        final WindowManager.LayoutParams lp = dia.getWindow()
                .getAttributes();
        final DisplayMetrics metrics = getResources()
                .getDisplayMetrics();

        // The window takes 90% of the screen width and 80% of its height, truncated to whole
        // pixels, e.g. 1080x1920 gives 972x1536.
        final int width = (int) (metrics.widthPixels * 0.9);
        final int height = (int) (metrics.heightPixels * 0.8);

        lp.width = width;
        lp.height = height;

        dia.getWindow().setAttributes(lp);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // この処理にてlistenerがnullでなくなる
        // コールバックを受け取るにはこれが必要
        try{
            // A target that does not implement the interface is rethrown as a ClassCastException
            // that names that target.
            listener = (OnPathChangedListener)
                    getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getTargetFragment().toString()
                    + " must implement OnPathChangedListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, because the window rejects
        // feature requests once content is set.
        dialog =new Dialog(getActivity());
        // タイトルを無くす
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // ダイアログデザインはレイアウトを読み込むことで作成
        dialog.setContentView(R.layout.dialog_dirselect);

        // ダイアログの背景を透過
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textTitle =(TextView)dialog.findViewById(R.id.dialog_title);
        textTitle.setText("保存先を変更する");

        // バンドル型からデータ受け取る
        Bundle bdl = getArguments();
        // The starting folder; DialogTakeover passes its current save path here.
        String pathname = bdl.getString("DIR");
        file = new File(pathname);

        // Must come after file is set, since the listing is built from it.
        initGridView();

        // OKボタンを押した時の処理
        Button applyButton = (Button) dialog.findViewById(R.id.dialog_button_ok);
        // OK reports the folder currently shown, which may differ from the starting one after
        // navigation.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存先が変わったことをリスナーを通して呼び出し元に伝える
                listener.onPathChangedListener(file);
                dismiss();
            }
        });

        // キャンセルボタン押した時の処理
        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return dialog;
    }

    /**
     * Fills the grid for the folder in file with its non-hidden subdirectories in sorted order,
     * plus a "../" entry first when a parent exists, and installs a new adapter. Each item tap
     * calls this again, so the path text and grid refresh in place instead of opening another
     * dialog.
     */
    private void initGridView(){
        final TextView currentPathTV = (TextView) dialog.findViewById(R.id.textView_currentpath);
        currentPathTV.setText(file.getPath());

        GridView gv = (GridView) dialog.findViewById(R.id.dialog_color_gridView);
        List<DirData> objects = new ArrayList<DirData>();
        // list() returns null when file is not a readable directory; then at most the "../" entry
        // is shown.
        final String[] fileListArray = file.list();
        if (fileListArray != null) {
            // Plain String order puts uppercase before lowercase, e.g. "Z" before "a".
            Arrays.sort(fileListArray);
            for (String dir : fileListArray) {
                File tmp = new File(file, dir);
                if (tmp.isDirectory() && !tmp.isHidden()) {
                    objects.add(new DirData(dir));
                }
            }
        }
        // Inserted at index 0 so the parent link stays on top; a root such as "/" has no parent
        // and gets no entry.
        if (file.getParent() != null) {
            objects.add(0, new DirData("../",true));
        }

        GridViewAdapter adapter = new GridViewAdapter(getActivity().getApplicationContext(),0,objects);

        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public synchronized void onItemClick(
                    AdapterView<?> parent, View view, int pos, long id) {
                GridView gv = (GridView) parent;
                DirData dir_data = (DirData) gv.getItemAtPosition(pos);
                File file_new = null;
                // The parent entry has no dirName, so its target is taken from the current
                // folder's parent instead.
                if (dir_data.isParent) {
                    file_new = new File(file.getParent());
                } else {
                    file_new = new File(file, dir_data.dirName);
                }
                // If the target does not exist, file stays unchanged and the rebuild just
                // refreshes the current folder.
                if (file_new.exists()) {
                    file = file_new;
                }
                initGridView();
            }
        });
    }

    /**
     * Draws each entry as a cell with a folder icon, a different icon for the parent link, and its
     * label.
     */
    public class GridViewAdapter extends ArrayAdapter<DirData> {
        public GridViewAdapter(Context context, int textViewResourceId, List<DirData> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DirData item = getItem(position);
            View view;

            // inflate layout if not reused
            if(null == convertView) {
                // A recycled view is reused as is and only a missing one is inflated, so the icon
                // and text below are set on every call.
                view = View.inflate(getActivity(), R.layout.colomn_dir, null);
            }
            else {
                view = convertView;
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView_icdir);
            if (item.isParent) {
                imageView.setImageResource(R.drawable.ic_folder_parent);
            } else {
                imageView.setImageResource(R.drawable.ic_folder);
            }
            TextView textView = (TextView) view.findViewById(R.id.textView_title);
            textView.setText(item.name);
            return view;
        }
    }
    /**
     * One grid entry: either a child directory whose name serves as both path part and label, or
     * the parent link, which has only a label and isParent set.
     */
    public class DirData {
        String dirName;
        String name;
        boolean isParent;
        boolean isNew;
        DirData(String dirName){
            this.dirName = dirName;
            this.name = this.dirName;
            this.isParent = false;
        }
        DirData(String name, boolean isParent){
            this.name = name;
            this.isParent = isParent;
        }
    }
}
