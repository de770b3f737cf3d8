/*
 * Defines the SQLite table of search engines the user added and the one shared helper that opens
 * it. getInstance builds the helper lazily on the application context, and the framework calls
 * onCreate for a new database file. onUpgrade drops and recreates the table, so raising DB_VERSION
 * loses every stored engine.
 */
package com.mycompany.app.db.book;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mycompany.app.main.MainUtil;

/**
 * The search engines the user added: _title, the search url in _text and the icon colour.
 */
public class DbBookSearch extends SQLiteOpenHelper {

    public static DbBookSearch instance;

    /**
     * Where a new engine takes its colour from MainConst.themeColors.
     */
    public static int colorIndex;

    private static final String DB_NAME = "DbBookSearch.db";
    private static final String DB_TABLE = "DbBookSearch_table";
    private static final int DB_VERSION = 1;
    /**
     * Each engine stores its own _color, so its icon colour stays the same after a restart.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE "
            + DB_TABLE
            + " (_id INTEGER PRIMARY KEY, _title TEXT, _text TEXT, _color INTEGER,"
            + " _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, _rsv5 INTEGER, _rsv6 INTEGER);";

    /**
     * The outer null test skips the lock once the helper exists. The inner one stops two threads
     * that both saw null from each building a helper.
     */
    public static DbBookSearch getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookSearch.class) {
                if (instance == null) {
                    instance = new DbBookSearch(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbBookSearch(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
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
}
