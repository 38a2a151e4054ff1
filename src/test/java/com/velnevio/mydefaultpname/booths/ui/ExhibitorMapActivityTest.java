package com.velnevio.mydefaultpname.booths.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.aclp2018.R;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataStore;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.DisplayRefreshRequested;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.ListRefreshRequested;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.MapRequested;
import com.velnevio.mydefaultpname.query.QueryParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExhibitorMapActivityTest {

    private static final String[] COLUMNS = {"boothID", "appEventID", "companyName", "companyBoothNumber",
        "companyKeywords", "isExhibitor", "visited", "bookmarked"};
    private final BoothDataStore store = new BoothDataStore(RuntimeEnvironment.getApplication());
    private ActivityController<ExhibitorMapActivity> controller = null;
    private ExhibitorMapActivity activity = null;

    private void save(String... cells) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < cells.length; i++) {
            values.put(COLUMNS[i], cells[i]);
        }
        store.saveBooth(new BoothData(values));
    }

    @Before
    public void saveBooths() {
        save("1", "2018", "Zeta", "10", "Food, Tools", "1");
        save("2", "2018", "alpha", "2", "Tools", "1", "1", "0");
        save("3", "2018", "Beta", "0", "Books", "1", "0", "1");
        save("4", "2018", "Gamma", "", "Food", "1");
        save("5", "2018", "Delta", "3", "Secret", "0");
        save("6", "2018", "", "7", "Food", "1");
        save("7", "2019", "Other", "1", "Other", "1");
    }

    @After
    public void end() {
        controller.destroy();
    }

    private void start(Intent intent) {
        if (controller != null) {
            controller.destroy();
        }
        controller = Robolectric.buildActivity(ExhibitorMapActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> rows() {
        ListView list = activity.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(list.getItemAtPosition(i).toString());
        }
        return rows;
    }

    private boolean shown(int frame) {
        return ((ViewGroup) activity.findViewById(frame)).getChildAt(0).isShown();
    }

    private void type(String text) {
        activity.<EditText>findViewById(R.id.search_box).setText(text);
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void assertIcon(int color, ImageView icon) throws InterruptedException {
        for (int i = 0; i < 40 && !(icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(16, 16) == color); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(color, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(16, 16));
    }

    @Test
    public void opensOnTheFrameThatTheIntentAndSettingsName() {
        start(null);
        assertTrue(shown(R.id.exhibitor_hub_frame));
        assertFalse(shown(R.id.exhibitor_list_frame));
        assertNull(ShadowToast.getLatestToast());
        start(new Intent().putExtra("showMapExtra", true));
        assertTrue(shown(R.id.exhibitor_map_frame));
        start(new Intent().putExtra("boothId", "1"));
        assertEquals("Zeta", activity.<TextView>findViewById(R.id.display_name).getText().toString());

        RuntimeEnvironment.getApplication().getSharedPreferences("event", 0).edit()
                .putString("config", "{\"eventId\": \"2020\", \"noExHub\": true}").commit();
        start(null);
        assertEquals(View.GONE, activity.findViewById(R.id.secondary_menu).getVisibility());
        assertTrue(shown(R.id.exhibitor_list_frame));
        assertEquals("Event Information is still being downloaded.  Please be patient.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hubMenuItemsShowTheirOrderings() throws InterruptedException {
        start(null);
        LinearLayout item = (LinearLayout) activity.<ViewGroup>findViewById(R.id.secondary_menu_icons).getChildAt(2);
        assertEquals("Categories", ((TextView) item.getChildAt(1)).getText().toString());
        assertIcon(0xFF009688, (ImageView) item.getChildAt(0));
        item.performClick();
        idle();
        assertTrue(shown(R.id.exhibitor_list_frame));
        assertEquals(List.of("Books", "Food", "Tools"), rows());
        type("O");
        assertEquals(List.of("Books", "Food", "Tools"), rows());
        type("t");
        assertEquals(List.of("Tools"), rows());

        activity.<ListView>findViewById(R.id.list).performItemClick(null, 0, 0);
        idle();
        assertEquals(List.of("2  alpha", "10  Zeta"), rows());
        assertEquals("Tools", activity.<TextView>findViewById(R.id.header).getText().toString());
        activity.onSecondaryMenuClick("62");
        idle();
        assertEquals(List.of("2  alpha", "10  Zeta"), rows());
        activity.onSecondaryMenuClick("56");
        idle();
        assertEquals(List.of("2  alpha", "0  Beta", "  Gamma", "10  Zeta"), rows());
        activity.onSecondaryMenuClick("60");
        idle();
        assertTrue(shown(R.id.exhibitor_hub_frame));
    }

    @Test
    public void nameOrderIsSearchedAndFiltered() throws InterruptedException {
        start(null);
        activity.onSecondaryMenuClick("56");
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
        type("tools");
        assertEquals(List.of("2  alpha", "10  Zeta"), rows());
        type("10");
        assertEquals(List.of("10  Zeta"), rows());
        type("");
        ImageView visited = activity.findViewById(R.id.visited_filter);
        click(R.id.visited_filter);
        assertEquals(List.of("2  alpha"), rows());
        assertIcon(0xFF2EA043, visited);
        click(R.id.visited_filter);
        assertEquals(4, rows().size());
        assertIcon(0xFF9E9E9E, visited);
        click(R.id.bookmark_filter);
        assertEquals(List.of("0  Beta"), rows());
        click(R.id.bookmark_filter);
        assertEquals(4, rows().size());
    }

    @Test
    public void recreationShowsTheSavedFrameOrderingAndCategory() {
        start(null);
        activity.onSecondaryMenuClick("58");
        idle();
        activity.<ListView>findViewById(R.id.list).performItemClick(null, 1, 0);
        idle();
        controller.recreate();
        activity = controller.get();
        idle();
        assertTrue(shown(R.id.exhibitor_list_frame));
        assertFalse(shown(R.id.exhibitor_hub_frame));
        assertEquals(List.of("  Gamma", "10  Zeta"), rows());
    }

    @Test
    public void aBoothOpensIsSharedMarkedAndLeft() {
        start(null);
        activity.onSecondaryMenuClick("56");
        idle();
        activity.<ListView>findViewById(R.id.list).performItemClick(null, 3, 0);
        idle();
        assertTrue(shown(R.id.exhibitor_display_frame));
        assertEquals("Food, Tools", activity.<TextView>findViewById(R.id.display_categories).getText().toString());
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.share).isVisible());
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Zeta, booth 10", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.display_visited);
        click(R.id.display_bookmarked);
        QueryParams params = new QueryParams();
        params.equal("boothID", "1");
        assertTrue(store.getBooth(params).getVisited() && store.getBooth(params).getBookmarked());
        activity.onBackPressed();
        idle();
        assertTrue(shown(R.id.exhibitor_list_frame));
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.share).isVisible());
        BoothData row = (BoothData) activity.<ListView>findViewById(R.id.list).getItemAtPosition(3);
        assertTrue(row.getVisited() && row.getBookmarked());
        click(R.id.visited_filter);
        assertEquals(List.of("2  alpha", "10  Zeta"), rows());
    }

    @Test
    public void mapAndReloadEventsShowTheMap() {
        start(null);
        EventBus.getDefault().post(new MapRequested());
        idle();
        assertTrue(shown(R.id.exhibitor_map_frame));
        activity.<ListView>findViewById(R.id.map_booths).performItemClick(null, 0, 0);
        idle();
        assertEquals("alpha", activity.<TextView>findViewById(R.id.display_name).getText().toString());
        EventBus.getDefault().post(new DisplayRefreshRequested());
        idle();
        assertTrue(shown(R.id.exhibitor_map_frame));
        assertFalse(shown(R.id.exhibitor_display_frame));

        save("8", "2018", "Aaron", "1", "New", "1");
        activity.onSecondaryMenuClick("56");
        idle();
        EventBus.getDefault().post(new ListRefreshRequested());
        idle();
        assertTrue(shown(R.id.exhibitor_map_frame));
        assertEquals("1  Aaron", rows().get(0));
    }
}
