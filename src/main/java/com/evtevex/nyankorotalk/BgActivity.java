/*
 * Base activity that paints the activity_ll layout with a background chosen by the bg_pattern
 * preference. The resource id is cached in a static field shared by all subclasses; calling
 * initBackGround refreshes it.
 */
package com.evtevex.nyankorotalk;

import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

public class BgActivity extends FragmentActivity {
    /**
     * -1 marks the cache as unset.
     */
    private static int resId  = -1;
    public void setBackGround() {
        final LinearLayout ll = (LinearLayout) findViewById(R.id.activity_ll);

        if(resId < 0) {

            initBackGround();

        }

        ll.setBackgroundResource(resId);

    }

    public void initBackGround(){

        int bgId = PreferenceManager.getDefaultSharedPreferences(this).getInt("bg_pattern", Def.BG_PATTERN_DEFAULT);
        resId = Def.BG_PATTERN_REP_ID[bgId];

    }
}
