/*
 * Text view that applies one custom font, loaded once from the app's assets and shared by every
 * instance through the static tf field; each constructor calls setCustomTypeFace after the
 * superclass has set up the view.
 */
package com.evtevex.nyankorotalk;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

/**
 * for customized TextView
 */
public class TextViewPlus extends TextView {

    private static final String TAG = "TextView";
    static Typeface tf = null;

    /**
     * constructors
     */
    public TextViewPlus(Context context) {
        super(context);
        setCustomTypeFace(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomTypeFace(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomTypeFace(context);
    }

    /**
     * set customize typeface
     *
     * @param context
     */
    private void setCustomTypeFace(Context context) {
        // The font is loaded only while tf is null; if loading fails tf stays null, so the next
        // instance tries again and this one gets setTypeface(null), the default font.
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), "font/uzura.ttf");
            } catch (Exception e) {
                Log.e(TAG, "Could not get typeface: " + e.getMessage());
            }
        }
        setTypeface(tf);
    }

}
