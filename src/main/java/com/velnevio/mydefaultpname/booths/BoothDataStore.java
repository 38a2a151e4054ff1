/*
 * Keeps booths in one SQLite table keyed by booth id and event id, and runs QueryParams against
 * it. Each result row is copied into a BoothData. getBooth takes the first of these, and saveBooth
 * writes a booth back over the row with the same key. getCategories returns a sorted list of
 * distinct categories from exhibitor rows.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velnevio.mydefaultpname.query.QueryParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/** The booths; companyKeywords holds a booth's categories, separated by commas. */
public class BoothDataStore extends SQLiteOpenHelper {

    public static final String[] SEARCH_COLUMNS = {"companyName", "companyBoothNumber", "companyKeywords"};
    private static final String TABLE = "booths";

    public BoothDataStore(Context context) {
        super(context, "booths.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (boothID TEXT, appEventID TEXT, companyName TEXT,"
                + " companyBoothNumber TEXT, companyKeywords TEXT, companyLogo TEXT, isExhibitor INTEGER,"
                + " visited INTEGER, bookmarked INTEGER, PRIMARY KEY (boothID, appEventID))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<BoothData> getBooths(QueryParams params) {
        List<BoothData> booths = new ArrayList<>();
        // No ordering is requested, so SQLite decides which row getBooth sees first;
        // try-with-resources closes the cursor even if reading fails.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, params.getSelection(), params.getArgs(),
                null, null, null)) {
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                booths.add(new BoothData(values));
            }
        }
        return booths;
    }

    public BoothData getBooth(QueryParams params) {
        List<BoothData> booths = getBooths(params);
        return booths.isEmpty() ? null : booths.get(0);
    }

    public List<String> getCategories(QueryParams params, CharSequence chars) {
        // Adds to the caller's params, so that object keeps these two extra conditions.
        params.equal("isExhibitor", "1");
        params.notEqual("companyKeywords", "");
        // Lowercased once; a null or empty search matches every category because contains("") is
        // true.
        String search = chars == null ? "" : chars.toString().toLowerCase(Locale.ROOT);
        // The case-insensitive order also drops entries that differ only in case, keeping the
        // first spelling seen.
        TreeSet<String> categories = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (BoothData booth : getBooths(params)) {
            // Splits on commas with any surrounding spaces; for example, "Food , ,Drink" gives
            // "Food", "" and "Drink", and the empty piece is skipped.
            for (String category : booth.getCompanyKeywords().trim().split("\\s*,\\s*")) {
                if (!category.isEmpty() && category.toLowerCase(Locale.ROOT).contains(search)) {
                    categories.add(category);
                }
            }
        }
        return new ArrayList<>(categories);
    }

    public void saveBooth(BoothData booth) {
        // CONFLICT_REPLACE swaps out the whole row with the same booth and event id, so the values
        // must hold every column to keep.
        getWritableDatabase().insertWithOnConflict(TABLE, null, booth.values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
