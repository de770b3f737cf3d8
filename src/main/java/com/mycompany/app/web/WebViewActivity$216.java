package com.mycompany.app.web;

import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookScript;

/**
 * Background lookup of whether mScriptUrl is installed, then posts the dialog step to the UI.
 */
class WebViewActivity$216 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$216 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        Context context = activity.context;
        String uri = activity.mScriptUrl;
        boolean installed = false;
        if (!TextUtils.isEmpty(uri)) {
            String[] args = {uri};
            // checkRow answers 1 when a row has the address (2 when none, 0 when the query
            // fails): only then does the offer read update.
            if (DbUtil.checkRow(DbBookScript.getInstance(context).getWritableDatabase(), "DbBookScript_table",
                    null, "_downurl=?", args) == 1) {
                installed = true;
            }
        }
        // Set before posting so the UI step reads the result.
        activity.mScriptInstalled = installed;
        if (activity.mainView == null) {
            return;
        }
        activity.mainView.post(new WebViewActivity$216$1(this));
    }
}
