package com.mycompany.app.db.book;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.work.impl.workers.a_2;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * The sites of the Trans list, one _path a row.
 */
public class DbBookTrans extends SQLiteOpenHelper {

    public static DbBookTrans instance;

    private static final String DB_NAME = "DbBookTrans.db";
    private static final String DB_TABLE = "DbBookTrans_table";
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL = "CREATE TABLE "
            + DB_TABLE
            + " (_id INTEGER PRIMARY KEY, _path TEXT, _title TEXT, _icon BLOB, _time INTEGER,"
            + " _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, _rsv5 INTEGER, _rsv6 INTEGER);";

    public static DbBookTrans getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookTrans.class) {
                if (instance == null) {
                    instance = new DbBookTrans(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbBookTrans(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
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
     * Stores the path, or refreshes the time of the row that has it, and returns that row as an
     * item. Null for an empty path or when no row can be read back.
     */
    public static MainItem.ChildItem addItem(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        long time = System.currentTimeMillis();
        String[] args = {path};
        SQLiteDatabase db = getInstance(context).getWritableDatabase();
        int state = DbUtil.checkRow(db, DB_TABLE, null, "_path=?", args);
        if (state != 0) {
            ContentValues cv = a_2.f("_path", path);
            cv.put("_time", time);
            if (state == 1) {
                DbUtil.update(db, DB_TABLE, cv, "_path=?", args);
            } else {
                DbUtil.insert(db, DB_TABLE, cv);
            }
        }
        long id = 0;
        Cursor cursor = null;
        try {
            cursor = DbUtil.query(db, DB_TABLE, new String[]{"_id"}, "_path=?", args, null);
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndex("_id"));
            }
        } catch (Exception e) {
            id = 0;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (id <= 0) {
            return null;
        }
        MainItem.ChildItem item = new MainItem.ChildItem();
        item.id = id;
        item.path = path;
        item.title = path;
        item.time = time;
        item.type = 0;
        item.bgColor = -460552;
        item.iconRes = R.drawable.outline_public_black_24;
        item.dateText = MainUtil.formatDate(time, null, "yyyy.MM.dd");
        return item;
    }
}
