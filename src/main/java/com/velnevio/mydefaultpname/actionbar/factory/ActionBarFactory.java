/*
 * Builds the action bar settings for a screen: only the title is set, taken from the conference
 * name, and the screen argument does not change the result.
 */
package com.velnevio.mydefaultpname.actionbar.factory;

import com.velnevio.mydefaultpname.base.Conference;

public final class ActionBarFactory {

    public static ActionBarSettings create(int screen, Conference conference) {
        ActionBarSettings settings = new ActionBarSettings();
        settings.setTitle(conference.getName());
        return settings;
    }

    public static class ActionBarSettings {
        private CharSequence title = null;

        public CharSequence getTitle() {
            return title;
        }

        public void setTitle(CharSequence title) {
            this.title = title;
        }
    }
}
