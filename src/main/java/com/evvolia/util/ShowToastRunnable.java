/*
 * When run, shows the given message as a short toast over CrossManager's static activity.
 */
package com.evvolia.util;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable {

    final String message;


    ShowToastRunnable(String msg) {
        message = msg;
    }


    public void run() {
        Toast.makeText(CrossManager.activity, message, Toast.LENGTH_SHORT).show();
    }
}
