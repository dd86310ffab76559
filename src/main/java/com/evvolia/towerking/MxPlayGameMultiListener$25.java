/*
 * TimerTask that dismisses the listener's spinner when run. It runs on the Timer's own thread.
 */
package com.evvolia.towerking;

import java.util.TimerTask;

class MxPlayGameMultiListener$25 extends TimerTask {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$25(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void run() {
        this.listener.dismissSpinner();
    }
}
