/*
 * Asks for the owner's name, either for the first naming or for a rename, and saves it as the word
 * at Def.OWNER_NAME_ROWID through WordDatabaseHelper.updateWord. The owner_name_first extra of the
 * launching intent picks the header and the message. It also decides what follows a save: a first
 * naming stores 1 under the preference key tl and moves to MainActivity, while a rename shows a
 * toast and closes. The message is typed out by TextTypeViewHandler, and the name input row stays
 * invisible until its completeType callback fades it in.
 */
package com.evtevex.nyankorotalk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class OwnerNameActivity extends BgActivity implements View.OnClickListener, TextTypeViewHandler.TypeListener {
	private LinearLayout nameLL;
	/**
	 * Set from the owner_name_first extra and defaults to false when the extra is absent, so an
	 * intent without it is treated as a rename.
	 */
	private boolean firstNamed=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize();
	}

	//初期化処理
	private void initialize(){
		setContentView(R.layout.activity_owner_name);

		//背景
		setBackGround();

		//インテントより取得
		Intent intent=getIntent();
		firstNamed=intent.getBooleanExtra("owner_name_first", false);

		//ヘッダーを設定する
		HeaderUtil headerUtil=new HeaderUtil(this,false);
		if(firstNamed){headerUtil.setTitle(this, R.string.header_title_ownername);}
		else{headerUtil.setTitle(this, R.string.header_title_ownerrename);}

		//メッセージを作成
		TextView tv=(TextView)findViewById(R.id.ownername_textView_comment);
		String message;
		WordDatabaseHelper wordDBHelper;
		// On a first naming the cat's name is fetched to fill the message; a rename needs no
		// database read.
		if(firstNamed){
			wordDBHelper=new WordDatabaseHelper(this);
			String nekoName=wordDBHelper.getNekoName();
			wordDBHelper.close();
			message=getString(R.string.owner_name_message, nekoName);
			tv.setText(R.string.owner_name_message);
		}else{
			message=getString(R.string.owner_rename_message);
			tv.setText(R.string.owner_rename_message);
		}

		//リスナを登録
		Button okBtn=(Button)findViewById(R.id.ownername_button_ok);
		okBtn.setOnClickListener(this);

		//レイアウト取得
		nameLL=(LinearLayout)findViewById(R.id.ownername_ll_name);
		// Hidden until completeType runs; INVISIBLE keeps the row's space in the layout, so
		// nothing shifts when it appears.
		nameLL.setVisibility(View.INVISIBLE);

		//コメントを表示
		TextTypeViewHandler ttvh=new TextTypeViewHandler(tv,message,TextTypeViewHandler.SPEED_NORMAL);
		// The listener is registered before start, so completeType will be called on this
		// activity.
		ttvh.setTypeListener(this);
		ttvh.start();
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus change, whether focus is gained or lost; the image's background must
		// be an AnimationDrawable, or the cast throws ClassCastException.
		ImageView img=((ImageView)findViewById(R.id.ownername_imageView_neko));
		AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
		frameAnimation.start();
	}

	@Override
	public void onClick(View v) {
		//空白チェック
		EditText editText=(EditText)findViewById(R.id.ownername_editText);
		String name=editText.getText().toString();
		// Only an exactly empty string is rejected; a name made only of spaces passes and is saved
		// as typed.
		if(!name.equals("")){
			//UPDATE用のWord構造体を作成
			Word data=new Word();
			// The Word carries only rowid, word and category; its other fields keep Word's
			// defaults when it is passed to updateWord.
			data.rowid=Def.OWNER_NAME_ROWID;//飼い主名のID=2
			data.word=name;
			data.category=Def.OWNER.id;//オーナー
			//DBに保存
			WordDatabaseHelper wordDBHelper=new WordDatabaseHelper(this);
			wordDBHelper.updateWord(data);
			wordDBHelper.close();

			//その後の処理
			if(firstNamed){
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
				// Stores 1 under the key tl, and only on the first naming, before moving on to
				// MainActivity.
				pref.edit().putInt("tl", 1).commit();
				Intent intent=new Intent(OwnerNameActivity.this,MainActivity.class);
				try{
					startActivity(intent);
					// finish runs only if startActivity didn't throw; if it fails, the user stays
					// here with a toast and can tap OK again.
					finish();
				}catch(Exception ex){
					//エラー表示させて処理続行
					System.out.println(ex.getMessage());
					Toast.makeText(this, R.string.start_activity_error, Toast.LENGTH_LONG).show();
				}
			}else{
				Toast toast=Toast.makeText(this, "覚えたにゃ～", Toast.LENGTH_SHORT);
				toast.show();
				finish();
			}
		}else{
			//未入力に対して
			Toast.makeText(getApplicationContext(), R.string.toast_ownername_blank, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void completeType() {
		// Called by TextTypeViewHandler once the message has finished typing; it reveals the name
		// row with a fade-in.
		Animation buttonAnim=AnimationUtils.loadAnimation(this, R.anim.introduction_button_fadein);
		nameLL.setVisibility(View.VISIBLE);
		nameLL.startAnimation(buttonAnim);
	}


}
