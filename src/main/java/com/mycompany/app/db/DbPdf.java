package com.mycompany.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;

/**
 * The files of the pdf list with the page each was left at: _count pages, _index the page and
 * _page the viewer's page state.
 */
public class DbPdf extends DbPageList {

    public static DbPdf instance;

    private static final String DB_NAME = "DbPdf.db";
    private static final String DB_TABLE = "DbPdf_table";
    private static final int DB_VERSION = 1;

    public static DbPdf getInstance(Context context) {
        if (instance == null) {
            synchronized (DbPdf.class) {
                if (instance == null) {
                    instance = new DbPdf(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbPdf(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version, DB_TABLE);
    }

    public static void insertItem(Context context, MainUri.UriItem item) {
        if (context == null || item == null || TextUtils.isEmpty(item.path)) {
            return;
        }
        getInstance(context).insertRow(item);
    }

    public static void deleteItem(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        getInstance(context).deleteRow(path);
    }

    /**
     * Points the row of a renamed file at its new path and name.
     */
    public static void updateItem(Context context, String path, String newPath, String name) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        getInstance(context).updateRow(path, newPath, name);
    }

    /**
     * Keeps where the file was left: its page count, page index and page state.
     */
    public static void savePosition(Context context, String path, int count, int index, int page) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        getInstance(context).saveRowPosition(path, count, index, page);
    }

    /**
     * The saved place of the file as an item (count, index, page), or null when it has none.
     */
    public static MainItem.ChildItem getItem(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        return getInstance(context).getRowItem(path);
    }
}
