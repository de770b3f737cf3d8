package com.mycompany.app.main;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.dialog.DialogSetDesk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Updates the filter lists that are on (DbBookFilter rows with _use 1 and a web address) in the
 * background: a list whose file is missing or older than an hour is downloaded again with
 * MainFilterDown and its row gets a new time. The listener is then told on the main thread whether
 * any list changed. release() stops the update; the listener is not told after it.
 */
public class MainFilterSvc {
    // A stored list is downloaded again once its file is this old
    public static final long UPDATE_TIME = 3600000L;

    public Context context;
    public DialogSetDesk.SetDeskListener listener;
    public volatile boolean released;

    public MainFilterSvc(Context context, DialogSetDesk.SetDeskListener listener) {
        this.context = context;
        this.listener = listener;
        if (context == null) {
            return;
        }
        MainApp.runTask(context, this::updateLists);
    }

    public final void release() {
        released = true;
        listener = null;
    }

    public final void updateLists() {
        Context ctx = context;
        if (ctx == null || released) {
            return;
        }
        List<String[]> lists = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DbUtil.query(DbBookFilter.getInstance(ctx).getWritableDatabase(), "DbBookFilter_table",
                    new String[]{"_path", "_title"}, "_use=?", new String[]{"1"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int pathIndex = cursor.getColumnIndex("_path");
                int titleIndex = cursor.getColumnIndex("_title");
                do {
                    String path = cursor.getString(pathIndex);
                    // Local files and the user's own rules are not downloaded
                    if (URLUtil.isNetworkUrl(path)) {
                        lists.add(new String[]{path, cursor.getString(titleIndex)});
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // keep what was read
        }
        if (cursor != null) {
            cursor.close();
        }
        boolean changed = false;
        MainFilterDown filterDown = new MainFilterDown(() -> released);
        for (String[] list : lists) {
            if (released) {
                return;
            }
            String file = MainUtil.getFilterPath(ctx, list[0]);
            if (TextUtils.isEmpty(file)) {
                continue;
            }
            File filterFile = new File(file);
            if (filterFile.exists()
                    && System.currentTimeMillis() - filterFile.lastModified() < UPDATE_TIME) {
                continue;
            }
            if (filterDown.download(ctx, list[0], list[0])) {
                DbBookFilter.insertItem(ctx, list[0], list[1]);
                changed = true;
            }
        }
        if (released) {
            return;
        }
        boolean result = changed;
        new Handler(Looper.getMainLooper()).post(() -> {
            DialogSetDesk.SetDeskListener done = listener;
            if (done != null) {
                done.onDeskChanged(result);
            }
        });
    }
}
