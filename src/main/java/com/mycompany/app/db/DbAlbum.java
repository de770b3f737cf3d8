package com.mycompany.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;

/**
 * The folders of the album list with the page each was left at: _count pages, _index the page and
 * _page the viewer's page state.
 */
public class DbAlbum extends DbPageList {

    public static DbAlbum instance;

    private static final String DB_NAME = "DbAlbum.db";
    private static final String DB_TABLE = "DbAlbum_table";
    private static final int DB_VERSION = 1;

    public static DbAlbum getInstance(Context context) {
        if (instance == null) {
            synchronized (DbAlbum.class) {
                if (instance == null) {
                    instance = new DbAlbum(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbAlbum(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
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
     * Keeps where the album was left: its page count, page index and page state.
     */
    public static void savePosition(Context context, String path, int count, int index, int page) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        getInstance(context).saveRowPosition(path, count, index, page);
    }
}
