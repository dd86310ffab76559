/*
 * Completion step after a conflict resolution. A failure is reported. A success goes through
 * processOpenDataOrConflict with the same request code and retry count, and any resulting snapshot
 * is fed back into the listener's onActivityResult as if a screen had returned it.
 */
package com.evvolia.towerking;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MxPlayGameMultiListener$33$1 implements OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>> {
    final MxPlayGameMultiListener$33 parent;
    
    MxPlayGameMultiListener$33$1(MxPlayGameMultiListener$33 continuation) {
        this.parent = continuation;
    }
    
    public void onComplete(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
        if (!task.isSuccessful()) {
            MxPlayGameMultiListener._access$100(this.parent.listener, task.getException(), "There was a problem opening a file for resolving the conflict!");
        } else {
            Snapshot snapshot = this.parent.listener.processOpenDataOrConflict(this.parent.requestCode, task.getResult(), this.parent.retryCount);
            if (snapshot != null) {
                Intent intent = new Intent("");
                // freeze makes an immutable copy, so the metadata stays usable independently of
                // the open snapshot.
                intent.putExtra("snapshotmeta", (Parcelable)snapshot.getMetadata().freeze());
                // A result code of -1 is Activity.RESULT_OK, so the listener handles this like a
                // successful selection for the same request code.
                this.parent.listener.onActivityResult(this.parent.requestCode, -1, intent);
            }
        }
    }
}
