/*
 * Logs a debug line when a room-join task succeeds. Anything the game sees about joining comes
 * from the room update callbacks.
 */
package com.evvolia.towerking;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

class MxPlayGameMultiListener$17 implements OnSuccessListener<Void> {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$17(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onSuccess(Void unused) {
        Log.d("MxPlayGameMultiListener", "Room Joined Successfully!");
    }
}
