/*
 * Lists booths once an ExhibitorsLoaded event arrives and posts BoothOpened with the booth id when
 * one is tapped. Each row shows a BoothData through its toString, number first and then name.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevio.aclp2018.R;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.BoothOpened;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.ExhibitorsLoaded;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExhibitorMapFrag extends ESFragment implements AdapterView.OnItemClickListener {

    @Override
    protected final int getLayoutId() {
        return R.layout.exhibitor_map_frag;
    }

    @Override
    public final String getFragmentName() {
        return FragmentType.EXHIBITOR_MAP.getName();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ExhibitorsLoaded event) {
        // Needs the inflated view, so the event must arrive after onCreateView.
        ListView booths = findView(R.id.map_booths);
        // Each event replaces the previous list with a new adapter.
        booths.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                event.getBooths()));
        booths.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item is the BoothData from the loaded list.
        EventBus.getDefault().post(new BoothOpened(((BoothData) parent.getItemAtPosition(position)).getBoothID()));
    }
}
