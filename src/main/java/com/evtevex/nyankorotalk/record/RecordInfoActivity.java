/*
 * Shows the details of one record chosen by the "record_key" intent extra: its title, medal,
 * unlock condition and gift, plus a button that opens ReceiveActivity for the gift. onCreate
 * stores the key, marks the record as already arrived through RecordPrefHelper, then calls
 * initialize. initialize inflates the layout and fills every view from the record's stored state.
 * onRestart calls initialize again, so coming back to the screen, for example from
 * ReceiveActivity, re-reads the state and redraws the views.
 */
package com.evtevex.nyankorotalk.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evtevex.nyankorotalk.BgActivity;
import com.evtevex.nyankorotalk.HeaderUtil;
import com.evtevex.nyankorotalk.R;
import com.evtevex.nyankorotalk.WordDatabaseHelper;

public class RecordInfoActivity extends BgActivity implements View.OnClickListener {

    /**
     * Key base of the shown record. It is read once in onCreate and reused by every initialize
     * call and by onClick, which forwards it to ReceiveActivity.
     */
    String recordKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        recordKey = intent.getStringExtra("record_key");
        // Marking arrival runs before initialize, so the state loaded there already carries the
        // ALREADY_ARRIVAL flag whenever an entry exists.
        this.putAlreadyArrival();

        this.initialize();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        this.initialize();
    }

    private void initialize() {
        // The layout is inflated anew on each call, so views, listeners and the ad request are
        // rebuilt from scratch rather than updated in place.
        this.setContentView(R.layout.activity_recordinfo);

        AdView mAdView = (AdView) this.findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        this.setBackGround();

        // The owner and cat names are read and the helper closed before they are used; both fill
        // the placeholders of the condition and gift strings below.
        WordDatabaseHelper wordDBHelper = new WordDatabaseHelper(this);
        String ownerName = wordDBHelper.getOwnerName();
        String nekoName = wordDBHelper.getNekoName();
        wordDBHelper.close();

        RecordPrefHelper rcrdPHelper = new RecordPrefHelper(this);
        // Text ids and hide flags come from the RecordDef definition, while recorded and received
        // come from the stored bit flags.
        Record record = rcrdPHelper.getRecordByKeyBase(recordKey);

        TextView titleTV = (TextView) this.findViewById(R.id.recordinfo_textView_title);
        // The title stays hidden only while the record is unrecorded and its definition asks to
        // hide it; once recorded, the real title always shows.
        if (!record.recorded && record.hideTitle) {
            titleTV.setText(R.string.record_hide_title);
        } else {
            titleTV.setText(record.titleStrId);
        }
        // The header names the record as the title row does.
        HeaderUtil headerUtil = new HeaderUtil(this, false);
        // Reads the text back from titleTV, so it must run after the title branch; a hidden title
        // puts the hide string into the header as well.
        headerUtil.setTitle(this, this.getString(R.string.header_title_recordinfo, titleTV.getText()));

        ImageView medal = (ImageView) this.findViewById(R.id.recordinfo_imageView_medal);
        // Medal image and ribbon colour depend on the recorded flag alone.
        if (record.recorded) {
            medal.setImageResource(R.drawable.icon_medal_active);
            titleTV.setBackgroundResource(R.drawable.textbg_ribbon_red);
        } else {
            medal.setImageResource(R.drawable.icon_medal_disable);
            titleTV.setBackgroundResource(R.drawable.textbg_ribbon_gray);
        }

        TextView conditionTV = (TextView) this.findViewById(R.id.recordinfo_textView_condition);
        // The condition is revealed by receipt, not by recording, so a recorded but unreceived
        // record with hideCondition still shows the hide string.
        if (!record.received && record.hideCondition) {
            conditionTV.setText(R.string.record_hide_condition);
        } else {
            conditionTV.setText(getString(record.conditionStrId, ownerName, nekoName));
        }

        TextView giftTV = (TextView) this.findViewById(R.id.recordinfo_textView_gift);
        // Records without a gift show the no-gift text whatever hideGift says; with a gift, the
        // text stays hidden until the record is recorded.
        if (record.gift) {
            if (record.hideGift && !record.recorded) {
                giftTV.setText(R.string.record_hide_gift);
            } else {
                giftTV.setText(getString(record.giftStrId, ownerName, nekoName));
            }
        } else {
            giftTV.setText(R.string.record_no_gift);
        }

        Button giftReceiveBtn = (Button) this.findViewById(R.id.recordinfo_button_giftreceive);
        // Three cases: recorded with an unclaimed gift gives an orange clickable button, recorded
        // with a received gift gives a gray button labelled as received, and anything else removes
        // the button from the layout. The gray button keeps its listener, so tapping it still
        // opens ReceiveActivity.
        if (record.recorded && record.gift && !record.received) {
            giftReceiveBtn.setBackgroundResource(R.drawable.button_orange);
            giftReceiveBtn.setVisibility(View.VISIBLE);
            giftReceiveBtn.setOnClickListener(this);
        } else if (record.recorded && record.gift && record.received) {
            giftReceiveBtn.setBackgroundResource(R.drawable.button_gray);
            giftReceiveBtn.setText(R.string.gift_received);
            giftReceiveBtn.setVisibility(View.VISIBLE);
            giftReceiveBtn.setOnClickListener(this);
        } else {
            giftReceiveBtn.setVisibility(View.GONE);
        }
    }

    private void putAlreadyArrival() {
        RecordPrefHelper recPrefHelper = new RecordPrefHelper(this);
        recPrefHelper.putAlreadyArrival(recordKey);
    }

    @Override
    public void onClick(View v) {
        // Only the gift button registers this listener, and this check filters out any other view.
        if (v.getId() == R.id.recordinfo_button_giftreceive) {
            Intent intent = new Intent(this, ReceiveActivity.class);
            intent.putExtra("record_key", recordKey);
            // A failed start is reported with a long toast, and the activity stays open.
            try {
                this.startActivity(intent);
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
                Toast.makeText(this, R.string.start_activity_error, Toast.LENGTH_LONG).show();
            }
        }
    }

}
