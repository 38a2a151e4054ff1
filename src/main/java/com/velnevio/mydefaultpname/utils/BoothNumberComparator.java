/*
 * Orders booths by company booth number, cutting each into digit and non-digit runs and comparing
 * the runs pair by pair until one differs.
 */
package com.velnevio.mydefaultpname.utils;

import com.velnevio.mydefaultpname.booths.BoothData;

import java.math.BigInteger;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Natural order: runs of digits compare by value, so "2" comes before "10". */
public class BoothNumberComparator implements Comparator<BoothData> {

    /**
     * Every character falls in exactly one run, so the runs of a string cover all of it.
     */
    private static final Pattern RUN = Pattern.compile("\\d+|\\D+");

    @Override
    public int compare(BoothData first, BoothData second) {
        Matcher left = RUN.matcher(first.getCompanyBoothNumber());
        Matcher right = RUN.matcher(second.getCompanyBoothNumber());
        while (left.find() && right.find()) {
            String a = left.group();
            String b = right.group();
            // Two digit runs compare by value through BigInteger, so any length works; any other
            // pair compares as text ignoring case, e.g. "A10" vs "a9": "A" ties "a", then 10 > 9.
            int result = Character.isDigit(a.charAt(0)) && Character.isDigit(b.charAt(0))
                    ? new BigInteger(a).compareTo(new BigInteger(b)) : a.compareToIgnoreCase(b);
            if (result != 0) {
                return result;
            }
        }
        // Reached when all paired runs tie or one string runs out, e.g. "7" vs "07" puts "07"
        // first and "12" vs "12A" puts "12" first.
        return first.getCompanyBoothNumber().compareTo(second.getCompanyBoothNumber());
    }
}
