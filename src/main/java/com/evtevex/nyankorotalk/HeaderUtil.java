/*
 * Configures the shared header inside an activity's layout. The constructor can reveal the
 * right-hand icon button, which opens SettingsActivity, and setTitle writes the title text. Views
 * are found by id on the given activity, so the layout must already be set.
 */
package com.evtevex.nyankorotalk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class HeaderUtil {

	/**
	 * Stays null unless the settings icon is enabled; the click handler checks it before starting
	 * anything.
	 */
	private Activity activity = null;
	
	public HeaderUtil(Activity activity, boolean settingIconOn) {
		if (settingIconOn) {
			// headerに設定アイコンを追加
			this.activity = activity;
			ImageButton settingBtn = (ImageButton)activity.findViewById(R.id.header_imageButton_right);
			settingBtn.setVisibility(View.VISIBLE);
			settingBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (HeaderUtil.this.activity != null) {
						Intent intent = new Intent(HeaderUtil.this.activity, SettingsActivity.class);
						// A failure to start the settings screen is logged and shown as a long
						// toast instead of propagating.
						try {
							HeaderUtil.this.activity.startActivity(intent);
						} catch (Exception ex) {
							System.out.println(ex.getMessage());
							Toast.makeText(HeaderUtil.this.activity, R.string.start_activity_error,
									Toast.LENGTH_LONG).show();
						}
					}
				}
			});
		}
	}

	// stringに登録されたresourceからタイトルを設定
	public void setTitle(Activity activity, int id) {
		// Both overloads write the same header TextView; this one takes a string resource id.
		TextView tv = (TextView)activity.findViewById(R.id.header_title);
		tv.setText(id);
	}
	// 文字列からタイトルを設定
	public void setTitle(Activity activity, String title) {
		TextView tv = (TextView) activity.findViewById(R.id.header_title);
		tv.setText(title);
	}

}
