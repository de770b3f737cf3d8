package com.mycompany.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mycompany.app.main.MainUtil;

import java.io.ByteArrayOutputStream;

/**
 * Plain wrappers around SQLiteDatabase for the Db* helpers and their callers. A null database or a
 * failing statement never throws: queries give null, writes give 0 (insert gives -1).
 */
public class DbUtil {

    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection,
                               String[] selectionArgs, String orderBy) {
        if (db == null) {
            return null;
        }
        try {
            return db.query(table, columns, selection, selectionArgs, null, null, orderBy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Cursor queryById(SQLiteDatabase db, String table, String[] columns, long id) {
        return query(db, table, columns, "_id=?", new String[]{Long.toString(id)}, null);
    }

    /**
     * Returns the new row's _id, or -1 when nothing was inserted.
     */
    public static long insert(SQLiteDatabase db, String table, ContentValues values) {
        if (db == null || values == null) {
            return -1;
        }
        try {
            return db.insert(table, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int update(SQLiteDatabase db, String table, ContentValues values, String whereClause,
                             String[] whereArgs) {
        if (db == null || values == null) {
            return 0;
        }
        try {
            return db.update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int updateById(SQLiteDatabase db, String table, ContentValues values, long id) {
        return update(db, table, values, "_id=?", new String[]{Long.toString(id)});
    }

    public static int delete(SQLiteDatabase db, String table, String whereClause, String[] whereArgs) {
        if (db == null) {
            return 0;
        }
        try {
            return db.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int deleteId(SQLiteDatabase db, String table, long id) {
        return delete(db, table, "_id=?", new String[]{Long.toString(id)});
    }

    /**
     * The state callers branch on before a write: 0 when the table cannot be read (write nothing),
     * 1 when a row matches (update it), 2 when none does (insert one).
     */
    public static int checkRow(SQLiteDatabase db, String table, String[] columns, String selection,
                               String[] selectionArgs) {
        Cursor cursor = query(db, table, columns, selection, selectionArgs, null);
        if (cursor == null) {
            return 0;
        }
        int state;
        try {
            state = cursor.moveToFirst() ? 1 : 2;
        } catch (Exception e) {
            state = 0;
        }
        cursor.close();
        return state;
    }

    /**
     * checkRow for the row with this _id. An id of 0 or less has no row, so it gives 2.
     */
    public static int getRowState(SQLiteDatabase db, String table, long id) {
        if (db == null) {
            return 0;
        }
        if (id <= 0) {
            return 2;
        }
        return checkRow(db, table, new String[]{"_id"}, "_id=?", new String[]{Long.toString(id)});
    }

    /**
     * The bitmap as PNG bytes for an _icon column, or null when it is not a usable bitmap or
     * cannot be encoded.
     */
    public static byte[] toBytes(Bitmap bitmap) {
        if (!MainUtil.isValidBitmap(bitmap)) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.close();
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The _icon of the first row that matches, decoded, or null (also when the database cannot be
     * opened).
     */
    public static Bitmap queryIcon(SQLiteOpenHelper helper, String table, String selection,
                                   String[] selectionArgs) {
        Bitmap icon = null;
        Cursor cursor = null;
        try {
            cursor = query(helper.getWritableDatabase(), table, new String[]{"_icon"}, selection,
                    selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                byte[] bytes = cursor.getBlob(cursor.getColumnIndex("_icon"));
                if (bytes != null && bytes.length > 0) {
                    icon = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            }
        } catch (Exception e) {
            icon = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        return icon;
    }
}
