/*
 * Lets the user enter the cat's name, both during first-run setup and later for renaming. The
 * "neko_name_first" extra chooses the header and message. The message is typed out by
 * TextTypeViewHandler, and its completeType callback reveals the hidden name input with a fade-in.
 * Pressing OK writes the name to the fixed cat-name row in the word database. First-run setup then
 * continues to the owner-name screen, while a rename just closes.
 */
package com.evtevex.nyankorotalk;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class NekoNameActivity extends BgActivity implements View.OnClickListener, TextTypeViewHandler.TypeListener {

    private LinearLayout nameLL;
    /**
     * Set from the "neko_name_first" extra; when the extra is missing, rename mode is used.
     */
    private boolean firstNamed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    private void initialize()
    {
        this.setContentView(R.layout.activity_neko_name);

        this.setBackGround();

        this.firstNamed = this.getIntent().getBooleanExtra("neko_name_first", false);

        HeaderUtil headerUtil = new HeaderUtil(this,false);

        if(this.firstNamed)
            headerUtil.setTitle(this, R.string.header_title_nekoname);
        else
            headerUtil.setTitle(this, R.string.header_title_nekorename);

        // The same resource is shown at once and also passed to TextTypeViewHandler as the string
        // it types out.
        TextView tv = (TextView)findViewById(R.id.nekoName_textView_comment);

        String message;

        if(this.firstNamed){
            message = this.getString(R.string.neko_name_message);
            tv.setText(R.string.neko_name_message);
        }
        else{
            message = this.getString(R.string.neko_rename_message);
            tv.setText(R.string.neko_rename_message);
        }


        Button okBtn = (Button)this.findViewById(R.id.nekoname_button_ok);
        okBtn.setOnClickListener(this);

        this.nameLL = (LinearLayout)findViewById(R.id.nekoname_ll_name);
        // Hidden until completeType runs, so the input only appears after the message finishes
        // typing.
        this.nameLL.setVisibility(LinearLayout.INVISIBLE);

        TextTypeViewHandler ttvh = new TextTypeViewHandler(tv, message, TextTypeViewHandler.SPEED_NORMAL);
        ttvh.setTypeListener(this);
        ttvh.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Started here rather than in onCreate, because an AnimationDrawable started before the
        // window is attached may not run. This runs on every focus change, and start on an already
        // running animation has no effect.
        ImageView img = (ImageView)findViewById(R.id.nekoname_imageView_neko);
        AnimationDrawable frameAnimation = (
                AnimationDrawable)img.getBackground();
        frameAnimation.start();
    }

    @Override
    public void onClick(View v) {

        EditText editText = (EditText)findViewById(R.id.nekoname_editText);
        String name = editText.getText().toString();

        // Only an empty string is rejected, and the text is not trimmed, so a name of only spaces
        // is saved.
        if(!name.equals("")){
            Word data = new Word();
            // Writing to the fixed row NEKO_NAME_ROWID replaces the previous name rather than
            // adding a new word.
            data.rowid = Def.NEKO_NAME_ROWID;
            data.word = name;
            data.category = Def.NEKO.id;

            WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(this);
            wordDBHelper.updateWord(data);
            wordDBHelper.close();

            // In first-run setup this screen finishes only if the owner-name screen starts. On
            // failure it stays open with an error toast.
            if(this.firstNamed){
                Intent intent = new Intent(this, OwnerNameActivity.class);
                intent.putExtra("owner_name_first", true);
                try{
                    startActivity(intent);
                    finish();
                }
                catch(Exception e){
                    Toast.makeText(getApplicationContext(), R.string.start_activity_error, Toast.LENGTH_LONG).show();
                }

            }
            else{
                Toast.makeText(this, "覚えたにゃ～", Toast.LENGTH_SHORT).show();
                this.finish();
            }
        }
        else{
            Toast.makeText(getApplicationContext(), R.string.toast_nekoname_blank , Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void completeType() {

        Animation buttonAnim = AnimationUtils.loadAnimation(this, R.anim.introduction_button_fadein);
        this.nameLL.setVisibility(LinearLayout.VISIBLE);
        this.nameLL.startAnimation(buttonAnim);

    }
}
