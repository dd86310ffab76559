/*
 * Negative-button handler for the incoming-invitation dialog. It clears the listener's pending
 * invitation id, then cancels the dialog, so the invitation is left unanswered.
 */
package com.evvolia.towerking;

import android.content.DialogInterface;

class MxPlayGameMultiListener$1$1 implements DialogInterface.OnClickListener {
    final MxPlayGameMultiListener$1 parent;
    
    MxPlayGameMultiListener$1$1(MxPlayGameMultiListener$1 callback) {
        this.parent = callback;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        this.parent.listener.mIncomingInvitationId = null;
        dialog.cancel();
    }
}
