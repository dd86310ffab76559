/*
 * Tracks the connection state of the current real-time room and reports changes to the game
 * through setData, each as a JSON object keyed by setdatacom. Connecting records the participants
 * and this device's participant id and display name, then reports them as setmy. Disconnecting
 * clears the room and reports disconroom, and a peer leaving reports oppout. A peer declining
 * makes this player leave too. Callbacks with empty bodies ignore those events.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MxPlayGameMultiListener$2 extends RoomStatusUpdateCallback {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$2(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onConnectedToRoom(Room room) {
        this.listener.mParticipants = room.getParticipants();
        // mMyPlayerId must already be set by the player lookup, because the room maps a player id
        // to this device's participant id. getParticipant then looks up that participant by id.
        this.listener.mMyId = room.getParticipantId(this.listener.mMyPlayerId);
        this.listener.mMyDisplayName = room.getParticipant(this.listener.mMyId).getDisplayName();
        // A room id set earlier, for example by onRoomCreated, is kept. Only a missing id is
        // filled in from this room.
        if (this.listener.mRoomId == null) {
            this.listener.mRoomId = room.getRoomId();
        }
        JSONObject retMessage = new JSONObject();
        try {
            retMessage.put("setdatacom", "setmy");
            retMessage.put("realname", this.listener.mMyDisplayName);
            retMessage.put("name", this.listener.mMyPlayerName);
            retMessage.put("id", this.listener.mMyPlayerId);
            retMessage.put("parid", this.listener.mMyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example payload: {"setdatacom":"setmy","realname":...,"name":...,"id":...,"parid":...},
        // where parid is the participant id and id the player id.
        this.listener.setData(retMessage.toString());
    }
    
    /**
     * Clearing the room id also stops incoming real-time messages from being forwarded to the
     * native layer.
     */
    public void onDisconnectedFromRoom(Room room) {
        this.listener.mRoomId = null;
        this.listener.mRoomConfig = null;
        JSONObject retMessage = new JSONObject();
        try {
            retMessage.put("setdatacom", "disconroom");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.listener.setData(retMessage.toString());
    }
    
    public void onP2PConnected(@NonNull String participantId) {}
    
    public void onP2PDisconnected(@NonNull String participantId) {}
    
    public void onPeerDeclined(Room room, @NonNull List<String> participantIds) {
        // Any decline, whoever sent it, makes this player leave the room as well.
        this.listener.leaveRoom();
    }
    
    public void onPeerInvitedToRoom(Room room, @NonNull List<String> participantIds) {}
    
    public void onPeerJoined(Room room, @NonNull List<String> participantIds) {}
    
    /**
     * Which peers left is not checked, so any departure is reported the same way as oppout.
     */
    public void onPeerLeft(Room room, @NonNull List<String> peersWhoLeft) {
        this.listener.dismissSpinner();
        JSONObject retMessage = new JSONObject();
        try {
            retMessage.put("setdatacom", "oppout");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.listener.setData(retMessage.toString());
    }
    
    public void onPeersConnected(Room room, @NonNull List<String> peers) {}
    
    /**
     * Disconnected peers only dismiss the spinner; nothing is reported to the game.
     */
    public void onPeersDisconnected(Room room, @NonNull List<String> peers) {
        this.listener.dismissSpinner();
    }
    
    public void onRoomAutoMatching(Room room) {}
    
    public void onRoomConnecting(Room room) {}
}
