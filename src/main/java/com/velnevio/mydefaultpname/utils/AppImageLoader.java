package com.velnevio.mydefaultpname.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads drawable://, file and web URIs into image views through Universal Image Loader.
 */
public class AppImageLoader {

    public void displayImage(ImageView view, String uri) {
        ImageLoader.getInstance().displayImage(uri, view);
    }
}
