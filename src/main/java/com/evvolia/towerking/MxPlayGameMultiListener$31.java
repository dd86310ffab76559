/*
 * Completion handler for a snapshot metadata task. Success is ignored, while a failure passes the
 * task's exception and a string resource to _access$100.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MxPlayGameMultiListener$31 implements OnCompleteListener<SnapshotMetadata> {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$31(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onComplete(@NonNull Task<SnapshotMetadata> task) {
        if (!task.isSuccessful()) {
            MxPlayGameMultiListener._access$100(this.listener, task.getException(), this.listener.activity.getString(2131099757));
        }
    }
}
