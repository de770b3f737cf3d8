/*
 * Checks the filter table and, if it finds a usable entry, creates MainFilterSvc with
 * WebViewActivity$211$1 as its listener; any query failure counts as no filter.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.main.MainFilterSvc;

/**
 * Creates MainFilterSvc only when webBody exists and a filter row with _use = "1" has a
 * non-empty _path.
 */
class WebViewActivity$211 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$211(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        if (activity.webBody != null) {
            Context context = activity.appContext;
            boolean hasFilter = false;
            // Without appContext the table is not read and no service is created.
            if (context != null) {
                // Look for any filter entry in use with a non-empty path
                String[] columns = {"_path"};
                String[] args = {"1"};
                Cursor cursor = null;
                try {
                    // Selects only _path from rows whose _use equals "1".
                    cursor = DbUtil.query(DbBookFilter.getInstance(context).getWritableDatabase(), "DbBookFilter_table",
                            columns, "_use=?", args, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex("_path");
                        do {
                            // Stops at the first non-empty path: with paths "" then "a", the first
                            // row is skipped and the second sets hasFilter.
                            if (!TextUtils.isEmpty(cursor.getString(index))) {
                                hasFilter = true;
                                break;
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    // treated as no filter
                }
                // Closed outside the try, so a cursor opened before an exception in the loop is
                // still closed.
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (hasFilter) {
                activity.filterSvc = new MainFilterSvc(activity.appContext, new WebViewActivity$211$1(this));
            }
        }
    }
}
