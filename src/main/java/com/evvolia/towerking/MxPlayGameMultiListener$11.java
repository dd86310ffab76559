/*
 * Stores the signed-in player's id and display name on the listener once the player lookup
 * succeeds. The room callbacks later use mMyPlayerId to find this device's participant.
 */
package com.evvolia.towerking;

import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnSuccessListener;

class MxPlayGameMultiListener$11 implements OnSuccessListener<Player> {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$11(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onSuccess(Player player) {
        this.listener.mMyPlayerId = player.getPlayerId();
        this.listener.mMyPlayerName = player.getDisplayName();
    }
}
