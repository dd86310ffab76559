/*
 * Opens the Intent returned by a successful Play Games task from the listener's activity, under
 * request code RC_UNUSED, for onActivityResult.
 */
package com.evvolia.towerking;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

class MxPlayGameMultiListener$10 implements OnSuccessListener<Intent> {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$10(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onSuccess(Intent intent) {
        this.listener.activity.startActivityForResult(intent, MxPlayGameMultiListener.RC_UNUSED);
    }
}
