package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class MxPlayGameMultiListener$14 implements OnFailureListener {
    final MxPlayGameMultiListener this$0;
    /**
     * Captured when the listener is created, then passed to _access$100 together with the
     * exception.
     */
    final String val$message;
    
    MxPlayGameMultiListener$14(MxPlayGameMultiListener listener, String message) {
        this.this$0 = listener;
        this.val$message = message;
    }
    
    public void onFailure(@NonNull Exception e) {
        MxPlayGameMultiListener._access$100(this.this$0, e, this.val$message);
    }
}
