/*
 * Base for searchable lists. Typing in the search box or toggling the bookmark button stores the
 * new state and reruns the filter, which hands queryBooths' list to displayBooths. filterText and
 * bookmarkedOnly are the state kept between runs, and refreshData reruns the filter with the last
 * text. onCreateView wires the list click, the optional header and search box, the bookmark button
 * and the banner after the base has inflated the layout.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;

import com.velnevio.aclp2018.R;
import com.velnevio.mydefaultpname.base.ConferenceConfig;

import java.util.List;

/** A list fragment; its query runs on the filter's thread and its result shows on the main one. */
public abstract class ESFragmentList extends ESFragment
        implements AdapterView.OnItemClickListener, TextWatcher, View.OnClickListener {

    /**
     * Last search text; it stays null until the user types and is passed to the filter as is.
     */
    protected CharSequence filterText = null;
    /**
     * Flipped by each click on the bookmark button.
     */
    protected boolean bookmarkedOnly = false;

    /**
     * A new filter call drops any earlier request that has not started, so fast typing ends with a
     * query for the latest text.
     */
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence chars) {
            FilterResults results = new FilterResults();
            results.values = queryBooths(chars);
            return results;
        }

        @Override
        protected void publishResults(CharSequence chars, FilterResults results) {
            displayBooths((List) results.values);
        }
    };

    public abstract List queryBooths(CharSequence chars);

    public abstract void displayBooths(List booths);

    protected abstract void setupBanner();

    public abstract boolean isSearchEnabled();

    public abstract boolean isHeaderEnabled();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because it inflates the layout that findView reads from.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getItemListView().setOnItemClickListener(this);
        if (isHeaderEnabled()) {
            findView(R.id.header).setVisibility(View.VISIBLE);
        }
        if (isSearchEnabled()) {
            this.<EditText>findView(R.id.search_box).addTextChangedListener(this);
        }
        // Wired whether or not search is enabled, so the layout must always contain this button.
        findView(R.id.bookmark_filter).setOnClickListener(this);
        setupBanner();
        return view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        filterText = s.toString();
        refreshList(filterText);
    }

    @Override
    public void onClick(View v) {
        // Toggles the flag, mirrors it on the button's selected state and reruns the current text;
        // two clicks return to the starting state.
        bookmarkedOnly = !bookmarkedOnly;
        v.setSelected(bookmarkedOnly);
        refreshList(filterText);
    }

    public ListView getItemListView() {
        return findView(R.id.list);
    }

    @Override
    protected void refreshData() {
        refreshList(filterText);
    }

    protected void refreshList(CharSequence chars) {
        filter.filter(chars);
    }

    protected ImageView getBannerView() {
        return findView(R.id.banner);
    }

    protected ConferenceConfig getBannerSettings() {
        return getConference().getConfig();
    }

    protected void showBanner(View banner) {
        // A built banner shows the view, and null hides it.
        getBannerView().setVisibility(banner == null ? View.GONE : View.VISIBLE);
    }
}
