/*
 * Failure handler for the snapshot open step. It reports the exception with one of two string
 * resources, chosen by whether the open used stored metadata or a file name.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class MxPlayGameMultiListener$28$1 implements OnFailureListener {
    final MxPlayGameMultiListener$28 parent;
    
    MxPlayGameMultiListener$28$1(MxPlayGameMultiListener$28 continuation) {
        this.parent = continuation;
    }
    
    public void onFailure(@NonNull Exception e) {
        MxPlayGameMultiListener._access$100(this.parent.listener, e, this.parent.useMetadata ? this.parent.listener.activity.getString(2131099741) : this.parent.listener.activity.getString(2131099740));
    }
}
