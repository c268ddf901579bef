/*
 * Base for gift screens: holds the host activity; focus changes do nothing by default.
 */
package com.evtevex.nyankorotalk.record;

import android.app.Activity;

public abstract class Receive {
	
	protected Activity activity;
	
	Receive(Activity activity){
		this.activity = activity;
	}
	
	public void onWindowFocusChanged(boolean hasFocus){
		
	}
	
}
