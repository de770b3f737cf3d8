/*
 * Stores a per-host command string in one of several columns of a single table, one row per host.
 * setCmd looks up the host with DbUtil.checkRow and then either updates that row or inserts a new
 * one. getCmd reads the chosen column back, and both go through the one shared helper from
 * getInstance.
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
import com.mycompany.app.main.MainUtil;

/**
 * The ad hiding commands kept per host; the column names the kind (_doc, _ele, _rsv1).
 */
public class DbAdsCmd extends SQLiteOpenHelper {

    public static DbAdsCmd instance;

    private static final String DB_NAME = "DbAdsCmd.db";
    private static final String DB_TABLE = "DbAdsCmd_table";
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL = "CREATE TABLE "
            + DB_TABLE
            + " (_id INTEGER PRIMARY KEY, _host TEXT, _doc TEXT, _ele TEXT,"
            + " _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, _rsv5 INTEGER, _rsv6 INTEGER);";

    /**
     * The first call builds the helper on the app context from MainUtil.getAppContext; later calls
     * return the same instance and ignore the context passed.
     */
    public static DbAdsCmd getInstance(Context context) {
        if (instance == null) {
            synchronized (DbAdsCmd.class) {
                if (instance == null) {
                    instance = new DbAdsCmd(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbAdsCmd(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change discards every stored command.
        db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Stores cmd in the column of the host's row.
     */
    public static void setCmd(Context context, String host, String cmd, String column) {
        if (context == null || TextUtils.isEmpty(host) || TextUtils.isEmpty(column)) {
            return;
        }
        String[] args = {host};
        SQLiteDatabase db = getInstance(context).getWritableDatabase();
        // The host is checked first so that each host keeps a single row: an existing row is
        // updated in place, and otherwise a row is inserted.
        int state = DbUtil.checkRow(db, DB_TABLE, null, "_host=?", args);
        if (state == 0) {
            return;
        }
        ContentValues cv = ValuesAndParamsSteps.newContentValues("_host", host);
        // column must name a column of the table; an unknown one makes the write fail inside
        // DbUtil, and nothing is stored. A null cmd is stored as null.
        cv.put(column, cmd);
        if (state == 1) {
            DbUtil.update(db, DB_TABLE, cv, "_host=?", args);
        } else {
            DbUtil.insert(db, DB_TABLE, cv);
        }
    }

    /**
     * The command in the column of the host's row, or null.
     */
    public static String getCmd(Context context, String host, String column) {
        if (context == null || TextUtils.isEmpty(host) || TextUtils.isEmpty(column)) {
            return null;
        }
        String cmd = null;
        Cursor cursor = null;
        try {
            cursor = DbUtil.query(getInstance(context).getWritableDatabase(), DB_TABLE, new String[]{column},
                    "_host=?", new String[]{host}, null);
            if (cursor != null && cursor.moveToFirst()) {
                // A missing row and a null value in the column both give null.
                cmd = cursor.getString(cursor.getColumnIndex(column));
            }
        } catch (Exception e) {
            // Errors raised here, such as a failure to open the database, also give null.
            cmd = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        return cmd;
    }
}
