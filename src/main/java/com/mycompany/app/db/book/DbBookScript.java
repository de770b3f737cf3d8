/*
 * Keeps installed user scripts: their details in a SQLite table and each script's text in a file
 * named after its row id. updateScript writes the row first, then the text to getScriptPath for
 * that id, then builds the item that is shown. readScript reads the same file back as UTF-8. The
 * row has to exist before the text is written, because the file name is taken from the id.
 */
package com.mycompany.app.db.book;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.script.Script;
import com.mycompany.app.soulbrowser.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The installed user scripts, one a row by _name and _namespace, with the localized name and
 * description of the locale they were read for.
 */
public class DbBookScript extends SQLiteOpenHelper {

    public static DbBookScript instance;

    private static final String DB_NAME = "DbBookScript.db";
    private static final String DB_TABLE = "DbBookScript_table";
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL = "CREATE TABLE "
            + DB_TABLE
            + " (_id INTEGER PRIMARY KEY, _name TEXT, _namespace TEXT, _version TEXT, _author TEXT, _descript TEXT, _downurl TEXT, _enabled INTEGER, _icon TEXT, _time INTEGER, _loccode TEXT, _locname TEXT, _locdesc TEXT,"
            + " _rsv1 TEXT, _rsv2 TEXT, _rsv3 TEXT, _rsv4 INTEGER, _rsv5 INTEGER, _rsv6 INTEGER);";

    /**
     * One helper is shared; the lock and second null check keep two threads from each creating
     * one.
     */
    public static DbBookScript getInstance(Context context) {
        if (instance == null) {
            synchronized (DbBookScript.class) {
                if (instance == null) {
                    instance = new DbBookScript(MainUtil.getAppContext(context), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    public DbBookScript(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and rebuilds it empty.
        db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Stores a parsed script: over the row of item when given, else over the row with the same
     * name and namespace, else as a new enabled row. Returns the stored script as an item, named
     * in the locale language or localeTag when the script has a text for it.
     */
    public static MainItem.ChildItem updateScript(Context context, Script script, MainItem.ChildItem item,
                                                  String language, String localeTag) {
        // Name and namespace are required because together they find an existing row.
        if (context == null || script == null || TextUtils.isEmpty(script.name)
                || TextUtils.isEmpty(script.namespace)) {
            return null;
        }
        // One time value goes into both _time and the returned item, so the two match.
        long time = System.currentTimeMillis();
        ContentValues cv = new ContentValues();
        cv.put("_name", script.name);
        cv.put("_namespace", script.namespace);
        cv.put("_version", script.version);
        cv.put("_author", script.author);
        cv.put("_descript", script.description);
        cv.put("_downurl", script.downloadUrl);
        cv.put("_icon", script.icon);
        cv.put("_time", time);
        cv.put("_loccode", script.localeCode);
        cv.put("_locname", script.localeName);
        cv.put("_locdesc", script.localeDescription);
        SQLiteDatabase db = getInstance(context).getWritableDatabase();
        boolean enabled = true;
        // A given item with a positive id chooses its row directly and skips the lookup by name
        // and namespace.
        long id = item != null ? item.id : 0;
        if (id <= 0) {
            Cursor cursor = null;
            try {
                cursor = DbUtil.query(db, DB_TABLE, new String[]{"_id", "_enabled"}, "_name=? AND _namespace=?",
                        new String[]{script.name, script.namespace}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    id = cursor.getLong(cursor.getColumnIndex("_id"));
                    // A script found by lookup keeps its stored enabled state; the first matching
                    // row is used.
                    enabled = cursor.getInt(cursor.getColumnIndex("_enabled")) != 0;
                }
            } catch (Exception e) {
                // A failed lookup falls through to inserting a new row.
                id = 0;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Any case where no id was found, or updateById reports nothing above 0, goes to the
        // insert branch.
        if (id > 0 && DbUtil.updateById(db, DB_TABLE, cv, id) > 0) {
            // A given item's own enabled flag wins; cv holds no _enabled, so an update never
            // changes the stored state.
            enabled = item == null ? enabled : item.enabled;
        } else {
            enabled = true;
            // _enabled is written only here, so a newly inserted script always starts enabled.
            cv.put("_enabled", 1);
            id = DbUtil.insert(db, DB_TABLE, cv);
            // An insert reporting no positive id means nothing was stored, so null is returned.
            if (id <= 0) {
                return null;
            }
        }
        String path = getScriptPath(context, id);
        writeScript(path, script.content);
        // writeScript deletes the file when writing fails, so a missing file after a write with
        // text means the write failed. With no directory or no text, there is nothing to check.
        if (path != null && script.content != null && !new File(path).exists()) {
            return null;
        }
        MainItem.ChildItem result = new MainItem.ChildItem();
        result.id = id;
        result.url = script.downloadUrl;
        result.name = script.name;
        result.namespace = script.namespace;
        result.time = time;
        result.enabled = enabled;
        result.type = 0;
        result.iconRes = R.drawable.outline_extension_black_24;
        // Version "1.2" is shown as "v1.2"; an empty version shows none.
        result.version = TextUtils.isEmpty(script.version) ? null : "v" + script.version;
        result.icon = script.icon;
        result.description = script.description;
        result.author = script.author;
        String code = script.localeCode;
        // The locale code may match the full tag or just the language: code "ja" matches language
        // "ja" with tag "ja-JP".
        if (!TextUtils.isEmpty(code) && (code.equals(localeTag) || code.equals(language))) {
            // An empty localized name or description leaves the default text in place.
            if (!TextUtils.isEmpty(script.localeName)) {
                result.name = script.localeName;
            }
            if (!TextUtils.isEmpty(script.localeDescription)) {
                result.description = script.localeDescription;
            }
        }
        return result;
    }

    /**
     * The file that holds the text of the script of row id.
     */
    public static String getScriptPath(Context context, long id) {
        String dir = MainUtil.getDirPath(context, "script");
        // Row id 7 maps to 7.js in the script directory; with no directory there is no path.
        return dir == null ? null : new File(dir, id + ".js").getPath();
    }

    private static void writeScript(String path, String content) {
        if (path == null || content == null) {
            return;
        }
        // FileOutputStream replaces any earlier text for this id rather than appending.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            // Removing a partly written file makes readScript return null instead of cut-off text.
            new File(path).delete();
        }
    }

    /**
     * The stored text of the script of row id, or null.
     */
    public static String readScript(Context context, long id) {
        String path = getScriptPath(context, id);
        if (path == null || !new File(path).exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // read gives -1 at end of stream, so the loop stops there; the 8192-byte buffer is
            // never empty.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any read error returns null, the same as a missing file.
            return null;
        }
    }

    /**
     * Deletes each row with this name and namespace; an empty name or namespace deletes nothing.
     */
    public static void deleteItem(Context context, String name, String namespace) {
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(namespace)) {
            return;
        }
        DbUtil.delete(getInstance(context).getWritableDatabase(), DB_TABLE, "_name=? AND _namespace=?",
                new String[]{name, namespace});
    }
}
