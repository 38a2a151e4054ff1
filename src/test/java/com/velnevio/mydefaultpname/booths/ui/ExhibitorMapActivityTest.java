/*
 * Drives ExhibitorMapActivity under Robolectric through its frames, orderings, search, filters and
 * bus events, checking what each step shows. Before each test the store is seeded from the same
 * file ExhibitorStart reads, so expected rows depend on that data. start builds a fresh activity,
 * and each interaction helper idles the main looper so posted work has run before the asserts.
 */
package com.velnevio.mydefaultpname.booths.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.velnevio.aclp2018.R;
import com.velnevio.mydefaultpname.ExhibitorStart;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorEvents.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives drawables real pixels, which color samples.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExhibitorMapActivityTest {

    /**
     * Set by start; end destroys it without a null check, so every test must call start first.
     */
    private ActivityController<ExhibitorMapActivity> controller = null;
    private ExhibitorMapActivity activity = null;

    @Before
    public void load() throws Exception {
        ExhibitorStart.load(RuntimeEnvironment.getApplication());
    }

    @After
    public void end() {
        controller.destroy();
    }

    /**
     * Destroys any earlier activity so a test that restarts leaves one live instance; a null
     * intent gives no extras.
     */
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

    private void menu(String tag) {
        activity.onSecondaryMenuClick(tag);
        idle();
    }

    /**
     * Passes a null view and id 0, so only the position reaches the item-click listener.
     */
    private void tap(int list, int position) {
        activity.<ListView>findViewById(list).performItemClick(null, position, 0);
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Replaces the whole search text, so an empty string clears the query.
     */
    private void type(String text) {
        activity.<EditText>findViewById(R.id.search_box).setText(text);
        idle();
    }

    private String text(int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    /**
     * Joins each row's booth id, or the row's toString for non-booth rows such as categories, with
     * spaces: booths 102 and 107 give "102 107".
     */
    private String rows() {
        ListView list = activity.findViewById(R.id.list);
        String rows = "";
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            rows += " " + (row instanceof BoothData ? ((BoothData) row).getBoothID() : row);
        }
        return rows.trim();
    }

    /**
     * Checks the frame's first child, so the frame must already hold a view; isShown also needs
     * every ancestor visible.
     */
    private boolean shown(int frame) {
        return ((ViewGroup) activity.findViewById(frame)).getChildAt(0).isShown();
    }

    /**
     * Waits half a second and idles so a late-set icon is in place, then reads the ARGB pixel at
     * (16, 16); a drawable that is not a BitmapDrawable fails the cast.
     */
    private int color(ImageView icon) throws InterruptedException {
        Thread.sleep(500);
        idle();
        return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(16, 16);
    }

    @Test
    public void opensOnTheFrameThatTheIntentAndSettingsName() {
        // With no intent the hub opens with no toast; showMapExtra picks the map frame and boothId
        // opens that booth's details.
        start(null);
        assertTrue(shown(R.id.exhibitor_hub_frame));
        assertNull(ShadowToast.getLatestToast());
        start(new Intent().putExtra("showMapExtra", true));
        assertTrue(shown(R.id.exhibitor_map_frame));
        start(new Intent().putExtra("boothId", "108"));
        assertEquals("Initech Software", text(R.id.display_name));

        // commit writes synchronously so the next start reads noExHub, which hides the secondary
        // menu, opens the list frame and shows a toast.
        RuntimeEnvironment.getApplication().getSharedPreferences("event", 0).edit()
                .putString("config", "{\"eventId\": \"2020\", \"noExHub\": true}").commit();
        start(null);
        assertEquals(View.GONE, activity.findViewById(R.id.secondary_menu).getVisibility());
        assertTrue(shown(R.id.exhibitor_list_frame));
        assertNotNull(ShadowToast.getLatestToast());
        EventBus.getDefault().post(new ListRefreshRequested());
        idle();
        assertTrue(shown(R.id.exhibitor_map_frame));
    }

    @Test
    public void hubMenuItemsShowTheirOrderings() throws InterruptedException {
        start(null);
        // Third secondary-menu entry: child 0 is its icon, child 1 its label.
        ViewGroup item = (ViewGroup) activity.<ViewGroup>findViewById(R.id.secondary_menu_icons).getChildAt(2);
        assertEquals("Categories", ((TextView) item.getChildAt(1)).getText().toString());
        assertEquals(0xFF009688, color((ImageView) item.getChildAt(0)));
        item.performClick();
        idle();
        assertTrue(shown(R.id.exhibitor_list_frame));
        assertEquals("Beverages Books Food Garden Hardware Software Textiles Tools", rows());
        // Search ignores case: "OO" keeps Books, Food and Tools.
        type("OO");
        assertEquals("Books Food Tools", rows());
        // Position 2 of the filtered list is Tools, whose booths are 102 and 107.
        tap(R.id.list, 2);
        assertEquals("102 107", rows());
        assertEquals("Tools", text(R.id.header));
        // Tags "62" and "56" each give a different booth order; "60" returns to the hub.
        menu("62");
        assertEquals("102 104 101 108 103", rows());
        menu("56");
        assertEquals("102 103 104 105 107 108 101", rows());
        menu("60");
        assertTrue(shown(R.id.exhibitor_hub_frame));
    }

    @Test
    public void nameOrderIsSearchedAndFiltered() throws InterruptedException {
        start(null);
        menu("56");
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
        // Search narrows as typed; the empty string restores all rows before the filters run.
        type("ar");
        assertEquals("102 103 107 108", rows());
        type("21");
        assertEquals("108", rows());
        type("");
        // Each filter toggles: the first click keeps only visited booths and tints the icon green,
        // the second restores grey; the bookmark filter then shows the full seven rows once
        // cleared.
        click(R.id.visited_filter);
        assertEquals("102", rows());
        assertEquals(0xFF2EA043, color(activity.findViewById(R.id.visited_filter)));
        click(R.id.visited_filter);
        assertEquals(0xFF9E9E9E, color(activity.findViewById(R.id.visited_filter)));
        click(R.id.bookmark_filter);
        assertEquals("103", rows());
        click(R.id.bookmark_filter);
        assertEquals(7, rows().split(" ").length);
    }

    @Test
    public void recreationShowsTheSavedFrameOrderingAndCategory() {
        start(null);
        menu("58");
        tap(R.id.list, 7);
        // recreate makes a new instance, so activity is re-read before checking that frame and
        // category (rows 102 and 107) survived.
        controller.recreate();
        activity = controller.get();
        idle();
        assertTrue(shown(R.id.exhibitor_list_frame));
        assertEquals("102 107", rows());
    }

    @Test
    public void aBoothOpensIsSharedMarkedAndLeft() {
        start(null);
        menu("56");
        tap(R.id.list, 2);
        assertTrue(shown(R.id.exhibitor_display_frame));
        assertEquals("Beverages", text(R.id.display_categories));
        // Share shows only while a booth is displayed; its chooser wraps an intent whose text
        // holds name and booth number.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.share).isVisible());
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Contoso Coffee, booth 10",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // Booth 104 at position 2 gets marked visited, joining the seeded visited 102, so the
        // visited filter then lists "102 104".
        click(R.id.display_visited);
        click(R.id.display_bookmarked);
        activity.onBackPressed();
        idle();
        assertTrue(shown(R.id.exhibitor_list_frame));
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.share).isVisible());
        BoothData row = (BoothData) activity.<ListView>findViewById(R.id.list).getItemAtPosition(2);
        assertTrue(row.getVisited() && row.getBookmarked());
        click(R.id.visited_filter);
        assertEquals("102 104", rows());
    }

    @Test
    public void mapAndReloadEventsShowTheMap() {
        start(null);
        EventBus.getDefault().post(new MapRequested());
        idle();
        assertTrue(shown(R.id.exhibitor_map_frame));
        // The first map booth is Acme Tools; a display refresh event returns to the map.
        tap(R.id.map_booths, 0);
        assertEquals("Acme Tools", text(R.id.display_name));
        EventBus.getDefault().post(new DisplayRefreshRequested());
        idle();
        assertTrue(shown(R.id.exhibitor_map_frame));

        // A list refresh keeps the map frame but gives the booth list a new adapter, checked by
        // identity.
        Adapter booths = activity.<ListView>findViewById(R.id.map_booths).getAdapter();
        EventBus.getDefault().post(new ListRefreshRequested());
        idle();
        assertTrue(shown(R.id.exhibitor_map_frame));
        assertNotSame(booths, activity.<ListView>findViewById(R.id.map_booths).getAdapter());
    }
}
