/*
 * Seeds the booth store from a tab-separated file, then renders the exhibitor map screen to a PNG,
 * with JVM system properties choosing what is shown. load takes the first row as column names and
 * saves one BoothData per later row. start calls load, builds the activity from an intent made
 * from the boothId and showMapExtra properties, optionally opens a menu tag, lets the main looper
 * run for about two seconds, then draws the window into a bitmap.
 */
package com.velnevio.mydefaultpname;

import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.velnevio.mydefaultpname.booths.*;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;

import java.io.*;
import java.nio.file.*;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

/** The host's part: stores the event download's data, opens the screen and saves it; see README. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExhibitorStart {

    /**
     * The activity test also calls this before each case; each value goes into ContentValues as a
     * string under its header name.
     */
    public static void load(Context app) throws IOException {
        List<String> lines = Files.readAllLines(Path.of("stubs/exhibitors.tsv"));
        String[] columns = lines.get(0).split("\t");
        BoothDataStore store = new BoothDataStore(app);
        for (String line : lines.subList(1, lines.size())) {
            // The limit -1 keeps trailing empty cells so a row ending in blanks still lines up
            // with the headers; a row with fewer cells than headers throws
            // ArrayIndexOutOfBoundsException.
            String[] cells = line.split("\t", -1);
            ContentValues values = new ContentValues();
            for (int i = 0; i < columns.length; i++) {
                values.put(columns[i], cells[i]);
            }
            store.saveBooth(new BoothData(values));
        }
    }

    @Test
    public void start() throws Exception {
        load(RuntimeEnvironment.getApplication());
        // A missing boothId property puts a null extra; Boolean.getBoolean is true only when the
        // showMapExtra property equals "true", ignoring case.
        Intent intent = new Intent().putExtra("boothId", System.getProperty("boothId"))
                .putExtra("showMapExtra", Boolean.getBoolean("showMapExtra"));
        var controller = Robolectric.buildActivity(ExhibitorMapActivity.class, intent).setup();
        if (System.getProperty("menu") != null) {
            controller.get().onSecondaryMenuClick(System.getProperty("menu"));
        }
        // Twenty rounds of a 100 ms sleep plus a looper idle give delayed main-thread work time to
        // run before the capture.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = controller.get().getWindow().getDecorView();
        // Bitmap.createBitmap throws if the decor view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality 100 has no effect; the target directory must already
        // exist or the stream cannot open.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
        controller.destroy();
    }
}
