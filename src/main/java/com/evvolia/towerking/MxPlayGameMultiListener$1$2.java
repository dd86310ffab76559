/*
 * Positive-button handler for the incoming-invitation dialog. It delegates to
 * setAcceptPopupInvitation and leaves mIncomingInvitationId untouched, unlike the decline handler.
 */
package com.evvolia.towerking;

import android.content.DialogInterface;

class MxPlayGameMultiListener$1$2 implements DialogInterface.OnClickListener {
    final MxPlayGameMultiListener$1 parent;
    
    MxPlayGameMultiListener$1$2(MxPlayGameMultiListener$1 callback) {
        this.parent = callback;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        this.parent.listener.setAcceptPopupInvitation();
    }
}
