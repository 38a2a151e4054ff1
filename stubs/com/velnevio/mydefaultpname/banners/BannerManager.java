package com.velnevio.mydefaultpname.banners;

/** Plain stand-in for the ad service, which is not part of this project: it serves no banner. */
public class BannerManager {

    public String getBannerImage(String section) {
        return null;
    }
}
