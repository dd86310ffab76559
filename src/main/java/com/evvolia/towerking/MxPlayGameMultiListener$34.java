/*
 * Completion handler for a snapshot opened for saving. processOpenDataOrConflict, with request
 * code 9004, turns the open result into a writable snapshot. That snapshot goes to _access$300,
 * and a further completion handler is attached to the returned task. When
 * processOpenDataOrConflict returns null, nothing is written and nothing is reported.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MxPlayGameMultiListener$34 implements OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>> {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$34(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    /**
     * Every step is null-checked, and any exception, including one from getResult on a failed
     * task, is reported as a failed write. A failed open therefore writes nothing.
     */
    public void onComplete(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
        try {
            if (task != null) {
                SnapshotsClient.DataOrConflict<Snapshot> result = task.getResult();
                if (result != null) {
                    // A retry count of 0 starts conflict handling from its first pass.
                    Snapshot snapshotToWrite = this.listener.processOpenDataOrConflict(9004, result, 0);
                    if (snapshotToWrite != null) {
                        MxPlayGameMultiListener._access$300(this.listener, snapshotToWrite).addOnCompleteListener(new MxPlayGameMultiListener$34$1(this));
                    }
                }
            }
        }
        catch (Exception e) {
            // Uses the same string resource as the metadata-task failure handler, so both save
            // failures read alike.
            MxPlayGameMultiListener._access$100(this.listener, e, this.listener.activity.getString(2131099757));
        }
    }
}
