/*
 * Reacts to Play Games invitations arriving and being withdrawn. A received invitation's id is
 * stored on the shared listener, and a dialog that cannot be cancelled asks the player to accept
 * or decline. The two button handlers then act on that stored id. A removal clears the id only
 * when it matches the pending one.
 */
package com.evvolia.towerking;

import android.app.AlertDialog;
import android.support.annotation.NonNull;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationCallback;

class MxPlayGameMultiListener$1 extends InvitationCallback {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$1(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onInvitationReceived(@NonNull Invitation invitation) {
        this.listener.mIncomingInvitationId = invitation.getInvitationId();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.listener.activity);
        // The message is a string resource followed by the inviter's display name in brackets on a
        // new line. setCancelable(false) forces a choice between the two buttons.
        builder.setMessage(this.listener.activity.getString(2131099695) + "\n(" + invitation.getInviter().getDisplayName() + ")").setCancelable(false).setPositiveButton(2131099698, new MxPlayGameMultiListener$1$2(this)).setNegativeButton(2131099696, new MxPlayGameMultiListener$1$1(this));
        AlertDialog alert = builder.create();
        alert.setTitle(2131099697);
        alert.setIcon(R.drawable.icon);
        alert.show();
    }
    
    public void onInvitationRemoved(@NonNull String invitationId) {
        // The null check comes first because no invitation may be pending, and a withdrawal with a
        // different id must not clear the current one.
        if (this.listener.mIncomingInvitationId != null && this.listener.mIncomingInvitationId.equals(invitationId)) {
            this.listener.mIncomingInvitationId = null;
        }
    }
}
