/*
 * Reads the JSON once in the constructor and serves fields from it. A missing string field comes
 * back as an empty string through optString. getConfig wraps the same JSONObject in a new
 * ConferenceConfig on each call.
 */
package com.velnevio.mydefaultpname.base;

import android.content.Context;

import com.velnevio.aclp2018.R;

import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/** The event's settings: those an event download stored, or else those shipped in res/raw. */
public class Conference {

    private final JSONObject settings;

    public Conference(Context context) {
        String json = context.getSharedPreferences("event", Context.MODE_PRIVATE).getString("config", null);
        if (json == null) {
            // The \A delimiter makes next() return the whole resource as one token.
            json = new Scanner(context.getResources().openRawResource(R.raw.event_config), "UTF-8")
                    .useDelimiter("\\A").next();
        }
        try {
            settings = new JSONObject(json);
        } catch (JSONException e) {
            // Malformed JSON stops construction instead of leaving settings unset.
            throw new IllegalStateException("Unreadable event settings", e);
        }
    }

    public String getEventId() {
        return settings.optString("eventId");
    }

    public String getName() {
        return settings.optString("name");
    }

    public ConferenceConfig getConfig() {
        return new ConferenceConfig(settings);
    }
}
