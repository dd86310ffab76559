/*
 * Completion handler that runs whether the task succeeded or failed. Either way it clears the
 * listener's room id and room config, so no room is treated as active afterwards.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MxPlayGameMultiListener$19 implements OnCompleteListener<Void> {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$19(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onComplete(@NonNull Task<Void> task) {
        this.listener.mRoomId = null;
        this.listener.mRoomConfig = null;
    }
}
