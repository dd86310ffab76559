/*
 * Handles the activation hint from a successful Play Games connection. If the hint carries an
 * invitation, the player joins that invitation's room and the native layer is sent a gcminviteed
 * message.
 */
package com.evvolia.towerking;

import android.os.Bundle;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.evvolia.util.NativeMethods;

import org.json.JSONException;
import org.json.JSONObject;

class MxPlayGameMultiListener$12 implements OnSuccessListener<Bundle> {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$12(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onSuccess(Bundle hint) {
        if (hint != null) {
            // A null hint, or a hint without an invitation or invitation id, does nothing, so
            // acceptInviteToRoom never receives a null id.
            Invitation invitation = (Invitation)hint.getParcelable("invitation");
            if (invitation != null && invitation.getInvitationId() != null) {
                this.listener.acceptInviteToRoom(invitation.getInvitationId());
                JSONObject retMessage = new JSONObject();
                try {
                    retMessage.put("cmd", "gcminviteed");
                    retMessage.put("ret_code", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The message sent is {"cmd":"gcminviteed","ret_code":"0"}. It is still sent if a
                // put threw, minus the key that failed.
                NativeMethods.NativeMxPlayGameMessageEnd(retMessage.toString());
            }
        }
    }
}
