/*
 * Builds the text for sharing the user filter paths. It reads every row of the DbBookUser_table
 * table and joins the non-empty "_path" values, one per line. The result is stored in the list
 * view's savedTitle: null when the context is null, no path is found or the query fails. The
 * runnable then posts FilterPathApplier to expandView to share the text. If expandView is null,
 * nothing is posted.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookUser;

class FilterPathLoader implements Runnable {
    public final MainListView listView;

    public FilterPathLoader(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        MainListView v = listView;
        Context context = v.context;
        String paths = null;
        if (context != null) {
            // Joins every stored user path, one per line
            StringBuilder builder = null;
            Cursor cursor = null;
            try {
                cursor = DbUtil.query(DbBookUser.getInstance(context).getWritableDatabase(), "DbBookUser_table",
                        null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_path");
                    do {
                        // Trace: rows "a", "" and "b" give "a\nb". The builder is created only for
                        // the first non-empty path, so no leading newline is written.
                        String path = cursor.getString(index);
                        if (!TextUtils.isEmpty(path)) {
                            if (builder == null) {
                                builder = new StringBuilder();
                            } else {
                                builder.append("\n");
                            }
                            builder.append(path);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cursor is closed outside the try block, so it is closed whether the loop
            // finished or failed.
            if (cursor != null) {
                cursor.close();
            }
            if (builder != null) {
                paths = builder.toString();
            }
        }
        v.savedTitle = paths;
        if (v.expandView == null) return;
        v.expandView.post(new FilterPathApplier(this));
    }
}
