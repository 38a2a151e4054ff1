/*
 * Maps a fragment type to a new fragment and attaches the given arguments. Any type the chain does
 * not match, including EXHIBITOR_HUB and null, gets an ExhibitorHubFrag.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;

import com.velnevio.mydefaultpname.booths.ui.ExhibitorDisplayFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorHubFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorListFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapFrag;

public final class FragmentFactory {

    public static ESFragment create(FragmentType type, Bundle args) {
        ESFragment fragment = type == FragmentType.EXHIBITOR_LIST ? new ExhibitorListFrag()
                : type == FragmentType.EXHIBITOR_MAP ? new ExhibitorMapFrag()
                : type == FragmentType.EXHIBITOR_DISPLAY ? new ExhibitorDisplayFrag() : new ExhibitorHubFrag();
        fragment.setArguments(args);
        return fragment;
    }
}
