package com.mycompany.app.db.book;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

/**
 * The visited pages of both modes: _path, _title and the last visit in _time.
 */
public class DbBookHistory extends SQLiteOpenHelper {

    public static DbBookHistory instance;

    private static final String DB_NAME = "DbBookHistory.db";
    private static final String DB_TABLE = "DbBookHistory_table";
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL = "CREATE TABLE "
            + DB_TABLE
            + " (_id INTEGER PRIMARY KEY, _path TEXT, _title TEXT, _time INTEGER, _secret INTEGER,"
            + " _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, _rsv5 INTEGER, _rsv6 INTEGER);";

    public static DbBookHistory getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookHistory.class) {
                if (instance == null) {
                    instance = new DbBookHistory(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbBookHistory(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Deletes the history of one mode.
     */
    public static void deleteAll(Context context, boolean secret) {
        if (context == null) {
            return;
        }
        DbUtil.delete(getInstance(context).getWritableDatabase(), DB_TABLE, "_secret=?",
                new String[]{secret ? "1" : "0"});
    }

    /**
     * Deletes the history of both modes.
     */
    public static void deleteAll(Context context) {
        if (context == null) {
            return;
        }
        DbUtil.delete(getInstance(context).getWritableDatabase(), DB_TABLE, null, null);
    }

    /**
     * Deletes the visits older than the kept days (PrefWeb.historyDays); nothing when the history
     * is kept without limit (-1) or off (0).
     */
    public static void deleteExpired(Context context) {
        int days = PrefWeb.historyDays;
        if (context == null || days <= 0) {
            return;
        }
        long limit = System.currentTimeMillis() - days * 86400000L;
        DbUtil.delete(getInstance(context).getWritableDatabase(), DB_TABLE, "_time<?",
                new String[]{Long.toString(limit)});
    }

    /**
     * Writes a visit: one row per address of each mode, with its title and the time of the visit.
     * The row of oldUrl, when given, becomes the row of url; with keepTime an existing row keeps
     * the time of its visit (only the title changes).
     */
    public static void addHistory(Context context, String url, String title, String oldUrl,
                                  boolean keepTime, boolean secret) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String mode = secret ? "1" : "0";
        String path = TextUtils.isEmpty(oldUrl) ? url : oldUrl;
        ContentValues values = new ContentValues();
        values.put("_path", url);
        values.put("_title", title);
        values.put("_secret", secret ? 1 : 0);
        SQLiteDatabase db = getInstance(context).getWritableDatabase();
        if (keepTime && DbUtil.update(db, DB_TABLE, values, "_path=? AND _secret=?",
                new String[]{path, mode}) > 0) {
            return;
        }
        values.put("_time", System.currentTimeMillis());
        if (DbUtil.update(db, DB_TABLE, values, "_path=? AND _secret=?", new String[]{path, mode}) == 0) {
            DbUtil.insert(db, DB_TABLE, values);
        }
    }
}
