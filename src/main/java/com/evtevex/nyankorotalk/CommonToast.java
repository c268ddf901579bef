/*
 * Keeps at most one toast on screen through a static field: printToast cancels any toast it showed
 * before, then shows a long one, and cancel also clears the field.
 */
package com.evtevex.nyankorotalk;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's one shared toast: a new message replaces the one shown before.
 */
public class CommonToast {

    private static Toast toast = null;

    /**
     * 前のトーストを消して、新しいメッセージを表示する
     */
    public static void printToast(Context ctx, int resId) {
        cancel();
        toast = Toast.makeText(ctx, resId, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 表示中のトーストを消す
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
