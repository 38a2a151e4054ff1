/*
 * Shows the event's exhibitors as a searchable list in one of three modes: by company name, by
 * booth number, or as a list of categories. queryBooths builds a QueryParams query from the
 * current mode, the visited and bookmark toggles, the category filter and the search text, and
 * stores the result in boothList. displayBooths then binds that stored list, or the category
 * strings it is given, to a new adapter and posts ExhibitorsLoaded. EventBus handlers change the
 * mode or the category filter, clear the search box and refresh, or patch visited and bookmark
 * flags in place. The mode and the category filter survive recreation through the saved-instance
 * Bundle.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velnevio.aclp2018.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragmentList;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.banners.BannerAdBuilder;
import com.velnevio.mydefaultpname.base.BaseEventActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataStore;
import com.velnevio.mydefaultpname.booths.BoothNameComparator;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.BoothBookmarkChanged;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.BoothNumberOrderRequested;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.BoothSelected;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.BoothVisitedChanged;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.CategoryOrderRequested;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.CategorySelected;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.ExhibitorsLoaded;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.NameOrderRequested;
import com.velnevio.mydefaultpname.query.QueryParams;
import com.velnevio.mydefaultpname.utils.BoothNumberComparator;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExhibitorListFrag extends ESFragmentList {

    /**
     * Values of orderingState; each mode changes the query, the sort, which adapter is built and
     * what a click posts.
     */
    private static final int ORDERED_BY_BOOTH_NUMBER = 1;
    private static final int ORDERED_BY_COMPANY_NAME = 2;
    private static final int ORDERED_BY_CATEGORY = 3;

    // Category to display
    String categoryFilter = null;
    private BoothDataStore boothStore = null;
    private ListAdapter adapter = null;
    /**
     * Set only by toggleVisitedFilter; when true, queryBooths keeps only booths whose visited
     * column is "1".
     */
    private boolean visitedOnly = false;
    private ImageView visitedFilterIcon = null;
    private TextView titleViewOne = null;
    private TextView titleViewTwo = null;
    private TextView titleViewThree = null;
    private EditText searchBox = null;
    /**
     * Starts in name order; onCreate overwrites it from saved state, and the EventBus handlers
     * change it through the set...Ord methods.
     */
    private volatile int orderingState = ORDERED_BY_COMPANY_NAME;
    /**
     * Last result of queryBooths; in the non-category modes displayBooths binds this field rather
     * than its argument, and the change handlers edit its items in place.
     */
    private List<BoothData> boothList = null;

    @Override
    protected final void setupBanner() {
        // The banner is built for the "Expo" section; the cast requires the hosting activity to be
        // a BaseEventActivity.
        this.showBanner(new BannerAdBuilder(this.getBannerView(), this.getBannerSettings(), this.imageLoader,
                ((BaseEventActivity) getActivity()).getBannerManager())
        .build("Expo"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boothStore = new BoothDataStore(EventScribeApplication.getInstance());

        // Reads the keys written by onSaveInstanceState; with no saved state the field defaults
        // stay, meaning name order and no category.
        if (savedInstanceState != null) {
            this.orderingState = savedInstanceState.getInt("orderingState", ORDERED_BY_COMPANY_NAME);
            this.categoryFilter = savedInstanceState.getString("categoryState");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("orderingState", orderingState);
        outState.putString("categoryState", categoryFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View theView = super.onCreateView(inflater, container, savedInstanceState);

        // Looked up after super.onCreateView returns the view; the click listener lets the icon
        // flip visitedOnly.
        visitedFilterIcon = findView(R.id.visited_filter);
        visitedFilterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisitedFilter(v);
            }
        });

        // Kept so the event handlers can clear the search text when the mode or category changes.
        searchBox = findView(R.id.search_box);

        return theView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setBoothNumbersOrd() {
        this.orderingState = ORDERED_BY_BOOTH_NUMBER;
        showFilters();
        refreshList(filterText);
    }

    private void setCategoriesOrd() {
        this.orderingState = ORDERED_BY_CATEGORY;
        // Category mode hides both toggles because queryBooths returns categories before it
        // applies the visited or bookmark conditions.
        visitedFilterIcon.setVisibility(View.GONE);
        findView(R.id.bookmark_filter).setVisibility(View.GONE);
        refreshList(filterText);
    }

    /**
     * Booth-number and name order show both toggles again, since the booth query honours them.
     */
    private void showFilters() {
        visitedFilterIcon.setVisibility(View.VISIBLE);
        findView(R.id.bookmark_filter).setVisibility(View.VISIBLE);
    }

    private void setExhibitorNamesOrd() {
        this.orderingState = ORDERED_BY_COMPANY_NAME;
        showFilters();
        refreshList(filterText);
    }

    /**
     * Three paths: category mode returns the store's category list straight away; booth-number
     * mode keeps only booths with a booth number, sorts by number and drops booths numbered "0";
     * name mode sorts by company name. Every booth query is limited to exhibitors of this event
     * with a non-empty company name.
     */
    @Override
    public final List queryBooths(CharSequence chars) {
        QueryParams queryParams = new QueryParams();
        // In category mode, only this condition and the search text reach the query.
        queryParams.equal("appEventID", getAppEventId());
        if (this.orderingState == ORDERED_BY_CATEGORY) {
            return boothStore.getCategories(queryParams, chars);
        }

        if (visitedOnly) {
            queryParams.equal("visited", "1");
        }

        if (this.orderingState == ORDERED_BY_BOOTH_NUMBER) {
            queryParams.notEqual("companyBoothNumber", "");
        }


        queryParams.equal("isExhibitor", "1");

        if (this.categoryFilter != null) {
            queryParams.like("companyKeywords", this.categoryFilter);
        }
        if (super.bookmarkedOnly) {
            queryParams.equal("bookmarked", "1");
        }
        // Each search column gets an orLike on the same text; empty search text adds none.
        if (StringUtils.isNotEmpty(chars)) {
            for (int i = 0; i < BoothDataStore.SEARCH_COLUMNS.length; i++) {
                queryParams.orLike(BoothDataStore.SEARCH_COLUMNS[i], chars.toString());
            }
        }


        queryParams.notEqual("companyName", "");
        boothList = boothStore.getBooths(queryParams);

        // Category mode has already returned, so only booth-number order reaches this sort.
        if (this.orderingState != ORDERED_BY_COMPANY_NAME) {
            Collections.sort(boothList, new BoothNumberComparator());
        }

        if (this.orderingState == ORDERED_BY_BOOTH_NUMBER) {
            // Decrementing i after a removal rechecks the same index. For numbers ["0","0","12"],
            // index 0 is removed twice and the loop ends with ["12"].
            for (int i = 0; i < boothList.size(); i++) {
                if ("0".equals(boothList.get(i).getCompanyBoothNumber())) {
                    boothList.remove(i);
                    // stay on this index, the next booth has moved into it
                    i--;
                }
            }
        }

        if (this.orderingState == ORDERED_BY_COMPANY_NAME) {
            Collections.sort(boothList, new BoothNameComparator());
        }

        return boothList;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void displayBooths(List booths) {
        // The header shows the active category name, or is blanked when no category filter is set.
        if (getActivity() != null && getActivity() instanceof BaseEventActivity) {
            if (StringUtils.isNotEmpty(this.categoryFilter)) {
                ((BaseEventActivity) getActivity()).setHeaderText(this.categoryFilter);
            } else {
                ((BaseEventActivity) getActivity()).setHeaderText("");
            }
        }

        // In category mode the argument holds category strings; otherwise the adapter is built
        // from boothList from the last queryBooths, not from the argument.
        if (this.orderingState == ORDERED_BY_CATEGORY) {
            this.adapter = new CategoryAdapter(getActivity(), booths);
            getItemListView().setAdapter(adapter);
        } else {
            EventBus.getDefault().post(new ExhibitorsLoaded(this.boothList));
            // The adapter receives 2 for booth-number order and 1 for name order, alongside
            // orderingState itself.
            int sortingMode = 1;
            if (orderingState == ORDERED_BY_BOOTH_NUMBER) {
                sortingMode = 2;
            }

            this.adapter = new BoothListAdapter(getActivity(), boothList, this.boothStore, this.orderingState, 
                    this.imageLoader, getConference().getConfig().showExBooths(),
                    getConference().getConfig().hideExLogos(), getConference(), sortingMode);
            getItemListView().setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        // The adapter item type follows the mode: a category string, which is posted to set the
        // filter, or a BoothData whose id is posted to open its display.
        if (this.orderingState == ORDERED_BY_CATEGORY) {
            EventBus.getDefault().post(new CategorySelected((String) adapter.getItem(position)));
        } else {
            BoothData booth = (BoothData) adapter.getItem(position);
            EventBus.getDefault().post(new BoothSelected(booth.getBoothID()));
        }
    }

    /**
     * Flips visitedOnly and swaps the icon to match, then re-queries with the current search text.
     */
    public void toggleVisitedFilter(View v) {
        if (!visitedOnly) {
            imageLoader.displayImage(visitedFilterIcon, "drawable://" + R.drawable.visited_on);
            visitedOnly = true;
        } else {
            imageLoader.displayImage(visitedFilterIcon, "drawable://" + R.drawable.visited_off);
            visitedOnly = false;
        }
        refreshList(filterText);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.exhibitor_list_frag;
    }

    @Override
    public final boolean isSearchEnabled() {
        return true;
    }

    @Override
    public final boolean isHeaderEnabled() {
        return true;
    }

    @Override
    protected final boolean isRefreshable() {
        return true;
    }

    @Override
    public final String getFragmentName() {
        return FragmentType.EXHIBITOR_LIST.getName();
    }

    // begin EventBus methods
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CategorySelected event) {
        // Selecting a category filters the booth query by companyKeywords and returns to name
        // order, which shows the toggles again and refreshes.
        this.categoryFilter = event.getCategory();
        this.clearSearchBox();
        this.setExhibitorNamesOrd();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final BoothVisitedChanged event) {
        // Updates the first booth with the same id in the loaded list, then redraws; it uses
        // boothList and adapter, so a list must already have been loaded.
        for (BoothData booth : boothList) {
            if (booth.getBoothID().equals(event.getBooth().getBoothID())) {
                booth.setVisited(event.getBooth().getVisited());
                break;
            }
        }
        ((BaseAdapter) this.adapter).notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final BoothBookmarkChanged event) {
        for (BoothData booth : boothList) {
            if (booth.getBoothID().equals(event.getBooth().getBoothID())) {
                booth.setBookmarked(event.getBooth().getBookmarked());
                break;
            }
        }
        ((BaseAdapter) this.adapter).notifyDataSetChanged();
    }

    /**
     * Null-checked so it does nothing before onCreateView has found the box.
     */
    private void clearSearchBox() {
        if (searchBox != null) {
            searchBox.setText(null);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CategoryOrderRequested event) {
        // The category filter is left as it is; category mode ignores it when querying.
        this.clearSearchBox();
        this.setCategoriesOrd();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NameOrderRequested event) {
        // Name and booth-number requests drop any category filter, so the full exhibitor list is
        // shown.
        this.categoryFilter = null;
        this.clearSearchBox();
        this.setExhibitorNamesOrd();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final BoothNumberOrderRequested event) {
        this.categoryFilter = null;
        this.clearSearchBox();
        this.setBoothNumbersOrd();
    }
    // end EventBus methods

}
