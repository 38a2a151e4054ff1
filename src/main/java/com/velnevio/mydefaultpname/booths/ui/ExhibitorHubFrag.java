/*
 * Hub screen with nothing beyond the base: it names its layout and reports the hub type name.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.aclp2018.R;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;

public class ExhibitorHubFrag extends ESFragment {

    @Override
    protected final int getLayoutId() {
        return R.layout.exhibitor_hub_frag;
    }

    @Override
    public final String getFragmentName() {
        return FragmentType.EXHIBITOR_HUB.getName();
    }
}
