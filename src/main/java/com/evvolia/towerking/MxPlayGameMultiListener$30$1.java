/*
 * Reports a failure to discard and close a snapshot opened for loading. It passes the exception
 * and a fixed message to _access$100 on the outer listener.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class MxPlayGameMultiListener$30$1 implements OnFailureListener {
    final MxPlayGameMultiListener$30 parent;
    
    MxPlayGameMultiListener$30$1(MxPlayGameMultiListener$30 callback) {
        this.parent = callback;
    }
    
    public void onFailure(@NonNull Exception e) {
        MxPlayGameMultiListener._access$100(this.parent.listener, e, "There was a problem discarding the snapshot!");
    }
}
