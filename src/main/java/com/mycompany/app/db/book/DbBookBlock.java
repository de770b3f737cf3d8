package com.mycompany.app.db.book;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.work.impl.workers.ValuesAndParamsSteps;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;

/**
 * The blocked images: _path is the page host, _image the blocked image url.
 */
public class DbBookBlock extends DbBookSite {

    public static DbBookBlock instance;

    private static final String DB_NAME = "DbBookBlock.db";
    private static final String DB_TABLE = "DbBookBlock_table";
    private static final int DB_VERSION = 1;
    private static final String IMAGE_COLUMNS = " (_id INTEGER PRIMARY KEY, _path TEXT, _image TEXT, _time INTEGER,"
            + " _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, _rsv5 INTEGER, _rsv6 INTEGER);";

    public static DbBookBlock getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookBlock.class) {
                if (instance == null) {
                    instance = new DbBookBlock(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbBookBlock(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version, DB_TABLE, IMAGE_COLUMNS);
    }

    /**
     * Stores the path, or refreshes the time of the row that has it, and returns that row as an
     * item. Null for an empty path or when no row can be read back.
     */
    public static MainItem.ChildItem addItem(Context context, String path, String image) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        ContentValues cv = ValuesAndParamsSteps.newContentValues("_path", path);
        cv.put("_image", image);
        return getInstance(context).addRow(path, cv, image);
    }
}
