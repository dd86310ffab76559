/*
 * Launches the Intent from a successful Play Games task under RC_WAITING_ROOM, so onActivityResult
 * can tell this screen's result apart from the others.
 */
package com.evvolia.towerking;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

class MxPlayGameMultiListener$18 implements OnSuccessListener<Intent> {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$18(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onSuccess(Intent intent) {
        this.listener.activity.startActivityForResult(intent, MxPlayGameMultiListener.RC_WAITING_ROOM);
    }
}
