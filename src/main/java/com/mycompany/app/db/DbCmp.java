package com.mycompany.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;

/**
 * The files of the compressed file list with the page each was left at: _count pages, _index the page and
 * _page the viewer's page state.
 */
public class DbCmp extends SQLiteOpenHelper {

    public static DbCmp instance;

    private static final String DB_NAME = "DbCmp.db";
    private static final String DB_TABLE = "DbCmp_table";
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL = "CREATE TABLE "
            + DB_TABLE
            + " (_id INTEGER PRIMARY KEY, _dir TEXT, _dname TEXT, _path TEXT, _name TEXT,"
            + " _time INTEGER, _size INTEGER, _icon BLOB, _count INTEGER, _index INTEGER,"
            + " _page INTEGER, _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, _rsv5 INTEGER,"
            + " _rsv6 INTEGER);";

    public static DbCmp getInstance(Context context) {
        if (instance == null) {
            synchronized (DbCmp.class) {
                if (instance == null) {
                    instance = new DbCmp(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbCmp(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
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

    public static void insertItem(Context context, MainUri.UriItem item) {
        if (context == null || item == null || TextUtils.isEmpty(item.path)) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("_dir", item.dirPath);
        cv.put("_dname", item.dirName);
        cv.put("_path", item.path);
        cv.put("_name", item.name);
        cv.put("_time", item.time);
        cv.put("_size", item.size);
        DbUtil.insert(getInstance(context).getWritableDatabase(), DB_TABLE, cv);
    }

    public static void deleteItem(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        DbUtil.delete(getInstance(context).getWritableDatabase(), DB_TABLE, "_path=?", new String[]{path});
    }

    /**
     * Keeps where the file was left: its page count, page index and page state.
     */
    public static void savePosition(Context context, String path, int count, int index, int page) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("_count", count);
        cv.put("_index", index);
        cv.put("_page", page);
        DbUtil.update(getInstance(context).getWritableDatabase(), DB_TABLE, cv, "_path=?", new String[]{path});
    }

    /**
     * The saved place of the file as an item (count, index, page), or null when it has none.
     */
    public static MainItem.ChildItem getItem(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        MainItem.ChildItem item = null;
        Cursor cursor = null;
        try {
            cursor = DbUtil.query(getInstance(context).getWritableDatabase(), DB_TABLE, null, "_path=?",
                    new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                item = new MainItem.ChildItem();
                item.id = cursor.getLong(cursor.getColumnIndex("_id"));
                item.path = path;
                item.name = cursor.getString(cursor.getColumnIndex("_name"));
                item.count = cursor.getInt(cursor.getColumnIndex("_count"));
                item.index = cursor.getInt(cursor.getColumnIndex("_index"));
                item.page = cursor.getInt(cursor.getColumnIndex("_page"));
            }
        } catch (Exception e) {
            item = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        return item;
    }
}
