/*
 * Runnable that takes the URL, title and icon that the activity staged in its save fields and
 * writes them to up to three stores: the icon table keyed by host, the history table keyed by
 * secret flag and path, and the web bookmark store. The icon step runs whenever the icon is a
 * valid bitmap. The saveHistory and saveBook flags decide whether the other two steps run.
 */
package com.mycompany.app.web;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.work.impl.workers.ValuesAndParamsSteps;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.db.book.DbBookIcon;
import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.dialog.DialogUtils;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;

import java.io.ByteArrayOutputStream;

class WebViewActivity$266 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$266(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = this.activity.saveUrl;
        String title = this.activity.saveTitle;
        Bitmap icon = this.activity.saveIcon;
        boolean history = this.activity.saveHistory;
        boolean book = this.activity.saveBook;
        // Only the URL, title and icon are cleared here; saveHistory and saveBook keep their
        // values until the activity sets them again.
        this.activity.saveUrl = null;
        this.activity.saveTitle = null;
        this.activity.saveIcon = null;
        if (MainUtil.isValidBitmap(icon)) {
            String host = MainUtil.getHost(url);
            Context context = this.activity.context;
            // The icon is stored only when there is a context and a non-empty host that MainUtil
            // does not exclude.
            if (context != null && !TextUtils.isEmpty(host) && !MainUtil.isExcludedHost(host) && MainUtil.isValidBitmap(icon)) {
                long time = System.currentTimeMillis();
                String[] columns = {"_icon"};
                String[] args = {host};
                SQLiteDatabase db = DbBookIcon.getInstance(context).getWritableDatabase();
                // 0: nothing to do, 1: update the existing row, otherwise insert a new one
                int state = DbUtil.checkRow(db, "DbBookIcon_table", columns, "_host=?", args);
                if (state != 0) {
                    ContentValues values = ValuesAndParamsSteps.newContentValues("_host", host);
                    values.put("_time", Long.valueOf(time));
                    // An existing row only gets _host and a fresh _time, so its stored icon bytes
                    // stay unchanged; only a new row receives the encoded PNG.
                    if (state == 1) {
                        DbUtil.update(db, "DbBookIcon_table", values, "_host=?", args);
                    } else {
                        try {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // Any failure while encoding or inserting is swallowed, so the icon
                            // row is simply not added.
                            icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            values.put("_icon", stream.toByteArray());
                            stream.close();
                            DbUtil.insert(db, "DbBookIcon_table", values);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

        if (history) {
            Context context = this.activity.context;
            WebNestView webView = this.activity.webView;
            // The history path is the web view's display form of the URL when a web view exists,
            // else the raw URL.
            String path = webView == null ? url : webView.toDisplayUrl(url);
            // History is written only when historyDays is non-zero and, in secret mode, only when
            // secretTime is non-zero; for example, secretMode true with secretTime 0 writes
            // nothing.
            if (PrefWeb.historyDays != 0 && (!PrefSync.secretMode || PrefSecret.secretTime != 0L) && context != null) {
                String saved = MainUtil.getBookUrl(context, path);
                if (!TextUtils.isEmpty(saved)) {
                    long time = System.currentTimeMillis();
                    // Rows are matched on both the secret flag and the path, so the same page
                    // visited in and out of secret mode gets two separate rows.
                    String[] args = {PrefSync.secretMode ? "1" : "0", saved};
                    SQLiteDatabase db = DbBookHistory.getInstance(context).getWritableDatabase();
                    int state = DbUtil.checkRow(db, "DbBookHistory_table", null, "_secret=? AND _path=?", args);
                    if (state != 0) {
                        ContentValues values = DialogUtils.buildContentValues("_path", saved, "_title", title);
                        values.put("_time", Long.valueOf(time));
                        if (state == 1) {
                            DbUtil.update(db, "DbBookHistory_table", values, "_secret=? AND _path=?", args);
                        } else {
                            values.put("_secret", Integer.valueOf(PrefSync.secretMode ? 1 : 0));
                            DbUtil.insert(db, "DbBookHistory_table", values);
                        }
                    }
                }
            }
        }

        if (book) {
            // The bookmark is saved even when the icon failed the bitmap check, and an open
            // bookmark dialog is told to refresh its list.
            DbBookWeb.saveWebBook(this.activity.context, icon, url);
            if (this.activity.bookDialog != null) {
                this.activity.bookDialog.notifyListChanged();
            }
        }

    }
}
