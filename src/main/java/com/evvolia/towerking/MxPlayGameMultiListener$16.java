package com.evvolia.towerking;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

class MxPlayGameMultiListener$16 implements OnSuccessListener<Intent> {
    final MxPlayGameMultiListener this$0;
    
    MxPlayGameMultiListener$16(MxPlayGameMultiListener listener) {
        this.this$0 = listener;
    }
    
    /**
     * Launches the returned intent, and the activity receives its result under request code 10001.
     */
    public void onSuccess(Intent intent) {
        this.this$0.activity.startActivityForResult(intent, 10001);
    }
}
