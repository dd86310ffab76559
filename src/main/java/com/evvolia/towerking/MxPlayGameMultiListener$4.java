/*
 * Forwards real-time messages from peers to the native game code. The message bytes are decoded to
 * a string and wrapped in a JSON object with cmd onmessage, ret_code 0 and the text under rmsg,
 * then passed to NativeMethods. Messages that arrive while no room id is set are dropped.
 */
package com.evvolia.towerking;

import android.support.annotation.NonNull;

import com.google.android.gms.games.multiplayer.realtime.OnRealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.evvolia.util.NativeMethods;

import org.json.JSONException;
import org.json.JSONObject;

class MxPlayGameMultiListener$4 implements OnRealTimeMessageReceivedListener {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$4(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onRealTimeMessageReceived(@NonNull RealTimeMessage realTimeMessage) {
        // The platform default charset decodes the bytes.
        String receivedMessage = new String(realTimeMessage.getMessageData());
        realTimeMessage.getSenderParticipantId();
        if (this.listener.mRoomId != null) {
            JSONObject retMessage = new JSONObject();
            try {
                retMessage.put("cmd", "onmessage");
                retMessage.put("ret_code", "0");
                // The peer's text is nested as a string value, so JSON sent by a peer, such as a
                // sendmydata message, arrives escaped inside rmsg.
                retMessage.put("rmsg", receivedMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NativeMethods.NativeMxPlayGameMessageEnd(retMessage.toString());
        }
    }
}
