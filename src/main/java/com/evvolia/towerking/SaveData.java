/*
 * Holds a win, draw and loss record and moves it to and from JSON with Gson. setData(String)
 * parses the text into a temporary SaveData and copies its counts into this object, while
 * toJsonString and toBytes serialise the current fields.
 */
package com.evvolia.towerking;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SaveData {
	public static final boolean DEBUG_ON = true;
	public static final String TAG = "SaveData";
	int m_win;
	int m_draw;
	int m_lose;

	SaveData() {
		m_win = 0;
		m_draw = 0;
		m_lose = 0;

	}

	public void setData(String data) {
		if (DEBUG_ON) Log.d(TAG,  "setData data:" + data);
		if (data != null) {
			try{
				Gson gson = new Gson();
				// Malformed JSON is caught and leaves the counts unchanged.
				SaveData sData = gson.fromJson(data, SaveData.class);
				setData(sData);
			}catch(JsonSyntaxException e){
				e.printStackTrace();
			}
		}
	}

	public void setData(SaveData sData) {
		if (DEBUG_ON) Log.d(TAG,  "setData data:" + sData);
		if (sData == null) return;

		m_win = sData.m_win;
		m_draw = sData.m_draw;
		m_lose = sData.m_lose;
	}

	public String toJsonString() {
		Gson gson = new Gson();
		// Gson skips static fields, so the output holds only the three counts, for example
		// {"m_win":3,"m_draw":0,"m_lose":1}.
		String jsonString = gson.toJson(this);
		return jsonString;
	}

	public byte[] toBytes() {
		return toJsonString().getBytes();
	}

}
