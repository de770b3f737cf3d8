/*
 * Reads the display name of a stored user agent by its row id, through the shared helper from
 * getInstance. The table is created on first open and rebuilt empty when the version changes.
 */
package com.mycompany.app.db.book;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.main.MainUtil;

/**
 * The user agents the user added: a name (_title) and the agent string (_text).
 */
public class DbBookAgent extends SQLiteOpenHelper {

    public static DbBookAgent instance;

    private static final String DB_NAME = "DbBookAgent.db";
    private static final String DB_TABLE = "DbBookAgent_table";
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL = "CREATE TABLE "
            + DB_TABLE
            + " (_id INTEGER PRIMARY KEY, _title TEXT, _text TEXT, _time INTEGER,"
            + " _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, _rsv5 INTEGER, _rsv6 INTEGER);";

    /**
     * One helper on the app context is built on the first call and then reused, so every caller
     * shares its database.
     */
    public static DbBookAgent getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookAgent.class) {
                if (instance == null) {
                    instance = new DbBookAgent(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbBookAgent(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards every stored agent.
        db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * The name of the stored agent with this id, or null.
     */
    public static String getAgentName(Context context, long id) {
        // Ids of 0 or less never name a row, so they return null without opening the database.
        if (context == null || id <= 0) {
            return null;
        }
        String name = null;
        Cursor cursor = null;
        try {
            // Only _title is fetched; the agent string in _text is not read here.
            cursor = DbUtil.queryById(getInstance(context).getWritableDatabase(), DB_TABLE, new String[]{"_title"}, id);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex("_title"));
            }
        } catch (Exception e) {
            // A failed read gives null, the same as an unknown id.
            name = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        return name;
    }
}
