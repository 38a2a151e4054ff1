/*
 * Hosts the exhibitor screens: a hub, the list, a map and a booth detail view, each in its own
 * frame, and switches between them by hiding one fragment and showing another. activeFragTag names
 * the visible fragment and previousFragTag the one Back returns to; both are fragment names that
 * are also used as FragmentManager tags. A secondary menu built from the expo hub JSON, together
 * with EventBus events from the fragments, drives the switching and posts ordering requests to the
 * list. selectedBoothId tracks the booth on display and decides whether the share action is
 * visible and what it shares. When the config has no hub, the hub fragment and secondary menu are
 * left out.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velnevio.aclp2018.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.factory.ActionBarFactory;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentFactory;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.base.BaseEventActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataStore;
import com.velnevio.mydefaultpname.booths.BoothShareable;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.BoothNumberOrderRequested;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.BoothOpened;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.BoothSelected;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.CategoryOrderRequested;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.DisplayRefreshRequested;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.ListRefreshRequested;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.MapRequested;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.NameOrderRequested;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.ReloadRequested;
import com.velnevio.mydefaultpname.menu.MenuClickListener;
import com.velnevio.mydefaultpname.menu.builder.MenuLayoutBuilder;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuFactory;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.query.QueryParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExhibitorMapActivity extends BaseEventActivity implements MenuClickListener {

    /**
     * These names double as FragmentManager tags: showFragment adds each fragment under its
     * getFragmentName, and ExhibitorListFrag returns FragmentType.EXHIBITOR_LIST.getName(), which
     * matches listTag.
     */
    private static String mapTag = FragmentType.EXHIBITOR_MAP.getName();
    private static String listTag = FragmentType.EXHIBITOR_LIST.getName();
    private static String displayTag = FragmentType.EXHIBITOR_DISPLAY.getName();
    private static String hubTag = FragmentType.EXHIBITOR_HUB.getName();
    /**
     * Bundle key under which onSaveInstanceState stores activeFragTag so the visible frame can be
     * restored.
     */
    private final String savedTagKey = "savedActiveFragTag";

    private RelativeLayout secondaryMenu = null;

    /**
     * Tag of the fragment currently shown; null until onCreate picks one.
     */
    private String activeFragTag = null;
    /**
     * Where Back goes; set when a booth opens or a switch hides a fragment, and cleared once Back
     * uses it.
     */
    private String previousFragTag = null;

    private Menu optionsMenu = null;
    private Drawable shareIcon = null;
    /**
     * Non-null only while a booth is shown; updateShareButton reads it to show or hide sharing,
     * and the share action looks the booth up by it.
     */
    private String selectedBoothId = null;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Only warns; the screens are still built with whatever data is present.
        if (!getEventInfo().isExhibitorsDownloaded()) {
            Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
        }

        setContentView(R.layout.exhibitor_map_holder);
        secondaryMenu = findViewById(R.id.secondary_menu);
        // Without a hub the secondary menu is hidden; otherwise its icon row is emptied and
        // rebuilt from the hub JSON, and this activity receives the clicks through
        // onSecondaryMenuClick.
        if (getEventConfig().noExHub()) {
            secondaryMenu.setVisibility(View.GONE);
        } else {
            LinearLayout iconHolder = findViewById(R.id.secondary_menu_icons);
            iconHolder.removeAllViews();

            ImageView bkgdIV = findViewById(R.id.secondary_menu_background_iv);
            SecondaryMenuFactory.SecondaryMenuBuilder secondaryBuilder = new SecondaryMenuFactory.SecondaryMenuBuilder(this)
            .setConference(getCurrentConference())
            .setListener(this)
            .setEventInfo(getEventInfo())
            .setSection("ExpoHub");


            MenuLayoutBuilder menuBuilder = new MenuLayoutBuilder();
            menuBuilder.withActivity(this)
            .withImageLoader(appImageLoader)
            .withConference(getCurrentConference())
            .withJson(getCurrentConference().getConfig().getExpoHubJson())
            .withBackground(bkgdIV)
            .withMenuLayout(secondaryMenu)
            .withIconHolder(iconHolder)
            .withItemBuilder(secondaryBuilder)
            .build()
            .display();
        }

        // A boothId extra opens that booth's display on top of the first screen.
        String boothId = getIntent().getStringExtra("boothId");


        // Without a hub this branch runs on every creation, with or without saved state. It
        // returns before the hub is added.
        if (getEventConfig().noExHub()) {
            Bundle args = new Bundle();
            args.putString("eventIdExtra", getCurrentConference().getEventId());
            showListFragment(args);
            showFragment(FragmentFactory.create(FragmentType.EXHIBITOR_MAP, args), R.id.exhibitor_map_frame);
            // Without a hub the list is the default screen, and a booth id opens its display
            // instead. In that case previousFragTag stays null because activeFragTag is still
            // unset, so Back goes straight to the default handling.
            if (boothId != null) {
                showBoothDisplay(boothId);
            } else {
                showFrameForTag(listTag);
                activeFragTag = listTag;
            }
            return;
        }

        // On a fresh start with a hub, all three fragments are added and the intent picks the
        // first frame: a booth display, the map if showMapExtra is true, otherwise the hub.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("eventIdExtra", getCurrentConference().getEventId());

            showFragment(FragmentFactory.create(FragmentType.EXHIBITOR_HUB, args), R.id.exhibitor_hub_frame);
            showListFragment(args);


            showFragment(FragmentFactory.create(FragmentType.EXHIBITOR_MAP, args), R.id.exhibitor_map_frame);

            boolean showMapFirst = getIntent().getBooleanExtra("showMapExtra", false);

            if (boothId != null) {
                showBoothDisplay(boothId);
            } else if (showMapFirst) {
                findViewById(R.id.exhibitor_map_frame).setVisibility(View.VISIBLE);
                activeFragTag = mapTag;
            } else {
                findViewById(R.id.exhibitor_hub_frame).setVisibility(View.VISIBLE);
                activeFragTag = hubTag;
            }
        } else {
            // This branch adds no fragments; it shows the one found under the saved tag and
            // executes the transaction at once.
            switchFragment(savedInstanceState.getString(savedTagKey), null, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // remember which frame was visible
        savedInstanceState.putString(savedTagKey, activeFragTag);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public final void onSecondaryMenuClick(final String tag) {
        // Menu tags are matched as string literals. Three of them post an ordering request to the
        // list before showing it, one shows the hub, and any other tag only clears the selection.
        // Posting from the main thread to MAIN subscribers delivers at once, so the list's handler
        // has run before its frame is shown.
        if (tag.equals("58")) {
            EventBus.getDefault().post(new CategoryOrderRequested());
            switchFragment(listTag, activeFragTag, false);
        } else if (tag.equals("60")) {
            switchFragment(hubTag, activeFragTag, false);
        } else if (tag.equals("56")) {
            EventBus.getDefault().post(new NameOrderRequested());
            switchFragment(listTag, activeFragTag, false);
        } else if (tag.equals("62")) {
            EventBus.getDefault().post(new BoothNumberOrderRequested());
            switchFragment(listTag, activeFragTag, false);
        }
        // Any menu click leaves the booth display context, so sharing is turned off.
        this.selectedBoothId = null;
        this.updateShareButton();
    }


    private void showFragment(ESFragment fragment, int container) {
        // Adds the fragment under its own name so later lookups by tag find it; commit schedules
        // the transaction rather than running it.
        getFragmentManager().beginTransaction().add(container, fragment, fragment.getFragmentName()).commit();
    }

    private void showListFragment(Bundle args) {
        showFragment(FragmentFactory.create(FragmentType.EXHIBITOR_LIST, args), R.id.exhibitor_list_frame);
    }

    @Override
    protected final void initActionBar() {
        actionBar = ActionBarFactory.create(15, getCurrentConference());
        actionBar.setTitle("");
    }

    // begin EventBus methods
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final BoothSelected event) {
        showBoothDisplay(event.getBoothId());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final BoothOpened event) {
        showBoothDisplay(event.getBoothId());
    }

    /**
     * Each call adds a new display fragment under displayTag, hides the active one and records it
     * in previousFragTag so Back can restore it; the secondary menu stays hidden while a booth is
     * shown.
     */
    private void showBoothDisplay(String boothId) {
        this.selectedBoothId = boothId;
        this.updateShareButton();
        secondaryMenu.setVisibility(View.GONE);
        Bundle args = new Bundle();
        args.putString("eventIdExtra", getCurrentConference().getEventId()); 
        args.putString(ExhibitorDisplayFrag.BOOTH_ID_EXTRA, boothId);

        ESFragment frag = FragmentFactory.create(FragmentType.EXHIBITOR_DISPLAY, args);

        if (activeFragTag != null) {
            this.previousFragTag = this.activeFragTag;

            getFragmentManager().beginTransaction().hide(getFragmentManager().findFragmentByTag(activeFragTag))
            .add(R.id.exhibitor_display_frame, frag, displayTag)
            .commit();
        } else {
            getFragmentManager().beginTransaction().add(R.id.exhibitor_display_frame, frag, displayTag)
            .commit();
        }
        activeFragTag = displayTag;
    }

    @Override
    public void onBackPressed() {
        // Back first clears the selection. If a previous tag exists it switches back and clears
        // that tag, so the next Back goes to the default handling. Example: with the hub shown,
        // opening a booth sets previous to hub and active to display; Back shows the hub,
        // switchFragment sets previous to display, and then it is nulled.
        this.selectedBoothId = null;
        this.updateShareButton();
        if (this.previousFragTag != null) {
            if (!getEventConfig().noExHub()) {
                secondaryMenu.setVisibility(View.VISIBLE);
            }
            switchFragment(previousFragTag, activeFragTag, true);
            previousFragTag = null;
            return;
        }
        super.onBackPressed();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MapRequested event) {
        switchFragment(ExhibitorMapActivity.mapTag, this.activeFragTag, true);
    }

    /**
     * switchToTag must be non-null and its fragment already added. Non-display targets clear the
     * selection and, with a hub, show the secondary menu. hideTag becomes previousFragTag, and a
     * null hideTag hides nothing. When commit is true, executePendingTransactions runs this and
     * any earlier queued transactions immediately.
     */
    private void switchFragment(String switchToTag, String hideTag, boolean commit) {
        if (switchToTag.equals(displayTag)) {
            secondaryMenu.setVisibility(View.GONE);
        } else {
            this.selectedBoothId = null;
            this.updateShareButton();

            if (!getEventConfig().noExHub()) {
                secondaryMenu.setVisibility(View.VISIBLE);
            }
        }

        previousFragTag = hideTag;
        showFrameForTag(switchToTag);
        if (hideTag == null) {
            getFragmentManager().beginTransaction().show(getFragmentManager().findFragmentByTag(switchToTag))
            .commit();
        } else {
            getFragmentManager().beginTransaction().hide(getFragmentManager().findFragmentByTag(hideTag))
            .show(getFragmentManager().findFragmentByTag(switchToTag))
            .commit();
        }
        activeFragTag = switchToTag;
        if (commit) {
            getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Makes the frame for the tag visible; any tag other than list, hub or map maps to the display
     * frame. Frames are only made visible here, never hidden.
     */
    private void showFrameForTag(String tag) {
        int frameId = -1;
        if (tag.equals(listTag)) {
            frameId = R.id.exhibitor_list_frame;
        } else if (tag.equals(hubTag)) {
            frameId = R.id.exhibitor_hub_frame;
        } else if (tag.equals(mapTag)) {
            frameId = R.id.exhibitor_map_frame;
        } else {
            frameId = R.id.exhibitor_display_frame;
        }
        findViewById(frameId).setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ListRefreshRequested event) {


        // commit is false, so the switch may still be queued while ReloadRequested is delivered.
        switchFragment(ExhibitorMapActivity.mapTag, this.activeFragTag, false);

        // switch to the map, then ask the fragments to reload
        EventBus.getDefault().post(new ReloadRequested());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DisplayRefreshRequested event) {
        // Leaving the booth display goes to the map; switchFragment also clears the selection.
        switchFragment(ExhibitorMapActivity.mapTag, this.activeFragTag, false);
    }
    // end EventBus methods
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean returnVal = super.onCreateOptionsMenu(menu);
        // The menu and the share icon are cached so updateShareButton can hide the item and later
        // restore the original icon.
        optionsMenu = menu;
        MenuItem shareItem = optionsMenu.findItem(R.id.share);
        this.shareIcon = shareItem.getIcon();
        this.updateShareButton();
        return returnVal;
    }

    private void updateShareButton() {
        // Does nothing until the options menu exists; onCreateOptionsMenu calls it again to apply
        // the current selection.
        if (optionsMenu != null) {
            MenuItem shareItem = optionsMenu.findItem(R.id.share);
            if (shareItem != null) {
                if (this.selectedBoothId != null) {
                    shareItem.setIcon(shareIcon);
                    shareItem.setEnabled(true);
                    shareItem.setVisible(true);
                } else {
                    shareItem.setIcon(null);
                    shareItem.setEnabled(false);
                    shareItem.setVisible(false);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item is visible only while selectedBoothId is set; before sharing, the booth
        // is fetched from the store by event id and booth id.
        if (item.getItemId() == R.id.share) {
            BoothDataStore boothStore = new BoothDataStore(EventScribeApplication.getInstance());
            QueryParams queryParams = new QueryParams();
            queryParams.equal("appEventID", this.getCurrentConference().getEventId());
            queryParams.equal("boothID", this.selectedBoothId);
            BoothData boothData = boothStore.getBooth(queryParams);
            Navigator.share(this, new BoothShareable(boothData));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
