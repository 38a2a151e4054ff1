/*
 * Sends a booth's share text as plain text through the system app chooser, so the user picks the
 * receiving app.
 */
package com.velnevio.mydefaultpname.navigation;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.booths.BoothShareable;

public final class Navigator {

    public static void share(Activity activity, BoothShareable shareable) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareable.getText());
        activity.startActivity(Intent.createChooser(send, null));
    }
}
