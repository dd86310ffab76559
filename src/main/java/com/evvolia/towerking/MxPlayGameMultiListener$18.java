package com.evvolia.towerking;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

class MxPlayGameMultiListener$18 implements OnSuccessListener<Intent> {
    final MxPlayGameMultiListener this$0;
    
    MxPlayGameMultiListener$18(MxPlayGameMultiListener listener) {
        this.this$0 = listener;
    }
    
    /**
     * Launches the returned intent, and the activity receives its result under request code 10002.
     */
    public void onSuccess(Intent intent) {
        this.this$0.activity.startActivityForResult(intent, 10002);
    }
}
