/*
 * Continuation in the snapshot conflict-resolution loop. Each pass hands the open result back to
 * processSnapshotOpenResult with the retry count raised by one. Once the count reaches
 * MAX_SNAPSHOT_RESOLVE_RETRIES, the thrown exception fails the chain. With a maximum of 3, for
 * example, counts 0, 1 and 2 continue and count 3 stops.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

class MxPlayGameMultiListener$32 implements Continuation<SnapshotsClient.DataOrConflict<Snapshot>, Task<Snapshot>> {
    final MxPlayGameMultiListener listener;
    final int requestCode;
    final int retryCount;
    
    MxPlayGameMultiListener$32(MxPlayGameMultiListener listener, int retryCount, int requestCode) {
        this.listener = listener;
        this.retryCount = retryCount;
        this.requestCode = requestCode;
    }
    
    public Task<Snapshot> then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
        if (this.retryCount >= MxPlayGameMultiListener.MAX_SNAPSHOT_RESOLVE_RETRIES) {
            throw new Exception("Could not resolve snapshot conflicts");
        }
        // getResult rethrows if the previous task failed, which also fails the chain.
        return this.listener.processSnapshotOpenResult(this.requestCode, task.getResult(), this.retryCount + 1);
    }
}
