/*
 * Reads the stored "_path" values of seven book tables into the matching DataBook list singletons,
 * then clears the activity's book flags and posts a follow-up to the main view. The activity's
 * mBookLoading flag is shared state: it selects whether loading happens at all and acts as a
 * cancel signal. That signal is checked between tables, after each read and inside the cursor
 * loop. The tables are handled in a fixed order: Ads, Over, Pop, Link, Java, Tmem, Trans.
 * onBookLoaded runs only when the last table is reached without a cancel being seen.
 */
package com.mycompany.app.web;

import android.database.Cursor;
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

    /**
     * Keeps only the activity; every flag, context and list it touches is reached through that
     * reference.
     */
    class WebViewActivity$640 implements Runnable {
        public final WebViewActivity activity;

        public WebViewActivity$640(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            WebViewActivity act = this.activity;
            // When mBookLoading was already false before this ran, no table is read, but the flags
            // below are still reset.
            if (act.mBookLoading) {
                loadBooks(act);
            }
            // Both flags are cleared on every path that reaches here, whether the load completed,
            // was cancelled part way or was skipped.
            act.mBookLoading = false;
            act.mBookPending = false;
            View view = act.mainView;
            // Without a main view the follow-up is dropped, though the flags above are already
            // reset.
            if (view == null) {
                return;
            }
            // View.post queues the follow-up on the view's UI thread message queue instead of
            // running it here.
            view.post(new WebViewActivity$640$1(this));
        }

        // Fills every book list that is still empty from its table, stopping as soon as loading is cancelled
        private static void loadBooks(WebViewActivity act) {
            DataBookAds ads = DataBookAds.getInstance(act.context);
            // A list that already has entries is kept and its table is not queried; only a null or
            // empty list is reloaded, so an empty table is queried again on every run.
            if (ads.keyList == null || ads.keyList.isEmpty()) {
                ArrayList<String> list = new ArrayList<>();
                // Declared outside the try so the cursor can still be closed when the query or the
                // read throws.
                Cursor cursor = null;
                try {
                    // Only the "_path" column is requested, with no selection, so every row of the
                    // table is read.
                    cursor = DbUtil.query(DbBookAds.getInstance(act.context).getWritableDatabase(),
                            "DbBookAds_table", new String[] {"_path"}, null, null, null);
                    // Any exception here is swallowed; rows read before the failure stay in the
                    // list, and that partial list is still stored below if loading was not
                    // cancelled.
                    readPaths(act, cursor, list);
                } catch (Exception e) {
                }
                if (cursor != null) {
                    cursor.close();
                }
                // A cancel seen after reading discards the list, so a half-read table never
                // replaces the stored one.
                if (!act.mBookLoading) {
                    return;
                }
                DataBookAds.getInstance(act.context).keyList = list;
            }
            // Checked again outside the block so a table whose list was already filled still lets
            // a cancel stop before the next table is queried.
            if (!act.mBookLoading) {
                return;
            }

            // The Over, Pop, Link, Java, Tmem and Trans blocks below repeat the Ads steps exactly,
            // each against its own table and singleton.
            DataBookOver over = DataBookOver.getInstance(act.context);
            if (over.keyList == null || over.keyList.isEmpty()) {
                ArrayList<String> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = DbUtil.query(DbBookOver.getInstance(act.context).getWritableDatabase(),
                            "DbBookOver_table", new String[] {"_path"}, null, null, null);
                    readPaths(act, cursor, list);
                } catch (Exception e) {
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (!act.mBookLoading) {
                    return;
                }
                DataBookOver.getInstance(act.context).keyList = list;
            }
            if (!act.mBookLoading) {
                return;
            }

            DataBookPop pop = DataBookPop.getInstance(act.context);
            if (pop.keyList == null || pop.keyList.isEmpty()) {
                ArrayList<String> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = DbUtil.query(DbBookPop.getInstance(act.context).getWritableDatabase(),
                            "DbBookPop_table", new String[] {"_path"}, null, null, null);
                    readPaths(act, cursor, list);
                } catch (Exception e) {
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (!act.mBookLoading) {
                    return;
                }
                DataBookPop.getInstance(act.context).keyList = list;
            }
            if (!act.mBookLoading) {
                return;
            }

            DataBookLink link = DataBookLink.getInstance(act.context);
            if (link.keyList == null || link.keyList.isEmpty()) {
                ArrayList<String> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = DbUtil.query(DbBookLink.getInstance(act.context).getWritableDatabase(),
                            "DbBookLink_table", new String[] {"_path"}, null, null, null);
                    readPaths(act, cursor, list);
                } catch (Exception e) {
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (!act.mBookLoading) {
                    return;
                }
                DataBookLink.getInstance(act.context).keyList = list;
            }
            if (!act.mBookLoading) {
                return;
            }

            DataBookJava java = DataBookJava.getInstance(act.context);
            if (java.keyList == null || java.keyList.isEmpty()) {
                ArrayList<String> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = DbUtil.query(DbBookJava.getInstance(act.context).getWritableDatabase(),
                            "DbBookJava_table", new String[] {"_path"}, null, null, null);
                    readPaths(act, cursor, list);
                } catch (Exception e) {
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (!act.mBookLoading) {
                    return;
                }
                DataBookJava.getInstance(act.context).keyList = list;
            }
            if (!act.mBookLoading) {
                return;
            }

            DataBookTmem tmem = DataBookTmem.getInstance(act.context);
            if (tmem.keyList == null || tmem.keyList.isEmpty()) {
                ArrayList<String> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = DbUtil.query(DbBookTmem.getInstance(act.context).getWritableDatabase(),
                            "DbBookTmem_table", new String[] {"_path"}, null, null, null);
                    readPaths(act, cursor, list);
                } catch (Exception e) {
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (!act.mBookLoading) {
                    return;
                }
                DataBookTmem.getInstance(act.context).keyList = list;
            }
            if (!act.mBookLoading) {
                return;
            }

            DataBookTrans trans = DataBookTrans.getInstance(act.context);
            if (trans.keyList == null || trans.keyList.isEmpty()) {
                ArrayList<String> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = DbUtil.query(DbBookTrans.getInstance(act.context).getWritableDatabase(),
                            "DbBookTrans_table", new String[] {"_path"}, null, null, null);
                    readPaths(act, cursor, list);
                } catch (Exception e) {
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (!act.mBookLoading) {
                    return;
                }
                DataBookTrans.getInstance(act.context).keyList = list;
            }
            // No cancel check sits between storing the Trans list and this call, so a cancel that
            // arrives during that final step is not seen here.
            act.onBookLoaded();
        }

        /**
         * Appends each non-empty "_path" value in cursor order and leaves the list untouched when
         * the cursor is null or has no rows.
         */
        private static void readPaths(WebViewActivity act, Cursor cursor, ArrayList<String> list) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            // The column index is looked up once; "_path" is the only column requested in the
            // projection.
            int index = cursor.getColumnIndex("_path");
            do {
                String path = cursor.getString(index);
                if (!TextUtils.isEmpty(path)) {
                    list.add(path);
                }
            } while (act.mBookLoading && cursor.moveToNext());
        }
    }
