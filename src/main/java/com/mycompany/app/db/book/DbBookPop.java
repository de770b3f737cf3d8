package com.mycompany.app.db.book;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.work.impl.workers.ValuesAndParamsSteps;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;

/**
 * The sites allowed to open pop-up windows, one _path (host) a row.
 */
public class DbBookPop extends DbBookSite {

    public static DbBookPop instance;

    private static final String DB_NAME = "DbBookPop.db";
    private static final String DB_TABLE = "DbBookPop_table";
    private static final int DB_VERSION = 1;

    public static DbBookPop getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookPop.class) {
                if (instance == null) {
                    instance = new DbBookPop(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbBookPop(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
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
