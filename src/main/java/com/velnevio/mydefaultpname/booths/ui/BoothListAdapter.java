/*
 * Fills booth rows with the company name, plus the booth number, logo, visited mark and bookmark
 * mark as the two display flags and the booth's own state allow. Rows may be recycled, so each
 * call sets every view, including the ones it hides.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.aclp2018.R;
import com.velnevio.mydefaultpname.base.Conference;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataStore;
import com.velnevio.mydefaultpname.utils.AppImageLoader;

import java.util.List;

public class BoothListAdapter extends ArrayAdapter<BoothData> {

    private final AppImageLoader imageLoader;
    private final boolean showExBooths;
    private final boolean hideExLogos;

    public BoothListAdapter(Context context, List<BoothData> booths, BoothDataStore store, int orderingState,
            AppImageLoader imageLoader, boolean showExBooths, boolean hideExLogos, Conference conference,
            int sortingMode) {
        super(context, R.layout.booth_row, booths);
        this.imageLoader = imageLoader;
        this.showExBooths = showExBooths;
        this.hideExLogos = hideExLogos;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row still shows the previous booth's values until the steps below overwrite
        // them.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.booth_row, parent, false);
        }
        BoothData booth = getItem(position);
        ((TextView) row.findViewById(R.id.booth_name)).setText(booth.getCompanyName());
        TextView number = row.findViewById(R.id.booth_number);
        number.setText(booth.getCompanyBoothNumber());
        // showExBooths only hides the number; the text is set either way.
        number.setVisibility(showExBooths ? View.VISIBLE : View.GONE);
        // With hideExLogos set, the logo is both hidden and left unloaded.
        row.findViewById(R.id.booth_logo).setVisibility(hideExLogos ? View.GONE : View.VISIBLE);
        if (!hideExLogos) {
            imageLoader.displayImage(row.findViewById(R.id.booth_logo), booth.getCompanyLogo());
        }
        // For example, visited 1 and bookmarked 0 show only the visited mark.
        row.findViewById(R.id.booth_visited).setVisibility(booth.getVisited() ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.booth_bookmarked).setVisibility(booth.getBookmarked() ? View.VISIBLE : View.GONE);
        return row;
    }
}
