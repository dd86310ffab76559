package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MxPlayGameMultiListener$19 implements OnCompleteListener<Void> {
    final MxPlayGameMultiListener this$0;
    
    MxPlayGameMultiListener$19(MxPlayGameMultiListener listener) {
        this.this$0 = listener;
    }
    
    /**
     * Runs on both success and failure, so the room id and config are cleared even if leaving
     * failed.
     */
    public void onComplete(@NonNull Task<Void> task) {
        this.this$0.mRoomId = null;
        this.this$0.mRoomConfig = null;
    }
}
