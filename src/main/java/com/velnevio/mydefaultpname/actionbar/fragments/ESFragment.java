/*
 * Base for the exhibitor screens. A subclass supplies its layout id and name; the base inflates
 * that layout and keeps its root so findView can look up children. Each instance is registered on
 * the default EventBus from onCreate to onDestroy. A ReloadRequested posted there calls
 * refreshData on the main thread, but only when the subclass opts in through isRefreshable. The
 * conference comes from the host BaseEventActivity, and the event id comes from the fragment
 * arguments.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnevio.mydefaultpname.base.BaseEventActivity;
import com.velnevio.mydefaultpname.base.Conference;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.ReloadRequested;
import com.velnevio.mydefaultpname.utils.AppImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ESFragment extends Fragment {

    protected final AppImageLoader imageLoader = new AppImageLoader();
    private View view = null;

    protected abstract int getLayoutId();

    public abstract String getFragmentName();

    protected boolean isRefreshable() {
        return false;
    }

    protected void refreshData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    /**
     * Works only after onCreateView has stored the root; T is inferred from the assignment at the
     * call site.
     */
    protected <T extends View> T findView(int id) {
        return view.findViewById(id);
    }

    public Conference getConference() {
        // Casts the host activity, so this fragment must be attached to a BaseEventActivity.
        return ((BaseEventActivity) getActivity()).getCurrentConference();
    }

    public String getAppEventId() {
        // Reads the "eventIdExtra" entry of the arguments bundle given at creation.
        return getArguments().getString("eventIdExtra");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadRequested event) {
        if (isRefreshable()) {
            refreshData();
        }
    }
}
