/*
 * Reports a failure while waiting for a snapshot file to close. It passes the exception and a
 * fixed message to _access$100, in the same way as the other snapshot failure handlers.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class MxPlayGameMultiListener$29 implements OnFailureListener {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$29(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onFailure(@NonNull Exception e) {
        MxPlayGameMultiListener._access$100(this.listener, e, "There was a problem waiting for the file to close!");
    }
}
