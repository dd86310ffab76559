package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class MxPlayGameMultiListener$28$1 implements OnFailureListener {
    final MxPlayGameMultiListener$28 this$1;
    
    MxPlayGameMultiListener$28$1(MxPlayGameMultiListener$28 continuation) {
        this.this$1 = continuation;
    }
    
    /**
     * The message matches the open that failed: opening by metadata or opening by filename.
     */
    public void onFailure(@NonNull Exception e) {
        MxPlayGameMultiListener._access$100(this.this$1.this$0, e, this.this$1.val$useMetadata ? this.this$1.this$0.activity.getString(2131099741) : this.this$1.this$0.activity.getString(2131099740));
    }
}
