/*
 * Shows an image from a URI in an ImageView through the Universal Image Loader singleton.
 */
package com.velnevio.mydefaultpname.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AppImageLoader {

    public void displayImage(ImageView view, String uri) {
        ImageLoader.getInstance().displayImage(uri, view);
    }
}
