/*
 * Keeps a SQLite table of permission decisions made per site and turns a bitmask of those
 * permissions into readable text. getInstance builds one shared helper lazily on the application
 * context. The framework calls onCreate for a new database file and onUpgrade when DB_VERSION
 * rises. getPermText needs no database and works on the bits alone.
 */
package com.mycompany.app.db.book;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * The permissions decided per site: _allow and _block hold bits 2 camera, 4 audio, 8 location and
 * 16 protected media.
 */
public class DbBookPms extends SQLiteOpenHelper {

    /**
     * The shared helper, set once by getInstance and returned on every later call.
     */
    public static DbBookPms instance;

    private static final String DB_NAME = "DbBookPms.db";
    private static final String DB_TABLE = "DbBookPms_table";
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL = "CREATE TABLE "
            + DB_TABLE
            + " (_id INTEGER PRIMARY KEY, _path TEXT, _allow INTEGER, _block INTEGER, _time INTEGER,"
            + " _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, _rsv5 INTEGER, _rsv6 INTEGER);";

    public static DbBookPms getInstance(Context context) {
        // The check outside the lock skips locking once the helper exists; the check inside stops
        // two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (DbBookPms.class) {
                if (instance == null) {
                    instance = new DbBookPms(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbBookPms(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps no decision: the table is dropped and rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * The names of the permissions whose bits are set, joined by ", "; null when none is.
     */
    public static String getPermText(Context context, int flags) {
        if (context == null || flags == 0) {
            return null;
        }
        // bits and names are matched by index, so both arrays need the same order and length;
        // flags 10 (8|2) gives the camera text, then the location text.
        int[] bits = {2, 4, 8, 16};
        int[] names = {R.string.camera, R.string.audio, R.string.location, R.string.media};
        StringBuilder builder = null;
        for (int i = 0; i < bits.length; i++) {
            // Bits outside the four, such as 1 or 32, are ignored, so flags holding only those
            // returns null.
            if ((flags & bits[i]) != bits[i]) {
                continue;
            }
            // The separator goes before every name but the first.
            if (builder == null) {
                builder = new StringBuilder();
            } else {
                builder.append(", ");
            }
            builder.append(context.getString(names[i]));
        }
        return builder == null ? null : builder.toString();
    }
}
