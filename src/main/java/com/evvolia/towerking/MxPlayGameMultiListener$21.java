/*
 * Reliable-message callback whose body is empty. The status code, token id and recipient it
 * receives are ignored.
 */
package com.evvolia.towerking;

import com.google.android.gms.games.RealTimeMultiplayerClient;

class MxPlayGameMultiListener$21 implements RealTimeMultiplayerClient.ReliableMessageSentCallback {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$21(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId) {}
}
