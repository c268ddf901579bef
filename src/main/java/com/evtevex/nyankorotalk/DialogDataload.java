/*
 * Restores app data from a file named backup.dat in a chosen directory. It starts in an
 * nyankorotalk folder on external storage, or the storage root when that folder is absent; tapping
 * the path opens DialogDirSelect, which reports back through onPathChangedListener.
 * setDirAndCheckFile enables OK only when the file exists. OK runs restore, which copies the file
 * into the database directory, opens it to compare its version with DatabaseHelper.getDBVersion(),
 * swaps it in for neko.db and calls BackupHelper.restore. The caller is told through
 * OnDataLoadListener only when every step succeeds.
 */
package com.evtevex.nyankorotalk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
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

public class DialogDataload extends DialogFragment implements DialogDirSelect.OnPathChangedListener {

	/* 部品 */
	private Button okBtn;
	private TextView caution;
	TextView pathTV;

	/**
	 * Set during restore by CPSQLiteOpenHelper.onDowngrade and read right after the helper is
	 * closed.
	 */
	private boolean downgrade = false;

	/* レイアウト */
	private File saveDir;
	/**
	 * backup.dat inside saveDir; it is rebuilt whenever the directory changes.
	 */
	private File saveFile;

	/**
	 * 呼び出し元との連携用リスナ<br>
	 */
	public interface OnDataLoadListener
	{
		public void onDataLoadCompleted(); // データ復帰完了通知
	}

	private OnDataLoadListener listener;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		Fragment f = getTargetFragment();
		try {
			// The target fragment takes priority over the activity. If the chosen one does not
			// implement the interface, listener is null and a successful restore is not reported.
			listener = (f != null) ? (OnDataLoadListener) f : (OnDataLoadListener) activity;
		}
		catch (ClassCastException e) {
			listener = null;
		}
	}


	/* シーケンス */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		// タイトル非表示
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// フルスクリーン
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// レイアウト読み込み
		dialog.setContentView(R.layout.dialog_dataload);
		// 背景を透過
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		okBtn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		Button cancelBtn = (Button) dialog
				.findViewById(R.id.dialog_button_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		caution = (TextView) dialog.findViewById(R.id.dialog_message2);
		saveDir = new File(
				Environment.getExternalStorageDirectory(),
				"nyankorotalk");
		// Falls back to the storage root so that the starting path points at an existing
		// directory.
		if (! saveDir.exists()) {
			saveDir = Environment.getExternalStorageDirectory();
		}

		// Must come after okBtn and caution are looked up, because it updates both.
		setDirAndCheckFile();

		pathTV = (TextView) dialog.findViewById(R.id.dialog_takeover_path);
		pathTV.setText(saveDir.getPath());
		pathTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ディレクトリ選択
				DialogDirSelect dirDialog = new DialogDirSelect();
				Bundle arguments = new Bundle();
				arguments.putString("DIR",saveDir.getPath());
				dirDialog.setArguments(arguments);
				// Lets the directory dialog call onPathChangedListener on this fragment.
				dirDialog.setTargetFragment(DialogDataload.this, 0);
				dirDialog.show(getFragmentManager(), "dialog");
			}
		});

		return dialog;
	}

	private void setDirAndCheckFile() {
		saveFile = new File(
				saveDir, "backup.dat");
		if (!saveFile.exists()) {
			// ファイルが存在しない
			okBtn.setBackgroundResource(R.drawable.button_gray);
			// A listener set for an earlier directory could still be attached, so clearing it
			// makes a tap on the grey button do nothing.
			okBtn.setOnClickListener(null);
			caution.setText(R.string.dialog_dataload_caution_notfound);
		} else {
			// ファイルが存在する
			okBtn.setBackgroundResource(R.drawable.button_orange);
			okBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The dialog closes whether or not restore succeeded; restore shows its own
					// toast for each outcome.
					if (restore() && listener != null)
					{
						listener.onDataLoadCompleted();
					}
					dismiss();
				}
			});
			caution.setText(R.string.dialog_dataload_caution_delete);
		}
	}

	@Override
	public void onPathChangedListener(File dir) {
		saveDir = dir;
		pathTV.setText(saveDir.getAbsolutePath());
		// Checks the new directory again, turning OK on or off.
		setDirAndCheckFile();
	}

	private boolean restore() {
		boolean isRestore = false;

		// 復元用の一時ファイルのパス
		File oldFile = getActivity().getDatabasePath(
				"backup.dat");

		// 復元元をDBの場所に持ってくる
		if (!export(saveFile, oldFile)) {
			// 読めなかったので今のDBはそのまま
			Toast.makeText(getActivity(), R.string.dialog_dataload_error_etc, Toast.LENGTH_LONG).show();
			// Returns before any database file is touched.
			return false;
		}

		// 復元元DBを開いてバージョンを確認し、閉じる
		CPSQLiteOpenHelper helper = new CPSQLiteOpenHelper(getActivity());
		// The constructor opens the copy, which makes SQLiteOpenHelper compare the file's version
		// with DB_VERSION. Closing it right away leaves the downgrade flag as the only result.
		helper.close();

		// 復元元DBがdowngradeか否かで分岐
		if (downgrade) {
			// downgrade
			oldFile.delete(); // 削除
			Toast.makeText(getActivity(), R.string.dialog_dataload_error_version, Toast.LENGTH_LONG).show();
		} else {
			// upgradeまたは同一バージョン
			File newDatabase = getActivity().getDatabasePath(
					"neko.db");
			// 現在のDBを削除して復元元と置き換える
			if (!newDatabase.delete()) {
				// 削除できなかったので終わり
				Toast.makeText(getActivity(), R.string.dialog_dataload_error_etc, Toast.LENGTH_LONG).show();
			} else if (!oldFile.renameTo(newDatabase)) {
				// ファイルリネームに失敗したので終わり
				Toast.makeText(getActivity(), R.string.dialog_dataload_error_etc, Toast.LENGTH_LONG).show();
			} else {
				// 成功時のみ実行される処理
				// dbのカスタマイズ処理
				BackupHelper bh = new BackupHelper(getActivity());
				// Runs only after neko.db has been replaced. isRestore becomes true only when this
				// step also succeeds.
				if (!bh.restore()) {
					Toast.makeText(getActivity(), R.string.dialog_dataload_error_etc, Toast.LENGTH_LONG).show();
				} else {
					isRestore = true;
					Toast.makeText(getActivity(), R.string.dialog_dataload_done, Toast.LENGTH_LONG).show();
				}
			}
		}

		return isRestore;
	}

	/**
	 * Opens the copied backup.dat by its absolute path, not neko.db, at version 1. Its only job is
	 * to report, through onDowngrade, a file whose version is above DatabaseHelper.getDBVersion().
	 */
	public class CPSQLiteOpenHelper extends SQLiteOpenHelper {

		// バージョン指定
		private static final int DB_VERSION = 1;

		// コンストラクタ
		public CPSQLiteOpenHelper(Context context) {
			// DBファイル名指定
			super(
					context,
					getActivity().getDatabasePath(
							"backup.dat").getAbsolutePath(),
					null, DB_VERSION);
			// Opening the database in the constructor is what starts the version callbacks.
			db = this.getReadableDatabase();
		}

		/**
		 * 導入初回時（何もしない）
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		/**
		 * アップグレード時（何もしない）
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
		}

		/**
		 * ダウングレード時
		 */
		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			// With DatabaseHelper.getDBVersion() at 2, a file at version 3 causes onDowngrade(db,
			// 3, 1) and sets downgrade. A file at version 2 also causes the call but leaves
			// downgrade false.
			if (oldVersion > DatabaseHelper.getDBVersion()) {
				downgrade = true;
			}
		}

		/**
		 * Holds the database opened in the constructor; helper.close() closes it.
		 */
		protected SQLiteDatabase db;
	}

	/**
	 * ファイル複製後、メディアスキャン<br>
	 * Returns false, and scans nothing, when the copy fails.
	 */
	private boolean export (File src, File dst)
	{
		if (!copy(src, dst)) {
			return false;
		}
		// Asks the media scanner to index the copied file. No callback is passed, so the result is
		// not waited for.
		MediaScannerConnection.scanFile(getActivity(), new String[] { dst.getPath() },null, null);
		return true;
	}

	/**
	 * ファイル複製<br>
	 * @param srcPath
	 *            コピー元ファイルパス
	 * @param destPath
	 *            コピー先ファイルパス
	 */
	public static boolean copy(File srcPath, File destPath) {
		FileChannel srcChannel = null;
		FileChannel destChannel = null;
		try {
			// Opening either stream can throw FileNotFoundException, which is an IOException, so a
			// missing source or an unwritable target returns false.
			srcChannel = new FileInputStream(srcPath).getChannel();
			destChannel = new FileOutputStream(destPath).getChannel();
			// Copies from offset 0 through the source's size in a single call. The
			// FileOutputStream truncated the target when it opened, so an existing file is
			// overwritten.
			srcChannel.transferTo(0, srcChannel.size(), destChannel);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Both channels are closed even when the copy fails, and errors on close are ignored
			// without changing the result.
			if (srcChannel != null) {
				try {
					srcChannel.close();
				} catch (IOException ignore) {
				}
			}
			if (destChannel != null) {
				try {
					destChannel.close();
				} catch (IOException ignore) {
				}
			}
		}

		return true;
	}
}
