package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MxPlayGameMultiListener$34$1 implements OnCompleteListener<SnapshotMetadata> {
    final MxPlayGameMultiListener$34 this$1;
    
    MxPlayGameMultiListener$34$1(MxPlayGameMultiListener$34 callback) {
        this.this$1 = callback;
    }
    
    public void onComplete(@NonNull Task<SnapshotMetadata> task) {
        if (!task.isSuccessful()) {
            MxPlayGameMultiListener._access$100(this.this$1.this$0, task.getException(), this.this$1.this$0.activity.getString(2131099757));
        }
    }
}
