package com.evvolia.towerking;

import android.content.DialogInterface;

/**
 * Decline button handler for the invitation dialog.
 */
class MxPlayGameMultiListener$1$1 implements DialogInterface.OnClickListener {
    final MxPlayGameMultiListener$1 this$1;
    
    MxPlayGameMultiListener$1$1(MxPlayGameMultiListener$1 callback) {
        this.this$1 = callback;
    }
    
    /**
     * Clears the pending invitation id before closing the dialog.
     */
    public void onClick(DialogInterface dialog, int which) {
        this.this$1.this$0.mIncomingInvitationId = null;
        dialog.cancel();
    }
}
