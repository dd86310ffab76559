/*
 * Holds a win, draw and loss tally and moves it to and from JSON with Gson. The String setData
 * parses the text into a temporary SaveData and passes it to the SaveData overload, which copies
 * the three counts. toJsonString and toBytes go the other way.
 */
package com.evvolia.towerking;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SaveData {

    public static final String TAG = "SaveData";

    public static final boolean DEBUG_ON = true;

    int m_win=0;
    int m_draw=0;
    int m_lose=0;


    SaveData()
    {

    }

    public void setData (String data) {
        if (DEBUG_ON)
            Log.d(TAG, "setData data:" + data);
        if (data != null) {
            try {
                Gson gson = new Gson();
                SaveData savedata = gson.fromJson(data, SaveData.class);
                setData(savedata);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    public void setData (SaveData data) {
        if (DEBUG_ON)
            Log.d(TAG, "setData data:" + data);
        if (data != null) {
            m_win = data.m_win;
            m_draw = data.m_draw;
            m_lose = data.m_lose;
        }
    }

    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public byte[] toBytes() {
        // getBytes() with no argument encodes with the platform default charset.
        return toJsonString().getBytes();
    }


}
