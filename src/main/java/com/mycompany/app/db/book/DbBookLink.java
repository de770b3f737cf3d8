/*
 * Keeps a single SQLite table of links keyed by path with a timestamp, and turns a path into a
 * list item for the main screen. getInstance lazily opens one shared helper, and addItem uses its
 * writable database to stamp the path's row with the current time. It then looks up that row's _id
 * and, if one exists, fills a MainItem.ChildItem from the path and the time.
 */
package com.mycompany.app.db.book;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.work.impl.workers.ValuesAndParamsSteps;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

public class DbBookLink extends SQLiteOpenHelper {

    /**
     * Set only by getInstance, which every database access in this class goes through.
     */
    public static DbBookLink instance;

    private static final String DB_NAME = "DbBookLink.db";
    private static final String DB_TABLE = "DbBookLink_table";
    private static final String DB_COL_PATH = "_path";
    private static final String DB_COL_TIME = "_time";

    private static final int DB_VERSION = 1;
    /**
     * Of these columns only _id, _path and _time are written or read here.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE "
            + DB_TABLE
            + " (_id INTEGER PRIMARY KEY, _path TEXT, _title TEXT, _icon BLOB,"
            + " _time INTEGER, _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT,"
            + " _rsv4 INTEGER, _rsv5 INTEGER, _rsv6 INTEGER);";

    private static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + DB_TABLE;

    /**
     * Double-checked locking means the lock is taken only while no helper exists yet.
     */
    public static DbBookLink getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookLink.class) {
                if (instance == null) {
                    instance = new DbBookLink(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null context or empty path, and also when no row with this path exists
     * after the write step.
     */
    public static MainItem.ChildItem addItem(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        long time = System.currentTimeMillis();
        String[] whereArgs = {path};
        SQLiteDatabase db = DbBookLink.getInstance(context).getWritableDatabase();
        int count = DbUtil.checkRow(db, DB_TABLE, null, DB_COL_PATH + "=?", whereArgs);
        if (count != 0) {
            ContentValues cv = ValuesAndParamsSteps.newContentValues(DB_COL_PATH, path);
            cv.put(DB_COL_TIME, time);
            if (count == 1) {
                DbUtil.update(db, DB_TABLE, cv, DB_COL_PATH + "=?", whereArgs);
            } else {
                DbUtil.insert(db, DB_TABLE, cv);
            }
        }
        String[] selectColumns = {"_id"};
        Cursor cursor = null;
        // Stays 0 when nothing matches, because INTEGER PRIMARY KEY row ids start at 1; the id > 0
        // test below relies on that.
        long id = 0;
        // Any query failure is swallowed, so the method returns null instead of throwing.
        try {
            cursor = DbUtil.query(db, DB_TABLE, selectColumns, DB_COL_PATH + "=?", whereArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndex("_id"));
            }
        } catch (Exception e) {
            // Do nothing
        }
        // The cursor is closed whether or not the query threw.
        if (cursor != null) {
            cursor.close();
        }
        // The item is built from the arguments rather than the stored row: the title repeats the
        // path and the time is this call's.
        if (id > 0) {
            MainItem.ChildItem item = new MainItem.ChildItem();
            item.id = id;
            item.path = path;
            item.title = path;
            item.time = time;
            item.type = 0;
            // 0xFFF8F8F8
            item.iconColor = -460552;
            item.iconRes = R.drawable.outline_public_black_24;
            // The pattern gives year, month and day joined by dots, without a time of day.
            item.dateText = MainUtil.formatDate(time, null, "yyyy.MM.dd");
            item.hostText = MainUtil.getHost(path, false);
            return item;
        }
        return null;
    }

    public DbBookLink(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_TABLE_SQL);
        db.execSQL(CREATE_TABLE_SQL);
    }
}
