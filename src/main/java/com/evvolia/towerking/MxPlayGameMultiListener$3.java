/*
 * Handles the outcome of room create, join, connect and leave requests. A non-zero status code is
 * an error: it is shown with showErrorMessage and passed to onError as a string resource followed
 * by the code in brackets. A created or joined room opens the waiting room, and creation also
 * records the room id. On full connection, this device's identity is broadcast to peers and each
 * other joined participant is reported to the game as an opponent. Leaving reports myoutend.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MxPlayGameMultiListener$3 extends RoomUpdateCallback {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$3(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onJoinedRoom(int statusCode, Room room) {
        if (statusCode != 0) {
            this.listener.showErrorMessage(statusCode, "onJoinedRoom room:" + room);
            MxPlayGameMultiListener listener = this.listener;
            // Status 5, for example, gives a message ending in "[5]". The first argument to
            // onError here is 0, while the other two error paths pass statusCode.
            String message = this.listener.activity.getString(2131099703) + "[" + statusCode + "]";
            listener.onError(0, message);
            return;
        }
        this.listener.showWaitingRoom(room);
    }
    
    public void onLeftRoom(int statusCode, @NonNull String roomId) {
        // The spinner is dismissed and myoutend reported whatever the status code is.
        this.listener.dismissSpinner();
        JSONObject retMessage = new JSONObject();
        try {
            retMessage.put("setdatacom", "myoutend");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.listener.setData(retMessage.toString());
    }
    
    public void onRoomConnected(int statusCode, Room room) {
        this.listener.dismissSpinner();
        if (statusCode != 0) {
            this.listener.showErrorMessage(statusCode, "onRoomConnected room:" + room);
            MxPlayGameMultiListener listener = this.listener;
            String message = this.listener.activity.getString(2131099699) + "[" + statusCode + "]";
            listener.onError(statusCode, message);
        } else {
            this.listener.mParticipants = room.getParticipants();
            // Without a room id nothing is exchanged, and connecting only refreshes mParticipants.
            if (this.listener.mRoomId != null) {
                JSONObject myData = new JSONObject();
                try {
                    myData.put("cmd", "sendmydata");
                    myData.put("realname", this.listener.mMyDisplayName);
                    myData.put("name", this.listener.mMyPlayerName);
                    myData.put("id", this.listener.mMyPlayerId);
                    myData.put("parid", this.listener.mMyId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Peers receive the same fields as the local setmy report, under cmd sendmydata.
                this.listener.broadcastMessage(myData.toString(), false);
                // With several joined peers, setData receives one setopp message per peer, in
                // participant-list order.
                for (Participant participant : this.listener.mParticipants) {
                    String participantId = participant.getParticipantId();
                    // status 2: the participant has joined the room
                    if (!participantId.equals(this.listener.mMyId) && participant.getStatus() == 2) {
                        String opponentName = participant.getDisplayName();
                        JSONObject opponentData = new JSONObject();
                        try {
                            opponentData.put("setdatacom", "setopp");
                            opponentData.put("name", opponentName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        this.listener.setData(opponentData.toString());
                    }
                }
            }
        }
    }
    
    public void onRoomCreated(int statusCode, Room room) {
        this.listener.dismissSpinner();
        if (statusCode != 0) {
            this.listener.showErrorMessage(statusCode, "onRoomCreated room:" + statusCode);
            MxPlayGameMultiListener listener = this.listener;
            String message = this.listener.activity.getString(2131099700) + "[" + statusCode + "]";
            listener.onError(statusCode, message);
            return;
        }
        // The id is recorded before the waiting room shows, so the later onConnectedToRoom keeps
        // it instead of replacing it.
        this.listener.mRoomId = room.getRoomId();
        this.listener.showWaitingRoom(room);
    }
}
