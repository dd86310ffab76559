/*
 * Continuation that runs when a prior task completes and opens a saved-game snapshot through the
 * shared SnapshotCoordinator. With useMetadata it opens the snapshot described by
 * snapshotMetadata. Otherwise it opens by filename with the flag true. A failure listener is
 * attached to the open task before it is returned, so errors are reported while the task still
 * flows to the next step.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.evvolia.util.SnapshotCoordinator;

class MxPlayGameMultiListener$28 implements Continuation<Result, Task<SnapshotsClient.DataOrConflict<Snapshot>>> {
    final MxPlayGameMultiListener listener;
    final String filename;
    final SnapshotMetadata snapshotMetadata;
    final boolean useMetadata;
    
    MxPlayGameMultiListener$28(MxPlayGameMultiListener listener, boolean useMetadata, SnapshotMetadata snapshotMetadata, String filename) {
        this.listener = listener;
        this.useMetadata = useMetadata;
        this.snapshotMetadata = snapshotMetadata;
        this.filename = filename;
    }
    
    public Task<SnapshotsClient.DataOrConflict<Snapshot>> then(@NonNull Task<Result> task) throws Exception {
        // The incoming task's result is never read; only its completion starts the open.
        return (this.useMetadata
                ? SnapshotCoordinator.getInstance().open(MxPlayGameMultiListener._access$200(this.listener), this.snapshotMetadata)
                : SnapshotCoordinator.getInstance().open(MxPlayGameMultiListener._access$200(this.listener), this.filename, true))
                .addOnFailureListener(new MxPlayGameMultiListener$28$1(this));
    }
}
