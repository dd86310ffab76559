package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room status callbacks. Each event that matters reaches the game as a JSON string passed to
 * setData with a setdatacom key.
 */
class MxPlayGameMultiListener$2 extends RoomStatusUpdateCallback {
    final MxPlayGameMultiListener this$0;
    
    MxPlayGameMultiListener$2(MxPlayGameMultiListener listener) {
        this.this$0 = listener;
    }
    
    public void onConnectedToRoom(Room room) {
        this.this$0.mParticipants = room.getParticipants();
        // Depends on mMyPlayerId already being cached by the player lookup. The result is this
        // device's participant id within this room.
        this.this$0.mMyId = room.getParticipantId(this.this$0.mMyPlayerId);
        this.this$0.mMyDisplayName = room.getParticipant(this.this$0.mMyId).getDisplayName();
        // Keeps an id already set by onRoomCreated, and fills it in only when none is stored, as
        // after joining an invited room.
        if (this.this$0.mRoomId == null) {
            this.this$0.mRoomId = room.getRoomId();
        }
        JSONObject retMessage = new JSONObject();
        try {
            retMessage.put("setdatacom", "setmy");
            retMessage.put("realname", this.this$0.mMyDisplayName);
            retMessage.put("name", this.this$0.mMyPlayerName);
            retMessage.put("id", this.this$0.mMyPlayerId);
            retMessage.put("parid", this.this$0.mMyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The game receives setmy with both name fields, the player id and the participant id.
        this.this$0.setData(retMessage.toString());
    }
    
    public void onDisconnectedFromRoom(Room room) {
        // Clears the same two fields as the leave completion handler, so the next room starts
        // empty.
        this.this$0.mRoomId = null;
        this.this$0.mRoomConfig = null;
        JSONObject retMessage = new JSONObject();
        try {
            retMessage.put("setdatacom", "disconroom");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.this$0.setData(retMessage.toString());
    }
    
    public void onP2PConnected(@NonNull String participantId) {}
    
    public void onP2PDisconnected(@NonNull String participantId) {}
    
    /**
     * If any invited peer declines, this device leaves the room.
     */
    public void onPeerDeclined(Room room, @NonNull List<String> participantIds) {
        this.this$0.leaveRoom();
    }
    
    public void onPeerInvitedToRoom(Room room, @NonNull List<String> participantIds) {}
    
    public void onPeerJoined(Room room, @NonNull List<String> participantIds) {}
    
    /**
     * Any departure is reported as a single oppout. The list of who left is not inspected.
     */
    public void onPeerLeft(Room room, @NonNull List<String> peersWhoLeft) {
        this.this$0.dismissSpinner();
        JSONObject retMessage = new JSONObject();
        try {
            retMessage.put("setdatacom", "oppout");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.this$0.setData(retMessage.toString());
    }
    
    public void onPeersConnected(Room room, @NonNull List<String> peers) {}
    
    public void onPeersDisconnected(Room room, @NonNull List<String> peers) {
        this.this$0.dismissSpinner();
    }
    
    public void onRoomAutoMatching(Room room) {}
    
    public void onRoomConnecting(Room room) {}
}
