/*
 * Base activity for the event screens. onCreate loads the conference settings, asks the subclass
 * to fill actionBar, shows its title and registers on the default EventBus until onDestroy.
 * Fragments reach the conference through getCurrentConference. The helpers below derive config,
 * event info and a banner manager from it, building a new object on every call.
 */
package com.velnevio.mydefaultpname.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.velnevio.aclp2018.R;
import com.velnevio.mydefaultpname.actionbar.factory.ActionBarFactory.ActionBarSettings;
import com.velnevio.mydefaultpname.banners.BannerManager;
import com.velnevio.mydefaultpname.utils.AppImageLoader;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseEventActivity extends Activity {

    protected final AppImageLoader appImageLoader = new AppImageLoader();
    protected ActionBarSettings actionBar = null;
    private Conference conference = null;

    protected abstract void initActionBar();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conference = new Conference(this);
        // Subclasses must assign actionBar here because the next line reads its title; conference
        // is already loaded for them to use.
        initActionBar();
        getActionBar().setTitle(actionBar.getTitle());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Every subclass gets the exhibitor menu.
        getMenuInflater().inflate(R.menu.exhibitor_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public Conference getCurrentConference() {
        return conference;
    }

    public ConferenceConfig getEventConfig() {
        return conference.getConfig();
    }

    public EventInfo getEventInfo() {
        return new EventInfo(this, conference.getEventId());
    }

    public BannerManager getBannerManager() {
        return new BannerManager();
    }

    public void setHeaderText(CharSequence text) {
        ((TextView) findViewById(R.id.header)).setText(text);
    }
}
