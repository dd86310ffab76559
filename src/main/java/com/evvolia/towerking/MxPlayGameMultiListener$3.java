package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room lifecycle callbacks. A nonzero statusCode counts as failure and goes to both
 * showErrorMessage and onError.
 */
class MxPlayGameMultiListener$3 extends RoomUpdateCallback {
    final MxPlayGameMultiListener this$0;
    
    MxPlayGameMultiListener$3(MxPlayGameMultiListener listener) {
        this.this$0 = listener;
    }
    
    public void onJoinedRoom(int statusCode, Room room) {
        if (statusCode != 0) {
            this.this$0.showErrorMessage(statusCode, "onJoinedRoom room:" + room);
            MxPlayGameMultiListener listener = this.this$0;
            String message = this.this$0.activity.getString(2131099703) + "[" + statusCode + "]";
            // Passes 0 as the error code, while the other two failure paths pass statusCode.
            listener.onError(0, message);
            return;
        }
        // The room id is not stored here, because onConnectedToRoom fills it in.
        this.this$0.showWaitingRoom(room);
    }
    
    public void onLeftRoom(int statusCode, @NonNull String roomId) {
        // Reports myoutend whatever the statusCode.
        this.this$0.dismissSpinner();
        JSONObject retMessage = new JSONObject();
        try {
            retMessage.put("setdatacom", "myoutend");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.this$0.setData(retMessage.toString());
    }
    
    public void onRoomConnected(int statusCode, Room room) {
        // The spinner is dismissed before the status check, so it goes away on either outcome.
        this.this$0.dismissSpinner();
        if (statusCode != 0) {
            this.this$0.showErrorMessage(statusCode, "onRoomConnected room:" + room);
            MxPlayGameMultiListener listener = this.this$0;
            String message = this.this$0.activity.getString(2131099699) + "[" + statusCode + "]";
            listener.onError(statusCode, message);
        } else {
            this.this$0.mParticipants = room.getParticipants();
            // With no room id nothing is sent. mRoomId is set by onRoomCreated or
            // onConnectedToRoom.
            if (this.this$0.mRoomId != null) {
                JSONObject myData = new JSONObject();
                try {
                    myData.put("cmd", "sendmydata");
                    myData.put("realname", this.this$0.mMyDisplayName);
                    myData.put("name", this.this$0.mMyPlayerName);
                    myData.put("id", this.this$0.mMyPlayerId);
                    myData.put("parid", this.this$0.mMyId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.this$0.broadcastMessage(myData.toString(), false);
                for (Participant participant : this.this$0.mParticipants) {
                    String participantId = participant.getParticipantId();
                    // status 2: the participant has joined the room
                    if (!participantId.equals(this.this$0.mMyId) && participant.getStatus() == 2) {
                        // Each other joined participant produces its own setopp message, so two
                        // opponents mean two setData calls.
                        String opponentName = participant.getDisplayName();
                        JSONObject opponentData = new JSONObject();
                        try {
                            opponentData.put("setdatacom", "setopp");
                            opponentData.put("name", opponentName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        this.this$0.setData(opponentData.toString());
                    }
                }
            }
        }
    }
    
    public void onRoomCreated(int statusCode, Room room) {
        this.this$0.dismissSpinner();
        if (statusCode != 0) {
            this.this$0.showErrorMessage(statusCode, "onRoomCreated room:" + statusCode);
            MxPlayGameMultiListener listener = this.this$0;
            String message = this.this$0.activity.getString(2131099700) + "[" + statusCode + "]";
            listener.onError(statusCode, message);
            return;
        }
        // Stored before showWaitingRoom so that onConnectedToRoom keeps this id instead of
        // replacing it.
        this.this$0.mRoomId = room.getRoomId();
        this.this$0.showWaitingRoom(room);
    }
}
