/*
 * Completion handler for the task that _access$300 returns for the snapshot chosen in $34: a
 * failure is reported through _access$100 with a resource message, and a success does nothing
 * further.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MxPlayGameMultiListener$34$1 implements OnCompleteListener<SnapshotMetadata> {
    final MxPlayGameMultiListener$34 parent;
    
    MxPlayGameMultiListener$34$1(MxPlayGameMultiListener$34 callback) {
        this.parent = callback;
    }
    
    public void onComplete(@NonNull Task<SnapshotMetadata> task) {
        // Only failures are reported, and the metadata from a success is never read.
        if (!task.isSuccessful()) {
            MxPlayGameMultiListener._access$100(this.parent.listener, task.getException(), this.parent.listener.activity.getString(2131099757));
        }
    }
}
