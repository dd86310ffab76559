package com.evvolia.util;

import android.app.Activity;

/**
 * The terms the user agrees to.
 */
public class AgreeManager {

	Activity activity;

	public void init(Activity activity) {
		this.activity = activity;
	}
}
