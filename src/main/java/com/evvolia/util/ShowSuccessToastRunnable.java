/*
 * When run, shows a long toast with the fixed text "Success" over AdmobReward's static activity.
 */
package com.evvolia.util;

import android.widget.Toast;

class ShowSuccessToastRunnable implements Runnable {

    final AdmobReward owner;


    ShowSuccessToastRunnable(AdmobReward owner) {
        this.owner = owner;
    }


    public void run() {
        Toast toast = Toast.makeText(AdmobReward.activity, "Success", Toast.LENGTH_LONG);
        toast.show();
    }

}
