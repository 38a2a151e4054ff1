/*
 * Orders booths by company name ignoring case, so "alpha" comes before "Beta".
 */
package com.velnevio.mydefaultpname.booths;

import java.util.Comparator;

public class BoothNameComparator implements Comparator<BoothData> {

    @Override
    public int compare(BoothData first, BoothData second) {
        return first.getCompanyName().compareToIgnoreCase(second.getCompanyName());
    }
}
