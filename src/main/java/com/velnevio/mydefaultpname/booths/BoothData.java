/*
 * Wraps one booth row as column-name values, read and written by BoothDataStore. The visited and
 * bookmarked flags are stored as 1 or 0, and a missing or different value reads as false.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.ContentValues;

public class BoothData {

    /**
     * Package-private so that BoothDataStore.saveBooth can write this same map back, setter
     * changes included.
     */
    final ContentValues values;

    public BoothData(ContentValues values) {
        this.values = values;
    }

    public String getBoothID() {
        return values.getAsString("boothID");
    }

    public String getCompanyName() {
        return values.getAsString("companyName");
    }

    public String getCompanyBoothNumber() {
        return values.getAsString("companyBoothNumber");
    }

    public String getCompanyKeywords() {
        return values.getAsString("companyKeywords");
    }

    public String getCompanyLogo() {
        return values.getAsString("companyLogo");
    }

    public boolean getVisited() {
        return Integer.valueOf(1).equals(values.getAsInteger("visited"));
    }

    public void setVisited(boolean visited) {
        values.put("visited", visited ? 1 : 0);
    }

    public boolean getBookmarked() {
        return Integer.valueOf(1).equals(values.getAsInteger("bookmarked"));
    }

    public void setBookmarked(boolean bookmarked) {
        values.put("bookmarked", bookmarked ? 1 : 0);
    }

    @Override
    public String toString() {
        // Used by plain list adapters; for example, number 12 and name Foo give "12  Foo".
        return getCompanyBoothNumber() + "  " + getCompanyName();
    }
}
