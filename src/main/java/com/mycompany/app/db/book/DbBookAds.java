package com.mycompany.app.db.book;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.work.impl.workers.ValuesAndParamsSteps;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;

/**
 * The sites where ads are allowed, one _path (host) a row.
 */
public class DbBookAds extends DbBookSite {

    public static DbBookAds instance;

    private static final String DB_NAME = "DbBookAds.db";
    private static final String DB_TABLE = "DbBookAds_table";
    private static final int DB_VERSION = 1;

    public static DbBookAds getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookAds.class) {
                if (instance == null) {
                    instance = new DbBookAds(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbBookAds(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version, DB_TABLE, COLUMNS);
    }

    /**
     * Stores the path, or refreshes the time of the row that has it, and returns that row as an
     * item. Null for an empty path or when no row can be read back.
     */
    public static MainItem.ChildItem addItem(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        return getInstance(context).addRow(path, ValuesAndParamsSteps.newContentValues("_path", path), path);
    }
}
