/*
 * Runnable that takes the tab item staged in pendingTabItem and updates that tab's row, found by
 * uid, in the tab table. The row gets the item's saved path, title and desk flag, plus the current
 * secret mode flag. The staged item is cleared on every run, so each staged item is written at
 * most once.
 */
package com.mycompany.app.web;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;

class WebViewActivity$267 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$267(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebTabAdapter.WebTabItem item = this.activity.pendingTabItem;
        this.activity.pendingTabItem = null;
        boolean noItem = false;
        if (item == null) {
            noItem = true;
        }

        if (!noItem) {
            Context context = this.activity.context;
            long uid = item.uid;
            String url = item.url;
            // The path is the web view's display form of the URL when a web view exists, else the
            // raw URL.
            String path = url;
            if (this.activity.webView != null) {
                path = this.activity.webView.toDisplayUrl(url);
            }

            String title = item.title;
            int desk = item.onDesk ? 1 : 0;
            int secret = PrefSync.secretMode ? 1 : 0;
            // Only a positive uid is used; a uid of 0 or less, a null context, or an empty saved
            // URL writes nothing.
            if (context != null && uid > 0L) {
                String saved = MainUtil.getBookUrl(context, path);
                if (!TextUtils.isEmpty(saved)) {
                    if (TextUtils.isEmpty(title)) {
                        // With no title, the shortcut page gets the fixed title Soul and any other
                        // page gets a title derived from its URL; if the title is still empty, the
                        // row is left unchanged.
                        if ("file:///android_asset/shortcut.html".equals(saved)) {
                            title = "Soul";
                        } else {
                            title = MainUtil.getUrlTitle(saved, false);
                        }
                        if (TextUtils.isEmpty(title)) {
                            return;
                        }
                    }
                    ContentValues values = new ContentValues();
                    values.put("_secret", Integer.valueOf(secret));
                    values.put("_path", saved);
                    values.put("_title", title);
                    values.put("_desk", Integer.valueOf(desk));
                    String[] args = {Long.toString(uid)};
                    // Only an existing row with this uid is updated; no row is inserted when none
                    // matches.
                    DbUtil.update(DbBookTab.getInstance(context).getWritableDatabase(), "DbBookTab3_table", values, "_uid=?", args);
                }
            }
        }
    }
}
