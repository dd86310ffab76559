/*
 * Completion listener for a task with no result value that ends by calling _access$000 on the
 * shared listener.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MxPlayGameMultiListener$6 implements OnCompleteListener<Void> {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$6(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    /**
     * Calls _access$000 on both success and failure alike.
     */
    public void onComplete(@NonNull Task<Void> task) {
        // The isSuccessful result is discarded, so the task's outcome never changes what follows.
        task.isSuccessful();
        MxPlayGameMultiListener._access$000(this.listener);
    }
}
