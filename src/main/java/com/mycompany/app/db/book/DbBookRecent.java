/*
 * Stores the recent search words of the normal and secret modes in one SQLite table, told apart by
 * _secret. getItems reads the mode from PrefSync.secretMode, while deleteOld and the one-argument
 * deleteAll take it as an argument, and the other deleteAll clears both modes. Every method opens
 * the writable database of the one helper that getInstance shares. Cursors are closed after the
 * try block, so they are released even when reading throws.
 */
package com.mycompany.app.db.book;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.web.WebSearchAdapter;

import java.util.ArrayList;

/**
 * The recent search words of both modes, newest by _time.
 */
public class DbBookRecent extends SQLiteOpenHelper {

    public static DbBookRecent instance;

    private static final String DB_NAME = "DbBookRecent.db";
    private static final String DB_TABLE = "DbBookRecent_table";
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL = "CREATE TABLE "
            + DB_TABLE
            + " (_id INTEGER PRIMARY KEY, _text TEXT, _time INTEGER, _secret INTEGER,"
            + " _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, _rsv5 INTEGER, _rsv6 INTEGER);";

    /**
     * How many words of one mode deleteOld keeps.
     */
    private static final int MAX_COUNT = 100;

    /**
     * Double-checked: the outer test skips the lock once the helper exists, the inner one keeps
     * two threads from each building one.
     */
    public static DbBookRecent getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookRecent.class) {
                if (instance == null) {
                    instance = new DbBookRecent(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbBookRecent(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps no words: the table is dropped and rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Recent words are kept unless the recent mode is off (0).
     */
    public static boolean isRecentEnabled() {
        return PrefZtri.recentMode != 0;
    }

    /**
     * The words of the current mode, newest first, as search rows of source type 38.
     */
    public static ArrayList<WebSearchAdapter.SearchItem> getItems(Context context) {
        if (context == null) {
            return null;
        }
        ArrayList<WebSearchAdapter.SearchItem> list = null;
        Cursor cursor = null;
        try {
            // Only rows of the current mode, newest _time first, so the list opens with the latest
            // word.
            cursor = DbUtil.query(getInstance(context).getWritableDatabase(), DB_TABLE, null, "_secret=?",
                    new String[]{PrefSync.secretMode ? "1" : "0"}, "_time DESC");
            if (cursor != null && cursor.moveToFirst()) {
                int idIdx = cursor.getColumnIndex("_id");
                int textIdx = cursor.getColumnIndex("_text");
                // The list is made only when a row exists: no rows gives null, while rows that all
                // have empty text give an empty list.
                list = new ArrayList<>();
                do {
                    String text = cursor.getString(textIdx);
                    if (TextUtils.isEmpty(text)) {
                        // In a do-while, continue jumps to the moveToNext condition, so an empty
                        // word is skipped without ending the loop.
                        continue;
                    }
                    WebSearchAdapter.SearchItem item = new WebSearchAdapter.SearchItem();
                    item.id = cursor.getLong(idIdx);
                    item.text = text;
                    item.sourceType = 38;
                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failed read returns whatever was collected so far, or null.
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes the words of one mode beyond the newest MAX_COUNT.
     */
    public static void deleteOld(Context context, boolean secret) {
        if (context == null) {
            return;
        }
        SQLiteDatabase db = getInstance(context).getWritableDatabase();
        String[] args = {secret ? "1" : "0"};
        long limitTime = 0;
        Cursor cursor = null;
        try {
            // Sorted newest first, so position MAX_COUNT - 1 is the 100th newest word of that
            // mode.
            cursor = DbUtil.query(db, DB_TABLE, new String[]{"_time"}, "_secret=?", args, "_time DESC");
            // With fewer than 100 rows moveToPosition fails, limitTime stays 0 and nothing is
            // deleted.
            if (cursor != null && cursor.moveToPosition(MAX_COUNT - 1)) {
                limitTime = cursor.getLong(cursor.getColumnIndex("_time"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        // A stored _time of 0 at that position also leaves every row in place.
        if (limitTime > 0) {
            // Only rows strictly older than the 100th are removed: 105 rows with distinct times
            // lose the oldest 5, but rows sharing its time all stay, so more than 100 can remain.
            DbUtil.delete(db, DB_TABLE, "_secret=? AND _time<?", new String[]{args[0], Long.toString(limitTime)});
        }
    }

    /**
     * Deletes the words of one mode.
     */
    public static void deleteAll(Context context, boolean secret) {
        if (context == null) {
            return;
        }
        DbUtil.delete(getInstance(context).getWritableDatabase(), DB_TABLE, "_secret=?",
                new String[]{secret ? "1" : "0"});
    }

    /**
     * Deletes the words of both modes.
     */
    public static void deleteAll(Context context) {
        if (context == null) {
            return;
        }
        // No where clause, so every row of both modes goes.
        DbUtil.delete(getInstance(context).getWritableDatabase(), DB_TABLE, null, null);
    }
}
