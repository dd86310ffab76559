package com.evvolia.towerking;

import java.util.TimerTask;

class MxPlayGameMultiListener$25 extends TimerTask {
    final MxPlayGameMultiListener this$0;
    
    MxPlayGameMultiListener$25(MxPlayGameMultiListener listener) {
        this.this$0 = listener;
    }
    
    /**
     * Runs on the Timer's background thread, not the UI thread.
     */
    public void run() {
        this.this$0.dismissSpinner();
    }
}
