package com.mycompany.app.data.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookGesture;
import com.mycompany.app.main.MainApp;

import java.util.ArrayList;

/**
 * The sites (domains) and pages where gestures are off, read once from DbBookGesture_table.
 */
public class DataBookGesture {

    public ArrayList<String> keyList;

    public static DataBookGesture getInstance(Context context) {
        MainApp app = MainApp.getApp(context);
        if (app == null) {
            return new DataBookGesture();
        }
        if (app.bookGesture == null) {
            synchronized (DataBookGesture.class) {
                if (app.bookGesture == null) {
                    DataBookGesture data = new DataBookGesture();
                    data.load(context);
                    app.bookGesture = data;
                }
            }
        }
        return app.bookGesture;
    }

    private void load(Context context) {
        Cursor cursor = null;
        try {
            cursor = DbUtil.query(DbBookGesture.getInstance(context).getWritableDatabase(), "DbBookGesture_table",
                    new String[]{"_path"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int pathIdx = cursor.getColumnIndex("_path");
                do {
                    addKey(cursor.getString(pathIdx));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Turns gestures off for the path. Empty and known paths are skipped.
     */
    public final void addKey(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (this.keyList == null) {
            this.keyList = new ArrayList<>();
        } else if (this.keyList.contains(path)) {
            return;
        }
        this.keyList.add(path);
    }

    /**
     * Turns gestures on again for the path.
     */
    public final void removeKey(String path) {
        if (this.keyList == null || TextUtils.isEmpty(path)) {
            return;
        }
        this.keyList.remove(path);
    }

    private boolean has(String key) {
        ArrayList<String> list = this.keyList;
        return list != null && !TextUtils.isEmpty(key) && list.contains(key);
    }

    /**
     * Whether gestures are off for the whole site.
     */
    public final boolean isSiteOff(String domain) {
        return has(domain);
    }

    /**
     * Whether gestures are off for the page.
     */
    public final boolean isPageOff(String path) {
        return has(path);
    }

    /**
     * Gestures work on a page unless they are off for the page or for its site.
     */
    public final boolean hasGesture(String url, String host) {
        return !has(url) && !has(host);
    }
}
