/*
 * When run, turns a JSON object whose "params" array holds key and value pairs into a Bundle and
 * logs it under the given event name through CrossManager's analytics. Each value is stored as a
 * long or a string depending on how its key ends.
 */
package com.evvolia.util;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class LogEventRunnable implements Runnable {

    final String paramJson;
    final String eventName;


    LogEventRunnable(String param, String name) {
        this.paramJson = param;
        this.eventName = name;
    }


    public void run() {
        if (paramJson != null) {
            // Malformed JSON makes parse throw. A missing "params" member gives a null from get
            // and so throws on getAsJsonArray.
            JsonObject jsonObject = new JsonParser().parse(paramJson).getAsJsonObject();
            JsonArray jparams = jsonObject.get("params").getAsJsonArray();
            Gson gson = new Gson();

            Bundle tmp = new Bundle();

            for (int i=0; i < jparams.size(); i++) {
                CrossManager.AnalyticsParm param = gson.fromJson(jparams.get(i), CrossManager.AnalyticsParm.class);
                // Entries with no key are skipped.
                if (param.key != null) {
                    // numeric keys are logged as long values
                    if (param.key.endsWith("value")
                            || param.key.endsWith("level")
                            || param.key.endsWith("score")
                            || param.key.endsWith("count")) {
                        // For example, key "stage_score" with value "120" is stored as the long
                        // 120. A value of "12.5" or null makes Long.valueOf throw and ends the
                        // run.
                        tmp.putLong(param.key, Long.valueOf(param.value));
                    } else {
                        tmp.putString(param.key, param.value);
                    }
                }
            }

            // With a null event name, the Bundle is built and then dropped.
            if (eventName != null) {
                CrossManager.getAnalytics().logEvent(eventName, tmp);
            }
        }
    }


}
