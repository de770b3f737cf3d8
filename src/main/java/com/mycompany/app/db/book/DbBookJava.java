/*
 * Keeps a single SQLite table of paths with timestamps and turns a stored row into a
 * MainItem.ChildItem for display. getInstance lazily builds one shared helper, and addItem uses it
 * to write the path's time and then read back that row's _id. onCreate and onUpgrade define the
 * same table, and an upgrade drops the table with all its rows before recreating it.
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

public class DbBookJava extends SQLiteOpenHelper {
    public static DbBookJava instance;

    /**
     * The helper is built from MainUtil.getAppContext(context) rather than the caller's context,
     * under a class lock with a second null check so that concurrent first calls build only one
     * instance.
     */
    public static DbBookJava getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookJava.class) {
                if (instance == null) {
                    instance = new DbBookJava(MainUtil.getAppContext(context), "DbBookJava.db", null, 2);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null context or an empty path, and also when no matching row with a
     * positive _id is read back; otherwise it returns a ChildItem whose title and path are both
     * the path.
     */
    public static MainItem.ChildItem addItem(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }

        // One timestamp is taken up front so the stored _time, the item's time and its dateText
        // all agree.
        long curTime = System.currentTimeMillis();
        String[] whereArgs = new String[]{path};
        DbBookJava dbHelper = getInstance(context);
        SQLiteDatabase writeDB = dbHelper.getWritableDatabase();

        int count = DbUtil.checkRow(writeDB, "DbBookJava_table",
                null, "_path=?", whereArgs);
        if (count != 0) {
            ContentValues cv = ValuesAndParamsSteps.newContentValues("_path", path);
            cv.put("_time", curTime);
            // update the matching row, otherwise insert a new one
            if (count == 1) {
                DbUtil.update(writeDB, "DbBookJava_table",
                        cv, "_path=?", whereArgs);
            } else {
                DbUtil.insert(writeDB, "DbBookJava_table", cv);
            }
        }

        // id stays 0 when the query gives no cursor or no row, or throws, and the id > 0 check
        // treats that as failure; if several rows share the path, only the first row's _id is
        // used.
        long id = 0;
        Cursor cursor = null;
        try {
            cursor = DbUtil.query(
                    writeDB, "DbBookJava_table",
                    new String[]{"_id"}, "_path=?", whereArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndex("_id"));
            }
        } catch (Exception e) {
            id = 0;
        }
        // The cursor is closed outside the try, so it is released whether or not reading threw.
        if (cursor != null) {
            cursor.close();
        }
        if (id > 0) {
            MainItem.ChildItem childItem = new MainItem.ChildItem();
            childItem.id = id;
            childItem.path = path;
            childItem.title = path;
            childItem.time = curTime;
            childItem.type = 0;
            childItem.color = -460552;
            childItem.iconRes = R.drawable.outline_public_black_24;
            childItem.dateText = MainUtil.formatDate(curTime,
                    null, "yyyy.MM.dd");
            childItem.pathText = MainUtil.getDisplayUrl(path,
                    false);
            return childItem;
        }
        return null;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE DbBookJava_table (_id INTEGER PRIMARY KEY, _path TEXT, _title TEXT, " +
                        "_icon BLOB, _time INTEGER, _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, " +
                        "_rsv5 INTEGER, _rsv6 INTEGER);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every stored row, because the table is dropped and recreated
        // with the same columns as onCreate.
        db.execSQL("DROP TABLE IF EXISTS DbBookJava_table");
        db.execSQL(
                "CREATE TABLE DbBookJava_table (_id INTEGER PRIMARY KEY, _path TEXT, _title TEXT, " +
                        "_icon BLOB, _time INTEGER, _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, " +
                        "_rsv5 INTEGER, _rsv6 INTEGER);");
    }

    /**
     * getInstance passes the file name "DbBookJava.db" and version 2; opening an existing database
     * that has an older version triggers onUpgrade.
     */
    public DbBookJava(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
