/*
 * Keeps the running Application in a static field and sets up the shared image loader with its
 * default configuration once, when the process starts.
 */
package com.velnevio.mydefaultpname;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class EventScribeApplication extends Application {

    /**
     * Stays null until onCreate has run.
     */
    private static EventScribeApplication instance = null;

    public static EventScribeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
