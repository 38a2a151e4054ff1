/*
 * Makes one tappable view per menu item JSON, taking the icon, label and tag from the "icon",
 * "label" and "tag" fields; a tap passes the tag to the listener. One builder serves every item it
 * builds and is each item's click listener, so the tag stored on the view is what tells the items
 * apart.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velnevio.aclp2018.R;
import com.velnevio.mydefaultpname.base.Conference;
import com.velnevio.mydefaultpname.base.EventInfo;
import com.velnevio.mydefaultpname.menu.MenuClickListener;
import com.velnevio.mydefaultpname.utils.AppImageLoader;

import org.json.JSONObject;

public final class SecondaryMenuFactory {

    public static class SecondaryMenuBuilder implements View.OnClickListener {
        private final Context context;
        /**
         * Must be set before any item is tapped.
         */
        private MenuClickListener listener = null;

        public SecondaryMenuBuilder(Context context) {
            this.context = context;
        }

        public SecondaryMenuBuilder setConference(Conference conference) {
            return this;
        }

        public SecondaryMenuBuilder setListener(MenuClickListener listener) {
            this.listener = listener;
            return this;
        }

        public SecondaryMenuBuilder setEventInfo(EventInfo eventInfo) {
            return this;
        }

        public SecondaryMenuBuilder setSection(String section) {
            return this;
        }

        public View build(JSONObject item, AppImageLoader imageLoader) {
            // Inflated without a parent; the caller adds the view to its container.
            View view = LayoutInflater.from(context).inflate(R.layout.hub_item, null);
            imageLoader.displayImage(view.findViewById(R.id.hub_item_icon), item.optString("icon"));
            ((TextView) view.findViewById(R.id.hub_item_label)).setText(item.optString("label"));
            // A missing field reads as an empty string through optString.
            view.setTag(item.optString("tag"));
            view.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View item) {
            listener.onSecondaryMenuClick((String) item.getTag());
        }
    }
}
