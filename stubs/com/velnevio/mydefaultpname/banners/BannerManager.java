package com.velnevio.mydefaultpname.banners;

/**
 * Plain stand-in for the ad service, which is not part of this project: it serves no banner.
 */
public class BannerManager {

    /** The image URI of the section's banner, or null when none is served. */
    public String getBannerImage(String section) {
        return null;
    }
}
