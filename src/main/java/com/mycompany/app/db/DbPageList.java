/*
 * Keeps one row per list item in a table named by the subclass. insertRow adds an item,
 * saveRowPosition later fills in where the viewer was left, and getRowItem reads that back. Every
 * write and read matches rows by _path, and nothing stops one path from being inserted twice;
 * updates and deletes then touch each match, while getRowItem takes the first. Failing statements
 * are absorbed in DbUtil, so such calls just do nothing or return null.
 */
package com.mycompany.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUri;

/**
 * The table that DbAlbum, DbCmp and DbPdf each keep in their own database: the items of a list with
 * the page each was left at (_count pages, _index the page and _page the viewer's page state).
 */
abstract class DbPageList extends SQLiteOpenHelper {

    /**
     * The shared column list. _icon and _rsv1 to _rsv6 are created, but no method here writes
     * them.
     */
    private static final String COLUMNS = " (_id INTEGER PRIMARY KEY, _dir TEXT, _dname TEXT, _path TEXT, _name TEXT,"
            + " _time INTEGER, _size INTEGER, _icon BLOB, _count INTEGER, _index INTEGER,"
            + " _page INTEGER, _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, _rsv5 INTEGER,"
            + " _rsv6 INTEGER);";

    private final String table;
    private final String createTableSql;

    DbPageList(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, String table) {
        super(context, name, factory, version);
        this.table = table;
        // Built once so that onCreate and onUpgrade create exactly the same table.
        this.createTableSql = "CREATE TABLE " + table + COLUMNS;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table first, so every saved item and position is lost
        // rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + table);
        db.execSQL(createTableSql);
    }

    /**
     * Only the file fields are written; _count, _index and _page stay null until saveRowPosition
     * runs for this path.
     */
    final void insertRow(MainUri.UriItem item) {
        ContentValues cv = new ContentValues();
        cv.put("_dir", item.dirPath);
        cv.put("_dname", item.dirName);
        cv.put("_path", item.path);
        cv.put("_name", item.name);
        cv.put("_time", item.time);
        cv.put("_size", item.size);
        DbUtil.insert(getWritableDatabase(), table, cv);
    }

    final void deleteRow(String path) {
        DbUtil.delete(getWritableDatabase(), table, "_path=?", new String[]{path});
    }

    final void updateRow(String path, String newPath, String name) {
        ContentValues cv = new ContentValues();
        cv.put("_path", newPath);
        cv.put("_name", name);
        DbUtil.update(getWritableDatabase(), table, cv, "_path=?", new String[]{path});
    }

    /**
     * Only overwrites the three position columns of rows already present for the path. With no
     * such row it changes nothing, so insertRow must come first.
     */
    final void saveRowPosition(String path, int count, int index, int page) {
        ContentValues cv = new ContentValues();
        cv.put("_count", count);
        cv.put("_index", index);
        cv.put("_page", page);
        DbUtil.update(getWritableDatabase(), table, cv, "_path=?", new String[]{path});
    }

    final MainItem.ChildItem getRowItem(String path) {
        MainItem.ChildItem item = null;
        Cursor cursor = null;
        try {
            cursor = DbUtil.query(getWritableDatabase(), table, null, "_path=?",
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
            // Any error here, including a failure to open the database, gives null, the same as no
            // row, so callers cannot tell the two apart.
            item = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        return item;
    }
}
