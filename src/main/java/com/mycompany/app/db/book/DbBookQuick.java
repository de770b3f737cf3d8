package com.mycompany.app.db.book;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;

/**
 * The quick access items of both modes in _order. An item has an image (_icon) or a colour
 * (_rsv4); a folder has _isdir 1, and the items inside it hold its _id in _pid (0 at the top).
 */
public class DbBookQuick extends SQLiteOpenHelper {

    public static DbBookQuick instance;

    private static final String DB_NAME = "DbBookQuick.db";
    private static final String DB_TABLE = "DbBookQuick_table";
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL = "CREATE TABLE "
            + DB_TABLE
            + " (_id INTEGER PRIMARY KEY, _path TEXT, _title TEXT, _isdir INTEGER, _order INTEGER,"
            + " _secret INTEGER, _icon BLOB, _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER,"
            + " _rsv5 INTEGER, _rsv6 INTEGER, _pid INTEGER DEFAULT 0);";

    /**
     * Index of the colour getIconColor gives next.
     */
    private static int sColorIndex;

    public static DbBookQuick getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookQuick.class) {
                if (instance == null) {
                    instance = new DbBookQuick(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbBookQuick(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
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
     * Whether any item has this path, in either mode.
     */
    public static boolean hasPath(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return false;
        }
        boolean found = false;
        Cursor cursor = null;
        try {
            cursor = DbUtil.query(getInstance(context).getWritableDatabase(), DB_TABLE, new String[]{"_id"},
                    "_path=?", new String[]{path}, null);
            found = cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        return found;
    }

    /**
     * The order after the last item of the current mode, 0 when it has none.
     */
    public static int getNextOrder(Context context) {
        if (context == null) {
            return 0;
        }
        int order = 0;
        Cursor cursor = null;
        try {
            cursor = DbUtil.query(getInstance(context).getWritableDatabase(), DB_TABLE, new String[]{"_order"},
                    "_secret=?", new String[]{PrefSync.secretMode ? "1" : "0"}, "_order DESC");
            if (cursor != null && cursor.moveToFirst()) {
                order = cursor.getInt(cursor.getColumnIndex("_order")) + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        return order;
    }

    /**
     * The colours of MainConst.themeColors in turn, for items added without an image or colour.
     */
    public static synchronized int getIconColor() {
        int[] colors = MainConst.themeColors;
        if (sColorIndex >= colors.length) {
            sColorIndex = 0;
        }
        return colors[sColorIndex++];
    }

    /**
     * The folder icon to draw on a folder's colour: white on a dark colour, black otherwise.
     */
    public static int getIconRes(int color) {
        if (color != 0 && MainUtil.isDarkColor(color)) {
            return R.drawable.outline_folder_white_24;
        }
        return R.drawable.outline_folder_black_24;
    }

    /**
     * The items at the top of one mode in their order. With loadIcon the stored images are decoded
     * too.
     */
    public static ArrayList<QuickAdapter.QuickItem> getQuickList(Context context, boolean secret, boolean loadIcon) {
        return getQuickList(context, secret, 0, loadIcon);
    }

    /**
     * The items of one mode inside the folder parentId (0: the top) in their order.
     */
    public static ArrayList<QuickAdapter.QuickItem> getQuickList(Context context, boolean secret, long parentId,
            boolean loadIcon) {
        if (context == null) {
            return null;
        }
        ArrayList<QuickAdapter.QuickItem> list = null;
        Cursor cursor = null;
        try {
            cursor = DbUtil.query(getInstance(context).getWritableDatabase(), DB_TABLE, null, "_secret=? AND _pid=?",
                    new String[]{secret ? "1" : "0", Long.toString(parentId)}, "_order ASC");
            if (cursor != null && cursor.moveToFirst()) {
                int idIdx = cursor.getColumnIndex("_id");
                int pathIdx = cursor.getColumnIndex("_path");
                int titleIdx = cursor.getColumnIndex("_title");
                int dirIdx = cursor.getColumnIndex("_isdir");
                int iconIdx = cursor.getColumnIndex("_icon");
                int colorIdx = cursor.getColumnIndex("_rsv4");
                list = new ArrayList<>();
                do {
                    QuickAdapter.QuickItem item = new QuickAdapter.QuickItem();
                    item.id = cursor.getLong(idIdx);
                    item.path = cursor.getString(pathIdx);
                    item.url = item.path;
                    item.title = cursor.getString(titleIdx);
                    item.isFolder = cursor.getInt(dirIdx) == 1;
                    item.color = cursor.getInt(colorIdx);
                    if (loadIcon) {
                        byte[] bytes = cursor.getBlob(iconIdx);
                        if (bytes != null && bytes.length > 0) {
                            item.iconBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        }
                    }
                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Stores the order of the items as listed: the first gets _order 0.
     */
    public static void saveOrder(Context context, java.util.List<QuickAdapter.QuickItem> items) {
        if (context == null || items == null) {
            return;
        }
        SQLiteDatabase db = getInstance(context).getWritableDatabase();
        int order = 0;
        for (QuickAdapter.QuickItem item : items) {
            if (item == null || item.type != 0) {
                continue;
            }
            android.content.ContentValues cv = new android.content.ContentValues();
            cv.put("_order", order++);
            DbUtil.updateById(db, DB_TABLE, cv, item.id);
        }
    }
}
