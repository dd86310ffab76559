/*
 * Failure handler that stores a fixed message when it is created. When the task fails, it passes
 * that message with the exception to _access$100 on the listener.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class MxPlayGameMultiListener$14 implements OnFailureListener {
    final MxPlayGameMultiListener listener;
    final String message;
    
    MxPlayGameMultiListener$14(MxPlayGameMultiListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }
    
    public void onFailure(@NonNull Exception e) {
        MxPlayGameMultiListener._access$100(this.listener, e, this.message);
    }
}
