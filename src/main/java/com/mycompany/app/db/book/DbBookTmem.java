/*
 * Keeps one SQLite table of page paths with timestamps, reached through a single shared helper.
 * addItem refreshes or adds the row for a path, reads back its row id and builds a display item
 * from it. exportToFile streams each row's path, title and time as records into a UTF-8 file. Both
 * static entry points take the database from getInstance, so the helper is created lazily on first
 * use.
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
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class DbBookTmem extends SQLiteOpenHelper {

    private static final String DB_NAME = "DbBookTmem.db";
    private static final int DB_VERSION = 1;
    private static final String DB_TABLE = "DbBookTmem_table";

    private static final String C_ID = "_id";
    private static final String C_PATH = "_path";
    private static final String C_TITLE = "_title";
    private static final String C_TIME = "_time";

    /**
     * Shared helper, assigned once by getInstance and reused by both static entry points.
     */
    public static DbBookTmem instance;

    public DbBookTmem(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the helper exists, and the
     * inner test stops two threads that both passed the outer test from each creating one.
     */
    public static DbBookTmem getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookTmem.class) {
                if (instance == null) {
                    instance = new DbBookTmem(
                            MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Only path, title and time have name constants; the other columns are created here under
        // literal names.
        db.execSQL("CREATE TABLE " + DB_TABLE + " ("
                + "" + C_ID + " INTEGER PRIMARY KEY, "
                + "" + C_PATH + " TEXT, "
                + "" + C_TITLE + " TEXT, "
                + "_icon BLOB, "
                + "" + C_TIME + " INTEGER, "
                + "_rsv1 TEXT, "
                + "_rsv2 TEXT, "
                + "_rsv3 TEXT, "
                + "_rsv4 INTEGER, "
                + "_rsv5 INTEGER, "
                + "_rsv6 INTEGER);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored row and recreates the empty table instead of migrating
        // data.
        db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
        onCreate(db);
    }

    public static MainItem.ChildItem addItem(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }

        long currentTime = System.currentTimeMillis();
        String whereArgs = C_PATH + "=?";
        String[] whereParams = new String[]{path};

        SQLiteDatabase db = DbBookTmem.getInstance(context).getWritableDatabase();
        // The count from checkRow picks the branch below: 1 updates the time on the rows matching
        // the path, any other nonzero value inserts a new row, and 0 writes nothing before the
        // lookup.
        int count = DbUtil.checkRow(db, DB_TABLE, null, whereArgs, whereParams);
        if (count != 0) {
            ContentValues contentValues = ValuesAndParamsSteps.newContentValues(C_PATH, path);
            contentValues.put(C_TIME, currentTime);
            if (count == 1) {
                DbUtil.update(db, DB_TABLE, contentValues, whereArgs,
                        whereParams);
            } else {
                DbUtil.insert(db, DB_TABLE, contentValues);
            }
        }

        long itemId = 0L;
        Cursor cursor = null;
        try {
            // Only the id column is selected, and only the first returned row is read, so if
            // several rows share the path the first one the query yields supplies the id.
            cursor = DbUtil.query(db, DB_TABLE, new String[] {C_ID},
                    whereArgs, whereParams, null);
            if (cursor != null && cursor.moveToFirst()) {
                int idIdx = cursor.getColumnIndex(C_ID);
                itemId = cursor.getLong(idIdx);
            }
        } catch (Exception e) {
            // A failed query is treated like a missing row, so both lead to the null return below.
            itemId = 0L;
        }
        if (cursor != null) {
            cursor.close();
        }

        // An id of 0 covers both no matching row and a failed query.
        if (itemId <= 0L) {
            return null;
        }

        MainItem.ChildItem childItem = new MainItem.ChildItem();
        childItem.id = itemId;
        childItem.path = path;
        // addItem stores no title, so the path doubles as the displayed title.
        childItem.title = path;
        childItem.time = currentTime;
        childItem.type = 0;
        childItem.iconColor = -460552;
        childItem.iconRes = R.drawable.outline_public_black_24;
        // Date only, formatted from the same timestamp written to the time column.
        childItem.dateText = MainUtil.formatDate(currentTime, null, "yyyy.MM.dd");
        childItem.hostText = MainUtil.getHost(path, false);
        return childItem;
    }

    // Writes every row to the file; if nothing could be written the file is removed
    public static File exportToFile(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return null;
        }

        boolean success = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DbBookTmem.getInstance(context).getWritableDatabase();
            // Any failure getting the database or querying leaves the cursor null, which skips
            // writing and ends in the cleanup that returns null.
            cursor = DbUtil.query(db, DB_TABLE, null,
                    null, null, null);
        } catch (Exception e) {
            cursor = null;
        }

        try {
            if (cursor != null && cursor.moveToFirst()) {
                OutputStream os = null;
                BufferedWriter bw = null;
                try {
                    int pathIdx = cursor.getColumnIndex(C_PATH);
                    int titleIdx = cursor.getColumnIndex(C_TITLE);
                    int timeIdx = cursor.getColumnIndex(C_TIME);

                    write:
                    {
                        boolean hasNext;
                        do {
                            // The output is opened on the first row only, so a table with no rows
                            // never reaches it and the export fails.
                            if (bw == null) {
                                os = MainUtil.openOutputStream(filePath, false);
                                bw = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                if (bw == null) {
                                    break write;
                                }
                            }

                            // The chained checks stop at the first write that returns false;
                            // breaking out skips setting success.
                            if (!MainUtil.startExportRecord(bw)
                                    || !MainUtil.writeExportField(bw, C_PATH, cursor.getString(pathIdx))
                                    || !MainUtil.writeExportField(bw, C_TITLE, cursor.getString(titleIdx))
                                    || !MainUtil.writeExportField(bw, C_TIME, cursor.getLong(timeIdx))) {
                                break write;
                            }

                            // a failure while moving on ends the export as done
                            try {
                                // Moving past the last row returns false, which ends the loop
                                // normally.
                                hasNext = cursor.moveToNext();
                            } catch (Exception e) {
                                hasNext = false;
                            }
                        } while (hasNext);
                        // Reached only after every row has been written.
                        success = true;
                    }
                } catch (Exception e) {
                }
                // The writer is closed before the stream, and each close swallows its own error so
                // the next close still runs.
                if (bw != null) {
                    try {
                        bw.close();
                    } catch (Exception e) {
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
        if (cursor != null) {
            cursor.close();
        }

        // On failure any file already at the path, including a partly written one, is deleted and
        // no file is returned.
        if (!success) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            return null;
        }
        return new File(filePath);
    }
}
