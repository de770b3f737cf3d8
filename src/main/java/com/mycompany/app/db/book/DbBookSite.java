package com.mycompany.app.db.book;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * The table of sites that DbBookAds, DbBookPop, DbBookTrans and DbBookBlock each keep in their own
 * database: one _path (host) a row.
 */
abstract class DbBookSite extends SQLiteOpenHelper {

    /**
     * The columns of a site row. DbBookBlock keeps _image in place of _title and _icon.
     */
    static final String COLUMNS = " (_id INTEGER PRIMARY KEY, _path TEXT, _title TEXT, _icon BLOB, _time INTEGER,"
            + " _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, _rsv5 INTEGER, _rsv6 INTEGER);";

    private final String table;
    private final String createTableSql;

    DbBookSite(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
               String table, String columns) {
        super(context, name, factory, version);
        this.table = table;
        this.createTableSql = "CREATE TABLE " + table + columns;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + table);
        db.execSQL(createTableSql);
    }

    /**
     * Stores cv (the path and the row's other values) with the time, or refreshes the row that has
     * the path, and returns that row as an item with this title. Null when no row can be read back.
     */
    final MainItem.ChildItem addRow(String path, ContentValues cv, String title) {
        long time = System.currentTimeMillis();
        String[] args = {path};
        SQLiteDatabase db = getWritableDatabase();
        int state = DbUtil.checkRow(db, table, null, "_path=?", args);
        if (state != 0) {
            cv.put("_time", time);
            if (state == 1) {
                DbUtil.update(db, table, cv, "_path=?", args);
            } else {
                DbUtil.insert(db, table, cv);
            }
        }
        long id = 0;
        Cursor cursor = null;
        try {
            cursor = DbUtil.query(db, table, new String[]{"_id"}, "_path=?", args, null);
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
        item.title = title;
        item.time = time;
        item.type = 0;
        item.bgColor = -460552;
        item.iconRes = R.drawable.outline_public_black_24;
        item.dateText = MainUtil.formatDate(time, null, "yyyy.MM.dd");
        return item;
    }
}
