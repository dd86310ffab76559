package com.evvolia.towerking;

import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnSuccessListener;

class MxPlayGameMultiListener$11 implements OnSuccessListener<Player> {
    final MxPlayGameMultiListener this$0;
    
    MxPlayGameMultiListener$11(MxPlayGameMultiListener listener) {
        this.this$0 = listener;
    }
    
    /**
     * Caches the player id, which onConnectedToRoom later uses to look up this device's
     * participant id.
     */
    public void onSuccess(Player player) {
        this.this$0.mMyPlayerId = player.getPlayerId();
        this.this$0.mMyPlayerName = player.getDisplayName();
    }
}
