package com.mycompany.app.web;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookPass;
import com.mycompany.app.pref.PrefSync;

/**
 * Decides whether to offer to save a login that was just entered. It takes the pending check
 * values from the activity and clears them. It drops the check when the URL, user or password is
 * empty, or when the URL was marked never. It then looks for the same login already stored under
 * the current secret mode. Only a new login is handed on through the passInfo fields, with
 * WebPassShowRunnable posted to the main layout.
 */
class WebPassLookup implements Runnable {
    public final WebViewActivity activity;
    public WebPassLookup(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        String url = activity.passCheckUrl;
        String user = activity.passCheckUser;
        String pass = activity.passCheckPass;
        String extra = activity.passCheckExtra;
        // Clearing the values before any check means each set is handled once, even when the
        // lookup returns early.
        activity.passCheckUrl = null;
        activity.passCheckUser = null;
        activity.passCheckPass = null;
        activity.passCheckExtra = null;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(user) ||
                TextUtils.isEmpty(pass)) {
            return;
        }
        if (url.equals(activity.passSkipUrl)) {
            return;
        }
        // skip when the same login is already stored
        boolean saved = false;
        Context context = activity.context;
        if (context != null) {
            // Secret mode is part of the match, so a login stored with mode "0" still prompts when
            // the mode is "1".
            String[] args = {PrefSync.secretMode ? "1" : "0", url, user, pass};
            Cursor cursor = null;
            try {
                cursor = DbUtil.query(DbBookPass.getInstance(context).getWritableDatabase(),
                        "DbBookPass_table", null,
                        "_secret=? AND _path=? AND _user_val=? AND _pass_val=?", args, null);
                if (cursor != null && cursor.moveToFirst()) {
                    saved = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cursor is closed whether or not the query threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        if (saved) {
            return;
        }
        activity.passInfoUrl = url;
        activity.passInfoUser = user;
        activity.passInfoPass = pass;
        activity.passInfoExtra = extra;
        // The values are stored before this check, so without a web view or layout they stay set
        // and nothing is shown.
        if (activity.webView == null || activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new WebPassShowRunnable(this));
    }
}
