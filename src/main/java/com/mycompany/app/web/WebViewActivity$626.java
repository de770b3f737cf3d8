/*
 * Edit-URL listener. A result with both a non-empty path and a non-empty memo is stored on the
 * activity and then applied to the page by $626$1 through runTask.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditUrl;

class WebViewActivity$626 implements DialogEditUrl.EditUrlListener {
    public final WebViewActivity activity;

    public WebViewActivity$626(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.mycompany.app.dialog.DialogEditUrl.EditUrlListener
    public void onResult(long j, String str, String str2) {
        // The fields are set before runTask so the task can read them; if the path or memo is
        // empty, the fields are left as they were.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            WebViewActivity webViewActivity = activity;
            webViewActivity.editedPath = str;
            webViewActivity.editedMemo = str2;
            webViewActivity.runTask(new WebViewActivity$626$1(this));
        }
    }
}
