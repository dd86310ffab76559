/*
 * Conflict-resolution step in the snapshot chain. It sends conflictId and the data from the
 * previous open result to the SnapshotCoordinator's resolveConflict. It then attaches a completion
 * handler that carries requestCode and retryCount forward. Returning the resolve task lets the
 * chain continue with the resolution's own result, which may hold a further conflict.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.evvolia.util.SnapshotCoordinator;

/**
 * Resolves the conflict identified by conflictId, using the data from the previous step's
 * result.
 */
class MxPlayGameMultiListener$33 implements Continuation<SnapshotsClient.DataOrConflict<Snapshot>, Task<SnapshotsClient.DataOrConflict<Snapshot>>> {
    final MxPlayGameMultiListener listener;
    final String conflictId;
    final int requestCode;
    final int retryCount;
    
    MxPlayGameMultiListener$33(MxPlayGameMultiListener listener, String conflictId, int requestCode, int retryCount) {
        this.listener = listener;
        this.conflictId = conflictId;
        this.requestCode = requestCode;
        this.retryCount = retryCount;
    }
    
    public Task<SnapshotsClient.DataOrConflict<Snapshot>> then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
        // getResult throws if the previous step failed, so resolveConflict is never reached in
        // that case.
        return SnapshotCoordinator.getInstance().resolveConflict(MxPlayGameMultiListener._access$200(this.listener), this.conflictId, task.getResult().getData()).addOnCompleteListener(new MxPlayGameMultiListener$33$1(this));
    }
}
