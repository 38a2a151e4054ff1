package com.velnevio.mydefaultpname.booths.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.velnevio.aclp2018.R;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorMapActivityTest {

    private ActivityController<ExhibitorMapActivity> controller;

    private static void save(String id, String name, String number, String keywords, int exhibitor) {
        ContentValues values = new ContentValues();
        values.put("boothID", id);
        values.put("appEventID", "2018");
        values.put("companyName", name);
        values.put("companyBoothNumber", number);
        values.put("companyKeywords", keywords);
        values.put("isExhibitor", exhibitor);
        new BoothDataStore(RuntimeEnvironment.getApplication()).saveBooth(new BoothData(values));
    }

    @Before
    public void saveBooths() {
        save("1", "Zeta", "10", "Food, Tools", 1);
        save("2", "alpha", "2", "Tools", 1);
        save("3", "Beta", "0", "Books", 1);
    }

    @After
    public void end() {
        controller.destroy();
    }

    private ExhibitorMapActivity start(Intent intent) {
        controller = Robolectric.buildActivity(ExhibitorMapActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private List<String> rows() {
        ListView list = controller.get().findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return rows;
    }

    @Test
    public void opensOnTheHub() {
        ExhibitorMapActivity activity = start(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exhibitor_hub_frame).getVisibility());
        assertEquals(List.of("2  alpha", "0  Beta", "10  Zeta"), rows());
    }
}
