/*
 * Lets the user choose a background pattern from a grid of thumbnails, one for each entry of
 * Def.BG_PATTERN_ID, and saves the chosen index as an int under "bg_pattern" when OK is pressed.
 * onCreateDialog reads the stored index into patternId and builds the grid. Each tap stores the
 * tapped position in patternId and rebuilds the grid, so the adapter paints the selected cell's
 * frame in the highlight colour and every other frame in grey. The grid's first visible position
 * and its offset are kept in fields across rebuilds, so the view does not jump.
 */
package com.evtevex.nyankorotalk;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DialogBgApp extends DialogFragment {

	private SharedPreferences pref;

	/**
	 * Index into Def.BG_PATTERN_ID of the selected pattern. The adapter reads it to highlight a
	 * cell, and OK writes it to preferences.
	 */
	private int patternId;

	/* グリッド */
	// ビューを作り直したときにスクロール位置が狂うのを防ぐ
	private int topPosition;
	/**
	 * Pixel offset of the first visible cell's top edge, used together with topPosition.
	 */
	private int topPositionY;
	/**
	 * Kept as a field so that initGridView can find the grid again when it is called from the
	 * click listener.
	 */
	private Dialog dialog;

	/* シーケンス */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String title = this.getArguments().getString(
				"argument_dialog_title");
		dialog = new Dialog(getActivity());
		// タイトル非表示
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// フルスクリーン
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// レイアウト読み込み
		dialog.setContentView(R.layout.dialog_bgapp);
		// 背景を透過
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// タイトル設定
		TextView titleTv = (TextView) dialog.findViewById(R.id.dialog_title);
		titleTv.setText(title);

		// Preference取得
		pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		patternId = pref.getInt("bg_pattern", Def.BG_PATTERN_DEFAULT);

		Button okBtn = (Button) dialog.findViewById(R.id.dialog_button_ok);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pref.edit().putInt("bg_pattern", patternId)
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
		// Must run after patternId is loaded, because the adapter reads it to mark the current
		// pattern.
		initGridView();

		return dialog;
	}

	private void initGridView() {
		// 選択状態を反映するため、内容を再構築
		GridView gridView = (GridView) dialog
				.findViewById(R.id.dialog_bgpattern_gridView);
		// On the first build the grid has no children yet, so both saved values stay at their
		// initial 0 and the grid starts at the top.
		if (gridView.getChildCount() > 0) {
			// 画面がすでに描かれている場合は、現在位置を保持
			topPosition = gridView.getFirstVisiblePosition();
			// When the first cell is partly scrolled off, its top is negative, for example -40,
			// and the scrollTo below becomes scrollTo(0, 40).
			topPositionY = gridView.getChildAt(0).getTop();
		}
		List<GridViewData> bgList = new ArrayList<GridViewData>();
		for (int i = 0; i < Def.BG_PATTERN_ID.length; i++) {
			// Each item carries only its index, which is both its grid position and its index into
			// Def.BG_PATTERN_ID.
			GridViewData data = new GridViewData(i);
			bgList.add(data);
		}
		// Setting a new adapter resets the grid's scroll, so the saved position is applied again
		// right after.
		gridView.setAdapter(new GridViewAdapter(getActivity()
				.getApplicationContext(), 0, bgList));
		gridView.setSelection(topPosition);
		gridView.scrollTo(0, -topPositionY);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public synchronized void onItemClick(AdapterView<?> adapter,
					View view, int pos, long id) {
				// The tapped position equals the pattern index because the items were added in
				// array order.
				patternId = pos;
				// Rebuilding makes getView run again for the visible cells, so the highlight
				// moves. It also sets a fresh click listener on the same grid.
				initGridView();
			}
		});
	}

	/**
	 * アダプタ
	 */
	public class GridViewAdapter extends ArrayAdapter<GridViewData> {
		private LayoutInflater layoutInflater;

		public GridViewAdapter(Context context, int textViewResourceId,
				List<GridViewData> objects) {
			// getView below inflates its own layout, so the base class's default view building,
			// which would use the 0 resource id, is not reached.
			super(context, textViewResourceId, objects);
			layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridViewData item = getItem(position);

			// A recycled view keeps whatever it showed last, so the image and the frame colour are
			// set again on every call.
			if (null == convertView) {
				convertView = layoutInflater.inflate(
						R.layout.bg_gridview_item, null);
			}
			ImageView bgImg = (ImageView) convertView
					.findViewById(R.id.bg_gridview_imageView);
			bgImg.setImageResource(Def.BG_PATTERN_ID[item.id]);

			LinearLayout ll = (LinearLayout) convertView
					.findViewById(R.id.bg_gridview_ll);
			// Reads the enclosing fragment's patternId, which this inner class can reach directly.
			if (patternId == position) {
				ll.setBackgroundColor(selectColor);
			} else {
				ll.setBackgroundColor(normalColor);
			}

			return convertView;
		}
	}

	/**
	 * データ：各アイテム要素
	 */
	// GridViewに配置する要素を詰めるData
	public class GridViewData {
		GridViewData(int id) {
			this.id = id;
		}

		int id;
	}

	/* 選択中・非選択の枠の色 */
	int selectColor = Color.rgb(236, 127, 82);
	int normalColor = Color.rgb(204, 204, 204);
}
