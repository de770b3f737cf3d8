package com.mycompany.app.web;

import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookScript;

/**
 * Checks whether scriptUrl is already in the script table and stores the answer in
 * scriptInstalled. It then posts ScriptInstallDialogTask to show the install prompt.
 */
class ScriptInstallCheckTask implements Runnable {
    public final WebViewActivity activity;

    public ScriptInstallCheckTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        Context context = this.activity.context;
        String url = this.activity.scriptUrl;
        boolean installed = false;
        // An empty or null url skips the query and counts as not installed.
        if (!TextUtils.isEmpty(url)) {
            String[] args = {url};
            // Counts as installed only when checkRow returns 1 for rows with a matching _downurl.
            if (DbUtil.checkRow(DbBookScript.getInstance(context).getWritableDatabase(), "DbBookScript_table", null,
                    "_downurl=?", args) == 1) {
                installed = true;
            }
        }
        this.activity.scriptInstalled = installed;
        if (this.activity.contentView == null) {
            return;
        }
        this.activity.contentView.post(new ScriptInstallDialogTask(this));
    }
}
