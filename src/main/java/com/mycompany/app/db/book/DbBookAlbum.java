/*
 * Gives the album list a database of its own on the DbBookPlace layout and saves a book's place
 * through the inherited saveItem.
 */
package com.mycompany.app.db.book;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mycompany.app.main.MainItem.ChildItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

public class DbBookAlbum extends DbBookPlace {
    private static final String DB_NAME = "DbBookAlbum.db";
    private static final String DB_TABLE = "DbBookAlbum_table";
    private static final int DB_VERSION = 1;

    public static DbBookAlbum instance;
    /**
     * Built once on the app context and then shared; the contexts of later calls are ignored.
     */
    public static DbBookAlbum getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookAlbum.class) {
                if (instance == null) {
                    instance = new DbBookAlbum(MainUtil.getAppContext(context),
                            DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbBookAlbum(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, dbName, factory, version, DB_TABLE);
    }

    public static ChildItem saveBookItem(Context context, String path, String name, int count,
                                         int index, int page, Bitmap bitmap) {
        // A null context or empty path writes nothing and returns null.
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        // Passes every argument through, together with a drawable resource id, and returns
        // whatever saveItem returns.
        return getInstance(context).saveItem(path, name, count, index, page, bitmap,
                R.drawable.outline_local_library_black_24);
    }
}
