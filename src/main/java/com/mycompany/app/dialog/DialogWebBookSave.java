package com.mycompany.app.dialog;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.pref.PrefSync;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The bookmark file of the bookmark import (DialogWebBookLoad): its rows, read from a
 * Netscape-format HTML file; the export of the bookmark list's menu writes the same format.
 */
public class DialogWebBookSave {

    /**
     * A folder (isDir; path is its parent folder, title its name) or a bookmark (path is its
     * folder; url, title and the icon attribute) of the file, or the stored row a bookmark meets
     * (id). state: 0 not written yet, 1 done or skipped, 2 overwrites the stored row.
     */
    public static class HtmlItem {
        public boolean isDir;
        public String path;
        public String title;
        public String url;
        public String icon;
        public long id;
        public int state;
    }

    /**
     * Writes the bookmarks of the current mode (secret or not) to uri as a Netscape-format HTML
     * file, each folder a heading with its rows in a list below it. False when it cannot be
     * written.
     */
    public static boolean saveHtml(Context context, Uri uri) {
        StringBuilder html = new StringBuilder("<!DOCTYPE NETSCAPE-Bookmark-file-1>\n"
                + "<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\n"
                + "<TITLE>Bookmarks</TITLE>\n<H1>Bookmarks</H1>\n");
        appendDir(context, html, "/");
        try (OutputStream out = context.getContentResolver().openOutputStream(uri, "wt")) {
            out.write(html.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // The rows of folder dir as a list; its folders (isDir) follow with their own rows.
    private static void appendDir(Context context, StringBuilder html, String dir) {
        ArrayList<HtmlItem> items = new ArrayList<>();
        try (Cursor cursor = DbUtil.query(DbBookWeb.getInstance(context).getWritableDatabase(),
                "DbBookWeb_table", null, "_secret=? AND _dir=?",
                new String[]{PrefSync.secretMode ? "1" : "0", dir}, "_rsv4")) {
            while (cursor != null && cursor.moveToNext()) {
                HtmlItem item = new HtmlItem();
                item.isDir = cursor.getInt(cursor.getColumnIndexOrThrow("_isdir")) == 1;
                item.title = cursor.getString(cursor.getColumnIndexOrThrow("_title"));
                item.url = cursor.getString(cursor.getColumnIndexOrThrow("_path"));
                items.add(item);
            }
        } catch (Exception e) {
            // Do nothing
        }
        html.append("<DL><p>\n");
        for (HtmlItem item : items) {
            String title = item.title == null ? "" : TextUtils.htmlEncode(item.title);
            if (item.isDir) {
                html.append("<DT><H3>").append(title).append("</H3>\n");
                appendDir(context, html, "/".equals(dir) ? "/" + item.title : dir + "/" + item.title);
            } else if (!TextUtils.isEmpty(item.url)) {
                html.append("<DT><A HREF=\"").append(TextUtils.htmlEncode(item.url)).append("\">")
                        .append(title).append("</A>\n");
            }
        }
        html.append("</DL><p>\n");
    }
}
