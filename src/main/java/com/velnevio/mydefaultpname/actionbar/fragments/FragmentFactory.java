package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;

import com.velnevio.mydefaultpname.booths.ui.ExhibitorDisplayFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorHubFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorListFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapFrag;

public final class FragmentFactory {

    public static ESFragment create(FragmentType type, Bundle args) {
        ESFragment fragment;
        switch (type) {
            case EXHIBITOR_LIST:
                fragment = new ExhibitorListFrag();
                break;
            case EXHIBITOR_MAP:
                fragment = new ExhibitorMapFrag();
                break;
            case EXHIBITOR_DISPLAY:
                fragment = new ExhibitorDisplayFrag();
                break;
            default:
                fragment = new ExhibitorHubFrag();
        }
        fragment.setArguments(args);
        return fragment;
    }
}
