/*
 * Failure handler that passes a failed task's exception to _access$100, together with a string
 * resource looked up from the listener's activity when the failure occurs.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class MxPlayGameMultiListener$9 implements OnFailureListener {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$9(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onFailure(@NonNull Exception e) {
        MxPlayGameMultiListener._access$100(this.listener, e, this.listener.activity.getString(2131099751));
    }
}
