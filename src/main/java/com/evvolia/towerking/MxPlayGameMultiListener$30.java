/*
 * Loads saved game data from a freshly opened snapshot. processOpenDataOrConflict, with request
 * code 9005, turns the open result into a snapshot or null. When a snapshot comes back, its
 * contents become m_saveString and checkSaveData is called. The snapshot is then discarded and
 * closed, since it was only read.
 */
package com.evvolia.towerking;

import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.tasks.OnSuccessListener;
import com.evvolia.util.SnapshotCoordinator;

import java.io.IOException;

class MxPlayGameMultiListener$30 implements OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>> {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$30(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> result) {
        Snapshot snapshot = this.listener.processOpenDataOrConflict(9005, result, 0);
        if (snapshot == null) {
            return;
        }
        try {
            // new String decodes the bytes with the platform's default charset.
            this.listener.m_saveString = new String(snapshot.getSnapshotContents().readFully());
            // Set only after a successful read. An IOException leaves both this flag and
            // m_saveString unchanged, and is reported.
            this.listener.mAlreadyLoadedState = true;
            this.listener.checkSaveData();
        } catch (IOException e) {
            MxPlayGameMultiListener._access$100(this.listener, e, "There was a problem reading the snapshot!");
        }
        // This runs after both the success and the IOException path, so the opened snapshot is
        // always released once it was returned.
        SnapshotCoordinator.getInstance().discardAndClose(MxPlayGameMultiListener._access$200(this.listener), snapshot).addOnFailureListener(new MxPlayGameMultiListener$30$1(this));
    }
}
