/*
 * Loads the image the manager gives for a section into the given ImageView. build returns that
 * view when an image exists and null otherwise, which fits ESFragmentList.showBanner, where null
 * hides the banner.
 */
package com.velnevio.mydefaultpname.banners;

import android.widget.ImageView;

import com.velnevio.mydefaultpname.base.ConferenceConfig;
import com.velnevio.mydefaultpname.utils.AppImageLoader;

public class BannerAdBuilder {

    private final ImageView view;
    private final AppImageLoader imageLoader;
    private final BannerManager manager;

    public BannerAdBuilder(ImageView view, ConferenceConfig settings, AppImageLoader imageLoader,
            BannerManager manager) {
        this.view = view;
        this.imageLoader = imageLoader;
        this.manager = manager;
    }

    public ImageView build(String section) {
        String image = manager.getBannerImage(section);
        if (image == null) {
            return null;
        }
        imageLoader.displayImage(view, image);
        return view;
    }
}
