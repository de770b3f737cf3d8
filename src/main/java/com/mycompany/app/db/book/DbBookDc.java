/*
 * Holds the helper for the Dc entries' database and a pure helper, getTitle, that picks the text
 * to show for an entry. The table is created on first open and dropped and rebuilt empty on any
 * version change.
 */
package com.mycompany.app.db.book;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

/**
 * The Dc entries: a _path with its _text; for an entry with _isip 0 also a _name.
 */
public class DbBookDc extends SQLiteOpenHelper {

    public static DbBookDc instance;

    private static final String DB_NAME = "DbBookDc.db";
    private static final String DB_TABLE = "DbBookDc_table";
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL = "CREATE TABLE "
            + DB_TABLE
            + " (_id INTEGER PRIMARY KEY, _isip INTEGER, _path TEXT, _name TEXT, _text TEXT, _time INTEGER,"
            + " _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, _rsv5 INTEGER, _rsv6 INTEGER);";

    /**
     * The first call builds one helper on the app context, and every later call returns it.
     */
    public static DbBookDc getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookDc.class) {
                if (instance == null) {
                    instance = new DbBookDc(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbBookDc(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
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
     * The title of an entry: the path alone for an _isip entry or one without a name, otherwise
     * the name.
     */
    public static String getTitle(String path, String name, boolean isIp) {
        // Example: path p, name n and isIp false give n; the same with isIp true, or with an empty
        // or null name, give p.
        if (isIp || TextUtils.isEmpty(name)) {
            return path;
        }
        return name;
    }
}
