/*
 * Records downloads in one table and moves each row through its status values. Rows are added by
 * the insertItem overloads, which return the row id that callers keep. Later calls use that id to
 * change the file path, mark the row done or set any status, read the path or name, or delete the
 * row. clearCache and checkDownloads instead change the status of every row in a given state at
 * once, and failing statements are absorbed by DbUtil.
 */
package com.mycompany.app.db.book;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;

/**
 * The download records. _status: 1 running, 2 paused, 3 done, 4 failed. _rsv1 holds the referer
 * and _rsv4 the flag a paused row keeps.
 */
public class DbBookDown extends SQLiteOpenHelper {

    public static DbBookDown instance;

    private static final String DB_NAME = "DbBookDown.db";
    private static final String DB_TABLE = "DbBookDown_table";
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL = "CREATE TABLE "
            + DB_TABLE
            + " (_id INTEGER PRIMARY KEY, _status INTEGER, _type INTEGER, _url TEXT, _dir TEXT,"
            + " _dname TEXT, _path TEXT, _name TEXT, _size INTEGER, _read INTEGER, _time INTEGER,"
            + " _fast INTEGER, _secret INTEGER, _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT,"
            + " _rsv4 INTEGER, _rsv5 INTEGER, _rsv6 INTEGER);";

    public static DbBookDown getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookDown.class) {
                if (instance == null) {
                    instance = new DbBookDown(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbBookDown(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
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
     * Records a download and returns its row id, 0 when nothing was stored. In secret mode a
     * record is kept only when secretTime is set, as for the history.
     */
    public static long insertItem(Context context, int status, int type, String url, String referer,
                                  MainUri.UriItem uriItem, long size, long readSize, boolean fast,
                                  boolean secret, long secretTime, boolean reserved) {
        // Every skipped or failed insert returns 0, so 0 is the one value callers test for when no
        // record exists.
        if (context == null || uriItem == null || TextUtils.isEmpty(uriItem.path)) {
            return 0;
        }
        if (secret && secretTime == 0) {
            return 0;
        }
        // A type of 0 asks for the type to be derived from the file name through
        // MainUtil.getFileType.
        if (type == 0) {
            type = MainUtil.getFileType(uriItem.name);
        }
        ContentValues cv = new ContentValues();
        cv.put("_status", status);
        cv.put("_type", type);
        cv.put("_url", url);
        cv.put("_rsv1", referer);
        cv.put("_dir", uriItem.dirPath);
        cv.put("_dname", uriItem.dirName);
        cv.put("_path", uriItem.path);
        cv.put("_name", uriItem.name);
        cv.put("_size", size);
        cv.put("_read", readSize);
        // _time is always the moment of the insert, not a time passed in.
        cv.put("_time", System.currentTimeMillis());
        cv.put("_fast", fast ? 1 : 0);
        cv.put("_secret", secret ? 1 : 0);
        cv.put("_rsv4", reserved ? 1 : 0);
        long id = DbUtil.insert(getInstance(context).getWritableDatabase(), DB_TABLE, cv);
        // DbUtil.insert gives -1 on failure; it is folded into 0 to match the early returns.
        return id > 0 ? id : 0;
    }

    /**
     * Records a finished file saved at uriItem. With overwrite, a record of the same path is
     * replaced rather than added twice.
     */
    public static long insertItem(Context context, String url, String referer, MainUri.UriItem uriItem,
                                  boolean overwrite, long secretTime) {
        if (context == null || uriItem == null || TextUtils.isEmpty(uriItem.path)) {
            return 0;
        }
        // The old rows for the path are deleted before the insert. The delete still happens when
        // the insert is then skipped, as in secret mode with secretTime 0, which leaves no record
        // for the path.
        if (overwrite) {
            DbUtil.delete(getInstance(context).getWritableDatabase(), DB_TABLE, "_path=?",
                    new String[]{uriItem.path});
        }
        // Status 3 is done. Size and read size both take uriItem.size, so the record reads as
        // fully received, and type 0 has the type taken from the name.
        return insertItem(context, 3, 0, url, referer, uriItem, uriItem.size, uriItem.size, false,
                PrefSync.secretMode, secretTime, false);
    }

    public static long insertItem(Context context, String url, String referer, MainUri.UriItem uriItem) {
        // Adds without overwrite, using the current PrefSecret.secretTime.
        return insertItem(context, url, referer, uriItem, false, PrefSecret.secretTime);
    }

    /**
     * Points the record at the file now at path, refreshing its time when asked.
     */
    public static void updateDown(long id, Context context, String path, String name, boolean updateTime) {
        // An id of 0 or less is what insertItem returns when nothing was stored, so such ids are
        // ignored here and in setStatus.
        if (context == null || id <= 0 || TextUtils.isEmpty(path)) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("_path", path);
        // An empty name keeps the stored _name, while _path is still replaced.
        if (!TextUtils.isEmpty(name)) {
            cv.put("_name", name);
        }
        if (updateTime) {
            cv.put("_time", System.currentTimeMillis());
        }
        DbUtil.updateById(getInstance(context).getWritableDatabase(), DB_TABLE, cv, id);
    }

    public static void completeDown(Context context, long id) {
        setStatus(context, id, 3);
    }

    /**
     * A stopped download keeps what it received and counts as done.
     */
    public static void stopItem(Context context, long id) {
        // Uses the same status as completeDown, so a stopped row cannot be told from a finished
        // one by _status.
        setStatus(context, id, 3);
    }

    public static void setStatus(Context context, long id, int status) {
        // status is stored as given; no check keeps it within 1 to 4.
        if (context == null || id <= 0) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("_status", status);
        DbUtil.updateById(getInstance(context).getWritableDatabase(), DB_TABLE, cv, id);
    }

    /**
     * Deletes the record, and with deleteFile also the saved file and the partial one.
     */
    public static void deleteItem(long id, Context context, String path, String filePath, boolean deleteFile) {
        if (context == null) {
            return;
        }
        // The row delete and the file deletes are independent: an id of 0 still lets the files be
        // deleted.
        if (id > 0) {
            DbUtil.deleteId(getInstance(context).getWritableDatabase(), DB_TABLE, id);
        }
        if (deleteFile) {
            if (!TextUtils.isEmpty(path)) {
                MainUtil.deleteFile(context, path);
            }
            // A filePath equal to path was already deleted above, so it is skipped rather than
            // deleted twice.
            if (!TextUtils.isEmpty(filePath) && !filePath.equals(path)) {
                MainUtil.deleteFile(context, filePath);
            }
        }
    }

    /**
     * Called after the cache files were deleted: unfinished downloads lost their partial data, so
     * they are marked failed.
     */
    public static void clearCache(Context context) {
        if (context == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("_status", 4);
        // Rows that are running (1) or paused (2) become failed (4); done and failed rows are left
        // as they are. The text args match the INTEGER column because SQLite applies the column's
        // affinity to them.
        DbUtil.update(getInstance(context).getWritableDatabase(), DB_TABLE, cv, "_status=? OR _status=?",
                new String[]{"1", "2"});
    }

    /**
     * At the first start of the app no download runs yet, so rows still marked running are
     * paused.
     */
    public static void checkDownloads(Context context) {
        if (context == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        // Only running rows change, so a row that is already failed or done keeps its status.
        cv.put("_status", 2);
        DbUtil.update(getInstance(context).getWritableDatabase(), DB_TABLE, cv, "_status=?",
                new String[]{"1"});
    }

    public static String getDownPath(Context context, long id) {
        return getText(context, id, "_path");
    }

    public static String getDownName(Context context, long id) {
        return getText(context, id, "_name");
    }

    /**
     * Shared by getDownPath and getDownName. The column name is put into the query as given, so it
     * must be a column of the table.
     */
    private static String getText(Context context, long id, String column) {
        if (context == null || id <= 0) {
            return null;
        }
        String text = null;
        Cursor cursor = null;
        try {
            cursor = DbUtil.queryById(getInstance(context).getWritableDatabase(), DB_TABLE,
                    new String[]{column}, id);
            if (cursor != null && cursor.moveToFirst()) {
                text = cursor.getString(cursor.getColumnIndex(column));
            }
        } catch (Exception e) {
            // The error is logged and null is returned, the same result as for an unknown id.
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        return text;
    }
}
