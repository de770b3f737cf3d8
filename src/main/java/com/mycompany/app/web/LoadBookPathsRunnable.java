/*
 * Fills the in-memory path lists of seven book stores from each store's "_path" column. A store is
 * skipped when its keyList already holds entries. The activity's bookLoading flag is both the
 * start condition and the cancel signal: it is checked before each store, between cursor rows and
 * before each list is published. Clearing it elsewhere stops the work and leaves unpublished lists
 * as they were. When the loading block ends, by completion or cancel, bookLoading is set false and
 * LoadBookPathsRunnable$1 is posted to mainView if that view exists.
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

class LoadBookPathsRunnable implements Runnable
{
    public final WebViewActivity activity;

    public LoadBookPathsRunnable(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        final WebViewActivity activity = this.activity;
        // Each book list that is still empty is read from its table; stops as soon as loading is cancelled.
        load:
        if (activity.bookLoading)
        {
            // getClass throws NullPointerException if getInstance returned null. That throw is
            // outside any try, so it ends run before bookLoading is reset and before the follow-up
            // is posted.
            DataBookAds tmpAds = DataBookAds.getInstance(activity.appContext);
            tmpAds.getClass();
            boolean hasAds = false;
            try
            {
                // This check has its own try: if reading keyList throws, hasAds stays false and
                // the store is reloaded instead of the chain stopping.
                hasAds = tmpAds.keyList != null && !tmpAds.keyList.isEmpty();
            }
            catch (Exception e) { e.printStackTrace(); }
            if (!hasAds)
            {
                // Rows are collected into a new list that is assigned only at the end, so the
                // store's current keyList is not changed while the table is read.
                ArrayList<String> list = new ArrayList<>();
                String[] fields = {"_path"};
                // Declared outside the try so the cursor can still be closed after the catch when
                // the query or the row loop throws.
                Cursor cursor = null;
                try
                {
                    // Reads the _path column of DbBookAds_table through the writable database; a
                    // failure here or in the row loop is caught and logged.
                    cursor = DbUtil.query(
                            DbBookAds.getInstance(activity.appContext).getWritableDatabase(),
                            "DbBookAds_table", fields, null, null, null);
                    // A null cursor or an empty table leaves the list empty, and the empty list is
                    // still published. Because empty counts as missing, the next run queries the
                    // table again.
                    if (cursor != null && cursor.moveToFirst())
                    {
                        int pathIdx = cursor.getColumnIndex("_path");
                        // The loop condition re-checks bookLoading before each further row, so
                        // clearing the flag stops reading in the middle of a table.
                        do
                        {
                            String path = cursor.getString(pathIdx);
                            // Null and empty paths are dropped while duplicates are kept: rows a,
                            // empty, a, b give the list [a, a, b].
                            if (!TextUtils.isEmpty(path))
                                list.add(path);
                        }
                        while (activity.bookLoading && cursor.moveToNext());
                    }
                }
                catch (Exception e) { e.printStackTrace(); }
                // The cursor is null when the query failed or returned nothing, so only an opened
                // cursor is closed, after both normal reading and a caught exception.
                if (cursor != null) cursor.close();
                // Checked again because the row loop may have ended on a cancel. The partial list
                // is discarded and control jumps to the reset at the end, skipping every later
                // store.
                if (!activity.bookLoading) break load;
                // The new list replaces keyList by reference. If an exception was caught mid-loop,
                // the rows read before it are still published.
                DataBookAds.getInstance(activity.appContext).keyList = list;
            }

            // Each later store is nested inside the previous flag check, so a store is reached
            // only if the flag survived every store before it. A store that already had paths is
            // skipped but does not stop the chain.
            if (activity.bookLoading)
            {
                DataBookOver tmpOver = DataBookOver.getInstance(activity.appContext);
                tmpOver.getClass();
                boolean hasOver = false;
                try
                {
                    hasOver = tmpOver.keyList != null && !tmpOver.keyList.isEmpty();
                }
                catch (Exception e) { e.printStackTrace(); }
                // As with ads, a null keyList or a failing check leads to a reload from
                // DbBookOver_table.
                if (!hasOver)
                {
                    ArrayList<String> list = new ArrayList<>();
                    String[] fields = {"_path"};
                    Cursor cursor = null;
                    try
                    {
                        cursor = DbUtil.query(
                                DbBookOver.getInstance(activity.appContext).getWritableDatabase(),
                                "DbBookOver_table", fields, null, null, null);
                        if (cursor != null && cursor.moveToFirst())
                        {
                            int pathIdx = cursor.getColumnIndex("_path");
                            do
                            {
                                String path = cursor.getString(pathIdx);
                                if (!TextUtils.isEmpty(path))
                                    list.add(path);
                            }
                            while (activity.bookLoading && cursor.moveToNext());
                        }
                    }
                    catch (Exception e) { e.printStackTrace(); }
                    if (cursor != null) cursor.close();
                    // A cancel here keeps the ads list already published but leaves over and every
                    // later store untouched.
                    if (!activity.bookLoading) break load;
                    DataBookOver.getInstance(activity.appContext).keyList = list;
                }

                if (activity.bookLoading)
                {
                    DataBookPop tmpPop = DataBookPop.getInstance(activity.appContext);
                    tmpPop.getClass();
                    boolean hasPop = false;
                    try
                    {
                        hasPop = tmpPop.keyList != null && !tmpPop.keyList.isEmpty();
                    }
                    catch (Exception e) { e.printStackTrace(); }
                    if (!hasPop)
                    {
                        ArrayList<String> list = new ArrayList<>();
                        String[] fields = {"_path"};
                        Cursor cursor = null;
                        try
                        {
                            cursor = DbUtil.query(
                                    DbBookPop.getInstance(activity.appContext).getWritableDatabase(),
                                    "DbBookPop_table", fields, null, null, null);
                            if (cursor != null && cursor.moveToFirst())
                            {
                                int pathIdx = cursor.getColumnIndex("_path");
                                do
                                {
                                    String path = cursor.getString(pathIdx);
                                    if (!TextUtils.isEmpty(path))
                                        list.add(path);
                                }
                                while (activity.bookLoading && cursor.moveToNext());
                            }
                        }
                        catch (Exception e) { e.printStackTrace(); }
                        if (cursor != null) cursor.close();
                        if (!activity.bookLoading) break load;
                        // Pop is published only after its cursor is closed and the flag is
                        // re-checked, the same order every store follows.
                        DataBookPop.getInstance(activity.appContext).keyList = list;
                    }

                    if (activity.bookLoading)
                    {
                        DataBookLink tmpLink = DataBookLink.getInstance(activity.appContext);
                        tmpLink.getClass();
                        boolean hasLink = false;
                        try
                        {
                            hasLink = tmpLink.keyList != null && !tmpLink.keyList.isEmpty();
                        }
                        catch (Exception e) { e.printStackTrace(); }
                        if (!hasLink)
                        {
                            ArrayList<String> list = new ArrayList<>();
                            String[] fields = {"_path"};
                            Cursor cursor = null;
                            try
                            {
                                cursor = DbUtil.query(
                                        DbBookLink.getInstance(activity.appContext).getWritableDatabase(),
                                        "DbBookLink_table", fields, null, null, null);
                                if (cursor != null && cursor.moveToFirst())
                                {
                                    int pathIdx = cursor.getColumnIndex("_path");
                                    do
                                    {
                                        String path = cursor.getString(pathIdx);
                                        if (!TextUtils.isEmpty(path))
                                            list.add(path);
                                    }
                                    while (activity.bookLoading && cursor.moveToNext());
                                }
                            }
                            catch (Exception e) { e.printStackTrace(); }
                            if (cursor != null) cursor.close();
                            // A cancel after link has been read still discards the link list; only
                            // stores published before the cancel keep their new lists.
                            if (!activity.bookLoading) break load;
                            DataBookLink.getInstance(activity.appContext).keyList = list;
                        }

                        if (activity.bookLoading)
                        {
                            DataBookJava tmpJava = DataBookJava.getInstance(activity.appContext);
                            tmpJava.getClass();
                            boolean hasJava = false;
                            try
                            {
                                hasJava = tmpJava.keyList != null && !tmpJava.keyList.isEmpty();
                            }
                            catch (Exception e) { e.printStackTrace(); }
                            if (!hasJava)
                            {
                                ArrayList<String> list = new ArrayList<>();
                                String[] fields = {"_path"};
                                Cursor cursor = null;
                                try
                                {
                                    cursor = DbUtil.query(
                                            DbBookJava.getInstance(activity.appContext).getWritableDatabase(),
                                            "DbBookJava_table", fields, null, null, null);
                                    if (cursor != null && cursor.moveToFirst())
                                    {
                                        int pathIdx = cursor.getColumnIndex("_path");
                                        do
                                        {
                                            String path = cursor.getString(pathIdx);
                                            if (!TextUtils.isEmpty(path))
                                                list.add(path);
                                        }
                                        while (activity.bookLoading && cursor.moveToNext());
                                    }
                                }
                                catch (Exception e) { e.printStackTrace(); }
                                if (cursor != null) cursor.close();
                                if (!activity.bookLoading) break load;
                                DataBookJava.getInstance(activity.appContext).keyList = list;
                            }

                            if (activity.bookLoading)
                            {
                                DataBookTmem tmpTmem = DataBookTmem.getInstance(activity.appContext);
                                tmpTmem.getClass();
                                boolean hasTmem = false;
                                try
                                {
                                    hasTmem = tmpTmem.keyList != null && !tmpTmem.keyList.isEmpty();
                                }
                                catch (Exception e) { e.printStackTrace(); }
                                // Tmem is the sixth store; a non-empty tmem list skips its query
                                // and moves straight on to trans.
                                if (!hasTmem)
                                {
                                    ArrayList<String> list = new ArrayList<>();
                                    String[] fields = {"_path"};
                                    Cursor cursor = null;
                                    try
                                    {
                                        cursor = DbUtil.query(
                                                DbBookTmem.getInstance(activity.appContext).getWritableDatabase(),
                                                "DbBookTmem_table", fields, null, null, null);
                                        if (cursor != null && cursor.moveToFirst())
                                        {
                                            int pathIdx = cursor.getColumnIndex("_path");
                                            do
                                            {
                                                String path = cursor.getString(pathIdx);
                                                if (!TextUtils.isEmpty(path))
                                                    list.add(path);
                                            }
                                            while (activity.bookLoading && cursor.moveToNext());
                                        }
                                    }
                                    catch (Exception e) { e.printStackTrace(); }
                                    if (cursor != null) cursor.close();
                                    if (!activity.bookLoading) break load;
                                    DataBookTmem.getInstance(activity.appContext).keyList = list;
                                }

                                if (activity.bookLoading)
                                {
                                    DataBookTrans tmpTrans = DataBookTrans.getInstance(activity.appContext);
                                    tmpTrans.getClass();
                                    boolean hasTrans = false;
                                    try
                                    {
                                        hasTrans = tmpTrans.keyList != null && !tmpTrans.keyList.isEmpty();
                                    }
                                    catch (Exception e) { e.printStackTrace(); }
                                    if (!hasTrans)
                                    {
                                        ArrayList<String> list = new ArrayList<>();
                                        String[] fields = {"_path"};
                                        Cursor cursor = null;
                                        try
                                        {
                                            cursor = DbUtil.query(
                                                    DbBookTrans.getInstance(activity.appContext).getWritableDatabase(),
                                                    "DbBookTrans_table", fields, null, null, null);
                                            if (cursor != null && cursor.moveToFirst())
                                            {
                                                int pathIdx = cursor.getColumnIndex("_path");
                                                do
                                                {
                                                    String path = cursor.getString(pathIdx);
                                                    if (!TextUtils.isEmpty(path))
                                                        list.add(path);
                                                }
                                                while (activity.bookLoading && cursor.moveToNext());
                                            }
                                        }
                                        catch (Exception e) { e.printStackTrace(); }
                                        if (cursor != null) cursor.close();
                                        // This is the last store: after trans is published or
                                        // skipped, control falls out of all the nested blocks to
                                        // the reset below.
                                        if (!activity.bookLoading) break load;
                                        DataBookTrans.getInstance(activity.appContext).keyList = list;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached after completion, after any break load, and directly when bookLoading was
        // already false, so the flag ends false whenever no exception escapes run.
        activity.bookLoading = false;
        // The follow-up runs on mainView's queue; with no mainView nothing is posted.
        View decor = activity.mainView;
        if (decor == null) return;
        decor.post(new LoadBookPathsRunnable$1(this));
    }
}
