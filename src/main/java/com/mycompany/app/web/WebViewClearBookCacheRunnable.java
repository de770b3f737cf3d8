/*
 * Fills the in-memory path lists of seven book data singletons from the _path column of their
 * matching SQLite tables, then posts a refresh onto the activity's coordinator view. Any list that
 * is already non-empty is skipped. The stages run in a fixed order (ads, over, pop, link, java,
 * tmem, trans). Each stage checks the shared activity.bookLoading flag between rows and between
 * stages, so clearing that flag elsewhere stops the pass early. Whether it finishes or stops,
 * run() clears bookLoading and hands control to WebViewRefreshRunnable, which applies the lists on
 * the view's thread.
 */
package com.mycompany.app.web;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.data.book.DataBookAds;
import com.mycompany.app.data.book.DataBookJava;
import com.mycompany.app.data.book.DataBookLink;
import com.mycompany.app.data.book.DataBookOver;
import com.mycompany.app.data.book.DataBookPop;
import com.mycompany.app.data.book.DataBookTmem;
import com.mycompany.app.data.book.DataBookTrans;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookAds;
import com.mycompany.app.db.book.DbBookJava;
import com.mycompany.app.db.book.DbBookLink;
import com.mycompany.app.db.book.DbBookOver;
import com.mycompany.app.db.book.DbBookPop;
import com.mycompany.app.db.book.DbBookTmem;
import com.mycompany.app.db.book.DbBookTrans;

import java.util.ArrayList;

// Loads the path lists of the book tables that are not cached yet, then refreshes the page.
class WebViewClearBookCacheRunnable implements Runnable {
    /**
     * Activity whose bookLoading flag, context and webCoord view this runnable reads and writes;
     * WebViewRefreshRunnable later reaches the same instance through its parent field.
     */
    public final WebViewActivity activity;

    public WebViewClearBookCacheRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The body runs at most once, since every path through it ends in a break; the loop serves
        // as a block that any stage can leave early to reach the shared cleanup below. If
        // bookLoading is already false on entry, no table is read at all.
        while (activity.bookLoading) {
            // A list counts as loaded only when it is non-null and holds at least one entry, so a
            // table that gave no usable paths is queried again on every pass. An exception during
            // this check is printed and treated as not loaded.
            DataBookAds adsData = DataBookAds.getInstance(activity.context);
            boolean adsLoaded = false;
            try {
                adsLoaded = adsData.keyList != null && !adsData.keyList.isEmpty();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!adsLoaded) {
                // Rows are collected into a fresh list rather than the singleton's own, so the
                // singleton is only ever assigned a list after reading has stopped.
                ArrayList<String> pathList = new ArrayList<>();
                String[] pathColumn = {"_path"};
                Cursor cursor = null;
                try {
                    // The query asks for just the _path column with no selection, so every row of
                    // the table is read; any exception from opening or querying is caught and
                    // printed, and the paths gathered before it stay in pathList.
                    SQLiteDatabase db = DbBookAds.getInstance(activity.context).getWritableDatabase();
                    cursor = DbUtil.query(db, "DbBookAds_table", pathColumn, null, null, null);
                    // moveToFirst() returns false for an empty table, in which case pathList stays
                    // empty and is still stored below.
                    if (cursor != null && cursor.moveToFirst()) {
                        int pathIdx = cursor.getColumnIndex("_path");
                        // Null or empty paths are skipped, so rows "a", "", null and "b" give the
                        // list [a, b]. The loop condition tests bookLoading before each
                        // moveToNext(), so a cancel stops reading after the current row.
                        do {
                            String path = cursor.getString(pathIdx);
                            if (!TextUtils.isEmpty(path)) {
                                pathList.add(path);
                            }
                        } while (activity.bookLoading && cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Closing after the catch rather than inside the try means the cursor is released
                // on both the normal and the exception path.
                if (cursor != null) {
                    cursor.close();
                }
                // Checked again after the read: if loading was cancelled during it, the possibly
                // partial list is dropped and the singleton keeps its previous value.
                if (!activity.bookLoading) {
                    break;
                }
                // Replaces the singleton's list by reference; a later pass sees it as loaded only
                // if it has at least one entry.
                DataBookAds.getInstance(activity.context).keyList = pathList;
            }
            // Stage boundary check, also reached when the list was already loaded, so a cancel
            // between tables skips every later table.
            if (!activity.bookLoading) {
                break;
            }

            // Each remaining stage repeats the ads stage for its own singleton and table, with the
            // same loaded test, row filter and cancel checks.
            DataBookOver overData = DataBookOver.getInstance(activity.context);
            boolean overLoaded = false;
            try {
                overLoaded = overData.keyList != null && !overData.keyList.isEmpty();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!overLoaded) {
                ArrayList<String> pathList = new ArrayList<>();
                String[] pathColumn = {"_path"};
                Cursor cursor = null;
                try {
                    SQLiteDatabase db = DbBookOver.getInstance(activity.context).getWritableDatabase();
                    cursor = DbUtil.query(db, "DbBookOver_table", pathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int pathIdx = cursor.getColumnIndex("_path");
                        do {
                            String path = cursor.getString(pathIdx);
                            if (!TextUtils.isEmpty(path)) {
                                pathList.add(path);
                            }
                        } while (activity.bookLoading && cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (!activity.bookLoading) {
                    break;
                }
                DataBookOver.getInstance(activity.context).keyList = pathList;
            }
            if (!activity.bookLoading) {
                break;
            }

            DataBookPop popData = DataBookPop.getInstance(activity.context);
            boolean popLoaded = false;
            try {
                popLoaded = popData.keyList != null && !popData.keyList.isEmpty();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!popLoaded) {
                ArrayList<String> pathList = new ArrayList<>();
                String[] pathColumn = {"_path"};
                Cursor cursor = null;
                try {
                    SQLiteDatabase db = DbBookPop.getInstance(activity.context).getWritableDatabase();
                    cursor = DbUtil.query(db, "DbBookPop_table", pathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int pathIdx = cursor.getColumnIndex("_path");
                        do {
                            String path = cursor.getString(pathIdx);
                            if (!TextUtils.isEmpty(path)) {
                                pathList.add(path);
                            }
                        } while (activity.bookLoading && cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (!activity.bookLoading) {
                    break;
                }
                DataBookPop.getInstance(activity.context).keyList = pathList;
            }
            if (!activity.bookLoading) {
                break;
            }

            DataBookLink linkData = DataBookLink.getInstance(activity.context);
            boolean linkLoaded = false;
            try {
                linkLoaded = linkData.keyList != null && !linkData.keyList.isEmpty();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!linkLoaded) {
                ArrayList<String> pathList = new ArrayList<>();
                String[] pathColumn = {"_path"};
                Cursor cursor = null;
                try {
                    SQLiteDatabase db = DbBookLink.getInstance(activity.context).getWritableDatabase();
                    cursor = DbUtil.query(db, "DbBookLink_table", pathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int pathIdx = cursor.getColumnIndex("_path");
                        do {
                            String path = cursor.getString(pathIdx);
                            if (!TextUtils.isEmpty(path)) {
                                pathList.add(path);
                            }
                        } while (activity.bookLoading && cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (!activity.bookLoading) {
                    break;
                }
                DataBookLink.getInstance(activity.context).keyList = pathList;
            }
            if (!activity.bookLoading) {
                break;
            }

            DataBookJava javaData = DataBookJava.getInstance(activity.context);
            boolean javaLoaded = false;
            try {
                javaLoaded = javaData.keyList != null && !javaData.keyList.isEmpty();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!javaLoaded) {
                ArrayList<String> pathList = new ArrayList<>();
                String[] pathColumn = {"_path"};
                Cursor cursor = null;
                try {
                    SQLiteDatabase db = DbBookJava.getInstance(activity.context).getWritableDatabase();
                    cursor = DbUtil.query(db, "DbBookJava_table", pathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int pathIdx = cursor.getColumnIndex("_path");
                        do {
                            String path = cursor.getString(pathIdx);
                            if (!TextUtils.isEmpty(path)) {
                                pathList.add(path);
                            }
                        } while (activity.bookLoading && cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (!activity.bookLoading) {
                    break;
                }
                DataBookJava.getInstance(activity.context).keyList = pathList;
            }
            if (!activity.bookLoading) {
                break;
            }

            DataBookTmem tmemData = DataBookTmem.getInstance(activity.context);
            boolean tmemLoaded = false;
            try {
                tmemLoaded = tmemData.keyList != null && !tmemData.keyList.isEmpty();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!tmemLoaded) {
                ArrayList<String> pathList = new ArrayList<>();
                String[] pathColumn = {"_path"};
                Cursor cursor = null;
                try {
                    SQLiteDatabase db = DbBookTmem.getInstance(activity.context).getWritableDatabase();
                    cursor = DbUtil.query(db, "DbBookTmem_table", pathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int pathIdx = cursor.getColumnIndex("_path");
                        do {
                            String path = cursor.getString(pathIdx);
                            if (!TextUtils.isEmpty(path)) {
                                pathList.add(path);
                            }
                        } while (activity.bookLoading && cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (!activity.bookLoading) {
                    break;
                }
                DataBookTmem.getInstance(activity.context).keyList = pathList;
            }
            if (!activity.bookLoading) {
                break;
            }

            DataBookTrans transData = DataBookTrans.getInstance(activity.context);
            boolean transLoaded = false;
            try {
                transLoaded = transData.keyList != null && !transData.keyList.isEmpty();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!transLoaded) {
                ArrayList<String> pathList = new ArrayList<>();
                String[] pathColumn = {"_path"};
                Cursor cursor = null;
                try {
                    SQLiteDatabase db = DbBookTrans.getInstance(activity.context).getWritableDatabase();
                    cursor = DbUtil.query(db, "DbBookTrans_table", pathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int pathIdx = cursor.getColumnIndex("_path");
                        do {
                            String path = cursor.getString(pathIdx);
                            if (!TextUtils.isEmpty(path)) {
                                pathList.add(path);
                            }
                        } while (activity.bookLoading && cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cursor != null) {
                    cursor.close();
                }
                // The last stage has no break after it, so instead of leaving early it only skips
                // storing the list when loading was cancelled.
                if (activity.bookLoading) {
                    DataBookTrans.getInstance(activity.context).keyList = pathList;
                }
            }
            // Ends the single pass once all seven stages have run.
            break;
        }

        // Cleared on every exit from the loop, finished or cancelled, so other code sees the pass
        // as over before the refresh runs.
        activity.bookLoading = false;
        // Without the coordinator view there is nothing to post to, so the refresh is skipped and
        // the stored lists stay unapplied.
        View view = activity.webCoord;
        if (view == null) {
            return;
        }
        // View.post queues the refresh on the view's UI thread; it is posted even after a cancel,
        // so whichever lists were stored still get applied.
        view.post(new WebViewRefreshRunnable(this));
    }
}
