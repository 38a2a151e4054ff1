/*
 * Shows category strings one per row, using the platform's built-in single-line text layout.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<String> {

    public CategoryAdapter(Context context, List<String> categories) {
        super(context, android.R.layout.simple_list_item_1, categories);
    }
}
