/*
 * Shows one booth's details and lets the user mark it visited or bookmarked. The booth is looked
 * up by the event id and booth id in the arguments. Each checkbox change updates that one
 * BoothData, saves the whole row and posts a matching EventBus event so that other screens can
 * react.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velnevio.aclp2018.R;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataStore;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.BoothBookmarkChanged;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.BoothVisitedChanged;
import com.velnevio.mydefaultpname.query.QueryParams;

import org.greenrobot.eventbus.EventBus;

public class ExhibitorDisplayFrag extends ESFragment {

    public static final String BOOTH_ID_EXTRA = "boothIdExtra";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        final BoothDataStore store = new BoothDataStore(getActivity());
        QueryParams params = new QueryParams();
        params.equal("appEventID", getAppEventId());
        params.equal("boothID", getArguments().getString(BOOTH_ID_EXTRA));
        // The arguments must name a booth stored for this event.
        final BoothData booth = store.getBooth(params);

        ((TextView) findView(R.id.display_name)).setText(booth.getCompanyName());
        ((TextView) findView(R.id.display_number)).setText(booth.getCompanyBoothNumber());
        ((TextView) findView(R.id.display_categories)).setText(booth.getCompanyKeywords());
        imageLoader.displayImage(findView(R.id.display_logo), booth.getCompanyLogo());

        // One listener serves both checkboxes and tells them apart by view id; any id other than
        // display_visited counts as the bookmark box.
        CompoundButton.OnCheckedChangeListener toggle = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                boolean visited = button.getId() == R.id.display_visited;
                if (visited) {
                    booth.setVisited(checked);
                } else {
                    booth.setBookmarked(checked);
                }
                // Saves both flags every time because saveBooth replaces the full row.
                store.saveBooth(booth);
                EventBus.getDefault().post(visited ? new BoothVisitedChanged(booth) : new BoothBookmarkChanged(booth));
            }
        };
        CheckBox visited = findView(R.id.display_visited);
        // The initial state is set before the listener is attached, so opening the screen neither
        // saves nor posts an event.
        visited.setChecked(booth.getVisited());
        visited.setOnCheckedChangeListener(toggle);
        CheckBox bookmarked = findView(R.id.display_bookmarked);
        bookmarked.setChecked(booth.getBookmarked());
        bookmarked.setOnCheckedChangeListener(toggle);
        return view;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.exhibitor_display_frag;
    }

    @Override
    public final String getFragmentName() {
        return FragmentType.EXHIBITOR_DISPLAY.getName();
    }
}
