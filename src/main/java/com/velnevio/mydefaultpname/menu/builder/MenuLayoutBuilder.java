/*
 * Fluent builder that fills a menu from JSON. build loads the image named in "background" and adds
 * one view per entry of "items" to the icon holder, each made by the item builder. display then
 * makes the menu layout visible. withImageLoader, withJson, withBackground, withIconHolder and
 * withItemBuilder must all be called before build, which reads those fields.
 */
package com.velnevio.mydefaultpname.menu.builder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.base.Conference;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuFactory.SecondaryMenuBuilder;
import com.velnevio.mydefaultpname.utils.AppImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuLayoutBuilder {

    private AppImageLoader imageLoader = null;
    private JSONObject json = null;
    private ImageView background = null;
    private View menuLayout = null;
    private LinearLayout iconHolder = null;
    private SecondaryMenuBuilder itemBuilder = null;

    public MenuLayoutBuilder withActivity(Activity activity) {
        return this;
    }

    public MenuLayoutBuilder withImageLoader(AppImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public MenuLayoutBuilder withConference(Conference conference) {
        return this;
    }

    public MenuLayoutBuilder withJson(JSONObject json) {
        this.json = json;
        return this;
    }

    public MenuLayoutBuilder withBackground(ImageView background) {
        this.background = background;
        return this;
    }

    public MenuLayoutBuilder withMenuLayout(View menuLayout) {
        this.menuLayout = menuLayout;
        return this;
    }

    public MenuLayoutBuilder withIconHolder(LinearLayout iconHolder) {
        this.iconHolder = iconHolder;
        return this;
    }

    public MenuLayoutBuilder withItemBuilder(SecondaryMenuBuilder itemBuilder) {
        this.itemBuilder = itemBuilder;
        return this;
    }

    public MenuLayoutBuilder build() {
        imageLoader.displayImage(background, json.optString("background"));
        JSONArray items = json.optJSONArray("items");
        // Items are added in array order, so the JSON order sets the on-screen order.
        for (int i = 0; i < items.length(); i++) {
            iconHolder.addView(itemBuilder.build(items.optJSONObject(i), imageLoader));
        }
        // Returns this so the calls can be chained, as in build().display().
        return this;
    }

    public void display() {
        menuLayout.setVisibility(View.VISIBLE);
    }
}
