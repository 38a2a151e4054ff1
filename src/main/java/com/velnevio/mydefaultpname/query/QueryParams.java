/*
 * Collects SQL conditions with ? placeholders and their values in parallel lists, so getSelection
 * and getArgs stay in step: plain conditions come first, then the orLike group.
 */
package com.velnevio.mydefaultpname.query;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Conditions that all apply, but for the orLike ones, of which one is enough. */
public class QueryParams {

    private final List<String> conditions = new ArrayList<>();
    private final List<String> args = new ArrayList<>();
    private final List<String> orConditions = new ArrayList<>();
    private final List<String> orArgs = new ArrayList<>();

    public void equal(String column, String value) {
        add(column + " = ?", value);
    }

    public void notEqual(String column, String value) {
        add(column + " != ?", value);
    }

    public void like(String column, String value) {
        // Wraps the value for a substring match, so "ab" becomes "%ab%".
        add(column + " LIKE ?", "%" + value + "%");
    }

    private void add(String condition, String value) {
        conditions.add(condition);
        args.add(value);
    }

    public void orLike(String column, String value) {
        orConditions.add(column + " LIKE ?");
        orArgs.add("%" + value + "%");
    }

    public String getSelection() {
        List<String> all = new ArrayList<>(conditions);
        if (!orConditions.isEmpty()) {
            // For example, equal on a and orLike on b and c give "a = ? AND (b LIKE ? OR c LIKE
            // ?)".
            all.add("(" + TextUtils.join(" OR ", orConditions) + ")");
        }
        // With no conditions at all the result is an empty string.
        return TextUtils.join(" AND ", all);
    }

    public String[] getArgs() {
        List<String> all = new ArrayList<>(args);
        all.addAll(orArgs);
        return all.toArray(new String[0]);
    }
}
