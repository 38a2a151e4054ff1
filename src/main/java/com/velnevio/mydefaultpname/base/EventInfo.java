/*
 * Tells whether exhibitor data for one event is in the local booth database by looking for any
 * booth row with that event id and isExhibitor equal to 1.
 */
package com.velnevio.mydefaultpname.base;

import android.content.Context;

import com.velnevio.mydefaultpname.booths.BoothDataStore;
import com.velnevio.mydefaultpname.query.QueryParams;

public class EventInfo {

    private final Context context;
    private final String eventId;

    EventInfo(Context context, String eventId) {
        this.context = context;
        this.eventId = eventId;
    }

    public boolean isExhibitorsDownloaded() {
        QueryParams params = new QueryParams();
        params.equal("appEventID", eventId);
        params.equal("isExhibitor", "1");
        return new BoothDataStore(context).getBooth(params) != null;
    }
}
