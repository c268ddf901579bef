/*
 * Runs the settings screen as a list of rows that share the child ids settings_line_title,
 * settings_line_description and settings_line_checkBox. initialize() reads the cat's name from
 * WordDatabaseHelper and the values from the default SharedPreferences, fills each row's text, and
 * wires clicks to dialog fragments or to the rename activities. It also registers the activity as
 * a preference listener, so onSharedPreferenceChanged rewrites a row's description whenever its
 * key changes. initialize() runs in onCreate and again in onRestart, so a name changed on another
 * screen shows on return; onDestroy unregisters the listener.
 */
package com.evtevex.nyankorotalk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * 設定画面
 */
public class SettingsActivity extends BgActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Used as the fragment-manager tag for every dialog this screen shows.
	 */
	private static final String TAG = SettingsActivity.class.getSimpleName();
	/**
	 * Read from the database in initialize() and used as a format argument in several row and
	 * dialog texts, so it must be set before any row is built.
	 */
	private String nekoName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

        AdView adView = (AdView) findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Called after the ad request is started; this fills every settings row from current data.
        initialize();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads the name and preferences so rows reflect changes made in the rename activities
		// or elsewhere while this screen was stopped.
		initialize();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initialize(), so no preference callback reaches a
		// destroyed activity.
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
	}

	private void initialize() {
		setBackGround();
		//ねこ名、プリファレンスを取得
		WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(this);
		// The name is read first because the rename, interrupt, notification-area and double-tap
		// rows format it into their text; the helper is closed straight after.
		nekoName = wordDBHelper.getNekoName();
		wordDBHelper.close();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// From here on, every preference write, including those made by the dialogs opened below,
		// calls onSharedPreferenceChanged.
		pref.registerOnSharedPreferenceChangeListener(this);
		//ヘッダ設定
		new HeaderUtil(this, false).setTitle(this, R.string.header_title_settings);
		//インフォメーション
		initInformation();
		//ねこ改名
		initNekoRename();
		//ユーザ改名
		initOwnerRename();
		//割り込み設定
		initSuperTalk(pref);
		//お知らせ通知時間設定（バルーン表示時間設定）
		initBalloonTime();
		//バルーンフォントサイズ設定
		initBalloomFontSize();
		//ＡＰＰ設定
		initBgApp(pref);
		//LWP背景
		initBgLWP(pref);
		//LWP通知範囲
		initNotificationArea(pref);
		//起動画面設定
		initDoubleTap(pref);
		//乗っ取り設定
		initTakeover();
		//ゆずる
		initDataload();

	}

	/**
	 * アプリケーションバージョン情報
	 */
	private void initInformation() {
		LinearLayout informationLL = (LinearLayout) findViewById(R.id.settings_ll_information);
		// Every row layout reuses the same child ids, so each lookup is scoped to its row rather
		// than to the whole activity.
		TextView titleTV = (TextView) informationLL.findViewById(R.id.settings_line_title);
		titleTV.setText(R.string.settings_information);
		informationLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogVersionUp dialog = new DialogVersionUp();
				Bundle args = new Bundle();
				// Every dialog here that has a title gets it through the "argument_dialog_title"
				// key.
				args.putString("argument_dialog_title", getString(R.string.dialog_inform));
				dialog.setArguments(args);
				dialog.show(getSupportFragmentManager(), TAG);
			}
		});
	}

	/**
	 * ねこ名変更
	 */
	private void initNekoRename() {
		LinearLayout nekoNameLL = (LinearLayout) findViewById(R.id.settings_ll_nekoname);
		TextView titleTV = (TextView) nekoNameLL.findViewById(R.id.settings_line_title);
		// The row title embeds the current name, so it is only as fresh as the last initialize()
		// call.
		titleTV.setText(getString(R.string.settings_basic_nekorename, nekoName));
		nekoNameLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//ねこ名変更画面起動
				Intent intent = new Intent(SettingsActivity.this, NekoNameActivity.class);
				// Sets "neko_name_first" to false for launches from this screen.
				intent.putExtra("neko_name_first", false);
				// A failed start is caught and reported with a toast, so the settings screen stays
				// open.
				try {
					startActivity(intent);
				} catch (Exception ex) {
					System.out.println(ex.getMessage());
					Toast.makeText(SettingsActivity.this, R.string.start_activity_error, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * ユーザ名変更
	 */
	private void initOwnerRename() {
		LinearLayout ownerNameLL = (LinearLayout) findViewById(R.id.settings_ll_owneroname);
		TextView titleTV = (TextView) ownerNameLL.findViewById(R.id.settings_line_title);
		titleTV.setText(R.string.settings_basic_ownerrename);
		ownerNameLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//ユーザ名変更画面起動
				Intent intent = new Intent(SettingsActivity.this, OwnerNameActivity.class);
				// Sets "owner_name_first" to false for launches from this screen.
				intent.putExtra("owner_name_first", false);
				try {
					startActivity(intent);
				} catch (Exception ex) {
					System.out.println(ex.getMessage());
					Toast.makeText(SettingsActivity.this, R.string.start_activity_error, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * 割り込み設定
	 * @param pref
	 */
	private void initSuperTalk(SharedPreferences pref) {
		LinearLayout superTalkLL = (LinearLayout) findViewById(R.id.settings_ll_supertalk);
		TextView titleTV = (TextView) superTalkLL.findViewById(R.id.settings_line_title);
		titleTV.setText(R.string.settings_supertalk);
		// A missing "supertalk" key counts as on.
		boolean superTalk = pref.getBoolean("supertalk", true);
		if (superTalk) {
			CheckBox checkBox = (CheckBox) superTalkLL.findViewById(R.id.settings_line_checkBox);
			checkBox.setChecked(true);
			TextView descTV = (TextView) superTalkLL.findViewById(R.id.settings_line_description);
			descTV.setText(getString(R.string.settings_supertalk_desc_on, nekoName));
		} else {
			CheckBox checkBox = (CheckBox) superTalkLL.findViewById(R.id.settings_line_checkBox);
			checkBox.setChecked(false);
			TextView descTV = (TextView) superTalkLL.findViewById(R.id.settings_line_description);
			descTV.setText(getString(R.string.settings_supertalk_desc_off, nekoName));
		}
		// The listener is attached only after setChecked, so building the row the first time
		// writes nothing back to preferences.
		CheckBox checkBox = (CheckBox) superTalkLL.findViewById(R.id.settings_line_checkBox);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				//設定変更をプリファレンスに反映
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this);
				// The synchronous commit fires onSharedPreferenceChanged, whose last step calls
				// initSuperTalk again. The box then already matches the stored value, so
				// setChecked causes no second change callback and no loop.
				pref.edit().putBoolean("supertalk", isChecked).commit();
				//表示を変更
				LinearLayout superTalkLL = (LinearLayout) findViewById(R.id.settings_ll_supertalk);
				if (isChecked) {
					TextView descTV = (TextView) superTalkLL.findViewById(R.id.settings_line_description);
					descTV.setText(getString(R.string.settings_supertalk_desc_on, nekoName));
				} else {
					TextView descTV = (TextView) superTalkLL.findViewById(R.id.settings_line_description);
					descTV.setText(getString(R.string.settings_supertalk_desc_off, nekoName));
				}
			}
		});
	}

	/**
	 * お知らせ通知時間設定（バルーン表示時間設定）設定
	 */
	private void initBalloonTime() {
		LinearLayout balloontimeLL = (LinearLayout) findViewById(R.id.settings_ll_balloontime);
		TextView titleTV = (TextView) balloontimeLL.findViewById(R.id.settings_line_title);
		titleTV.setText(R.string.settings_balloon_time);
		balloontimeLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogBalloonTime dialog = new DialogBalloonTime();
				Bundle args = new Bundle();
				args.putString("argument_dialog_title", getString(R.string.dialog_balloon_time_title));
				dialog.setArguments(args);
				dialog.show(getSupportFragmentManager(), TAG);
			}
		});
	}

	/**
	 * バルーンフォントサイズ設定
	 */
	private void initBalloomFontSize() {
		LinearLayout fontsizeLL = (LinearLayout) findViewById(R.id.settings_ll_balloomfontsize);
		TextView titleTV = (TextView) fontsizeLL.findViewById(R.id.settings_line_title);
		titleTV.setText(R.string.settings_balloon_fontsize);
		fontsizeLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogBalloonFontSize dialog = new DialogBalloonFontSize();
				Bundle args = new Bundle();
				args.putString("argument_dialog_title", getString(R.string.dialog_balloon_fontsize_title));
				dialog.setArguments(args);
				dialog.show(getSupportFragmentManager(), TAG);
			}
		});
	}

	/**
	 * ＡＰＰ設定
	 * @param pref
	 */
	private void initBgApp(SharedPreferences pref) {
		LinearLayout bgAppLL = (LinearLayout) findViewById(R.id.settings_ll_bg_app);
		TextView titleTV = (TextView) bgAppLL.findViewById(R.id.settings_line_title);
		titleTV.setText(R.string.settings_bg_app);
		// The stored value is used directly as an index into Def.BG_PATTERN_STR_ID, so it must
		// stay within that array's range; a missing key uses Def.BG_PATTERN_DEFAULT.
		int bgId = pref.getInt("bg_pattern", Def.BG_PATTERN_DEFAULT);
		TextView descTV = (TextView) bgAppLL.findViewById(R.id.settings_line_description);
		descTV.setText(Def.BG_PATTERN_STR_ID[bgId]);
		bgAppLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogBgApp dialog = new DialogBgApp();
				Bundle args = new Bundle();
				args.putString("argument_dialog_title", getString(R.string.settings_bg_app));
				dialog.setArguments(args);
				dialog.show(getSupportFragmentManager(), TAG);
			}
		});
	}

	/*
	 *　ＬＷＰ背景を設定する
	 */
	private void initBgLWP(SharedPreferences pref) {
		LinearLayout bgLWPLL = (LinearLayout) findViewById(R.id.settings_ll_bg_lwp);
		TextView titleTV = (TextView) bgLWPLL.findViewById(R.id.settings_line_title);
		titleTV.setText(R.string.settings_bg_lwp);
		// A missing "bg_lwp" key counts as false, which shows the pattern description.
		boolean lwpOrgImg = pref.getBoolean("bg_lwp", false);
		if (lwpOrgImg) {
			TextView descTV = (TextView) bgLWPLL.findViewById(R.id.settings_line_description);
			descTV.setText(R.string.settings_bg_lwp_orgimg);
		} else {
			TextView descTV = (TextView) bgLWPLL.findViewById(R.id.settings_line_description);
			descTV.setText(R.string.settings_bg_lwp_pattern);
		}
		bgLWPLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogBgLwp dialog = new DialogBgLwp();
				Bundle args = new Bundle();
				args.putString("argument_dialog_title", getString(R.string.settings_bg_lwp));
				dialog.setArguments(args);
				dialog.show(getSupportFragmentManager(), TAG);
			}
		});
	}

	/*
	 *　ＬＷＰ通知範囲設定
	 */
	private void initNotificationArea(SharedPreferences pref) {
		LinearLayout lwpNALL = (LinearLayout) findViewById(R.id.settings_ll_lwp_notification_area);
		TextView titleTV = (TextView) lwpNALL.findViewById(R.id.settings_line_title);
		titleTV.setText(R.string.settings_nortification_erea);
		// A missing "lwp_area_limit" key counts as false, which shows the "off" description.
		boolean areaLimit = pref.getBoolean("lwp_area_limit", false);
		if (areaLimit) {
			TextView descTV = (TextView) lwpNALL.findViewById(R.id.settings_line_description);
			descTV.setText(R.string.settings_nortification_erea_on);
		} else {
			TextView descTV = (TextView) lwpNALL.findViewById(R.id.settings_line_description);
			descTV.setText(R.string.settings_nortification_erea_off);
		}
		lwpNALL.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				//ディスプレイサイズを判定
				int displayHeight;
				Display display = getWindowManager().getDefaultDisplay();
				// API 13 and later read the size through getSize; older versions fall back to the
				// deprecated getHeight.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
					Point size = new Point();
					display.getSize(size);
					displayHeight = size.y;
				} else {
					@SuppressWarnings("deprecation")
					int height = display.getHeight();
					displayHeight = height;
				}
				//アクティビティの高さを取得
				LinearLayout activityLL = (LinearLayout) findViewById(R.id.activity_ll);
				// The height of the activity's root layout is taken off the display height; for
				// example 1920 − 1700 gives 220. A negative result, e.g. 1800 − 1920, is clamped
				// to 0.
				displayHeight = displayHeight - activityLL.getHeight();
				if(displayHeight < 0){
					displayHeight = 0;
				}
				DialogNotificationArea dialog = new DialogNotificationArea();
				Bundle args = new Bundle();
				args.putString("argument_dialog_title", getString(R.string.settings_nortification_erea));
				args.putString("argument_dialog_message", getString(R.string.dialog_notification_erea_desc, nekoName));
				// The clamped height goes to the dialog under "argument_dialog_lwp_area_top".
				args.putInt("argument_dialog_lwp_area_top", displayHeight);
				dialog.setArguments(args);
				dialog.show(getSupportFragmentManager(), TAG);
			}
		});
	}

	private void initDoubleTap(SharedPreferences pref) {
		LinearLayout doubletapLL = (LinearLayout) findViewById(R.id.settings_ll_doubletap);
		TextView titleTV = (TextView) doubletapLL.findViewById(R.id.settings_line_title);
		titleTV.setText(getString(R.string.settings_doubletap, nekoName));
		// The preference stores an ordinal of Def.StartupScreen; e.g. a stored 2 selects
		// values()[2]. The stored value must be a valid ordinal of that enum.
		int startupScreedId = pref.getInt("opr_doubletap", Def.DEFAULT_STARTUP_SCREEN.ordinal());
		Def.StartupScreen[] startupScreen = Def.StartupScreen.values();
		TextView descTV = (TextView) doubletapLL.findViewById(R.id.settings_line_description);
		descTV.setText(getString(startupScreen[startupScreedId].getTextId()));
		doubletapLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogDoubletap dialog = new DialogDoubletap();
				Bundle args = new Bundle();
				args.putString("argument_dialog_title", getString(R.string.dialog_doubletap_title, nekoName));
				args.putString("argument_dialog_message", getString(R.string.dialog_doubletap_message, nekoName));
				dialog.setArguments(args);
				dialog.show(getSupportFragmentManager(), TAG);
			}
		});
	}

	/**
	 * 乗っ取り設定
	 */
	private void initTakeover() {
		LinearLayout takeoverLL = (LinearLayout) findViewById(R.id.settings_ll_takeover);
		TextView titleTV = (TextView) takeoverLL.findViewById(R.id.settings_line_title);
		titleTV.setText(R.string.settings_takeover);
		takeoverLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other dialogs, this one and the data-load dialog get no arguments
				// bundle.
				DialogTakeover dialog = new DialogTakeover();
				dialog.show(getSupportFragmentManager(), TAG);
			}
		});
	}

	private void initDataload() {
		LinearLayout dataloadLL = (LinearLayout) findViewById(R.id.settings_ll_dataload);
		TextView titleTV = (TextView) dataloadLL.findViewById(R.id.settings_line_title);
		titleTV.setText(R.string.settings_dataload);
		// データロード（譲る）
		dataloadLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogDataload dialog = new DialogDataload();
				dialog.show(getSupportFragmentManager(), TAG);
			}
		});
	}

	/**
	 * プリファレンスの値の変更をリスナー。
	 * 値が変化した要素について、表示を更新する。
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
		// Each branch updates only the row tied to the changed key and repeats the read logic of
		// the matching init method.
		if (key.equals("opr_doubletap")) { //起動画面設定が変化した場合
			LinearLayout doubletapLL = (LinearLayout) findViewById(R.id.settings_ll_doubletap);
			int startupScreedId = pref.getInt("opr_doubletap", Def.DEFAULT_STARTUP_SCREEN.ordinal());
			Def.StartupScreen[] startupScreen = Def.StartupScreen.values();
			TextView descTV = (TextView) doubletapLL.findViewById(R.id.settings_line_description);
			descTV.setText(getString(startupScreen[startupScreedId].getTextId()));
		} else if (key.equals("bg_pattern")) { //背景変更
			LinearLayout bgAppLL = (LinearLayout) findViewById(R.id.settings_ll_bg_app);
			int bgId = pref.getInt("bg_pattern", Def.BG_PATTERN_DEFAULT);
			TextView descTV = (TextView) bgAppLL.findViewById(R.id.settings_line_description);
			descTV.setText(Def.BG_PATTERN_STR_ID[bgId]);
			// The background is re-initialised and reapplied so a new pattern shows on this screen
			// at once.
			initBackGround();
			setBackGround();
		} else if (key.equals("bg_lwp")) { //ＬＷＰ背景変更
			LinearLayout bgLWPLL = (LinearLayout) findViewById(R.id.settings_ll_bg_lwp);
			boolean lwpOrgImg = pref.getBoolean("bg_lwp", false);
			if (lwpOrgImg) {
				TextView descTV = (TextView) bgLWPLL.findViewById(R.id.settings_line_description);
				descTV.setText(R.string.settings_bg_lwp_orgimg);
			} else {
				TextView descTV = (TextView) bgLWPLL.findViewById(R.id.settings_line_description);
				descTV.setText(R.string.settings_bg_lwp_pattern);
			}
		} else if (key.equals("lwp_area_limit")) { //ＬＷＰの通知範囲を設定
			LinearLayout lwpNALL = (LinearLayout) findViewById(R.id.settings_ll_lwp_notification_area);
			boolean areaLimit = pref.getBoolean("lwp_area_limit", false);
			if (areaLimit) {
				TextView descTV = (TextView) lwpNALL.findViewById(R.id.settings_line_description);
				descTV.setText(R.string.settings_nortification_erea_on);
			} else {
				TextView descTV = (TextView) lwpNALL.findViewById(R.id.settings_line_description);
				descTV.setText(R.string.settings_nortification_erea_off);
			}
		}
		// Runs for every key, including "supertalk" itself, so the interrupt row's checkbox and
		// description always end up matching the stored value.
		initSuperTalk(pref);
	}
}
