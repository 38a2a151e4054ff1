/*
 * Reads display flags and the expo hub block from the event settings JSON; a missing flag reads as
 * false and a missing hub block as null.
 */
package com.velnevio.mydefaultpname.base;

import org.json.JSONObject;

public class ConferenceConfig {

    private final JSONObject settings;

    ConferenceConfig(JSONObject settings) {
        this.settings = settings;
    }

    public boolean noExHub() {
        return settings.optBoolean("noExHub");
    }

    public boolean showExBooths() {
        return settings.optBoolean("showExBooths");
    }

    public boolean hideExLogos() {
        return settings.optBoolean("hideExLogos");
    }

    public JSONObject getExpoHubJson() {
        return settings.optJSONObject("expoHub");
    }
}
