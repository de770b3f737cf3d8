/*
 * Takes the activity's pending edit-area text, parses and trims it as a JavaScript result, and
 * opens a fresh DialogEditArea with it. Nothing is shown if the activity has ended or another
 * dialog is up. An empty result shows a toast instead.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditArea;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$453$1 implements Runnable {
    public final WebViewActivity$453 owner;

    public WebViewActivity$453$1(WebViewActivity$453 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String text = this.owner.activity.editAreaResult;
        // The shared field is cleared before any check, so each result is used at most once, even
        // when the activity has ended and nothing is shown.
        this.owner.activity.editAreaResult = null;
        if (!this.owner.activity.isActivityEnd && !this.owner.activity.isDialogShowing()) {
            String body;
            if (TextUtils.isEmpty(text)) {
                body = null;
            } else {
                body = MainUtil.trimJsResult(MainUtil.parseJsString(text));
                // A script can return the literal strings "null" or "undefined", so these count as
                // no text, just like an empty result.
                if (TextUtils.isEmpty(body) || "null".equals(body) || "undefined".equals(body)) {
                    body = null;
                }
            }
            if (TextUtils.isEmpty(body)) {
                MainUtil.showToast(this.owner.activity, R.string.backup_target);
                return;
            }
            // Any earlier edit-area dialog is dismissed and dropped first, so the activity keeps
            // only one.
            if (this.owner.activity.dialogEditArea != null) {
                this.owner.activity.dialogEditArea.dismiss();
                this.owner.activity.dialogEditArea = null;
            }
            // The boolean argument is true only when pageState is 3 and pageReady is set.
            this.owner.activity.dialogEditArea = new DialogEditArea(this.owner.activity, this.owner.activity.pageUrl, this.owner.activity.pageTitle, body, this.owner.activity.pageState == 3 && this.owner.activity.pageReady, new WebViewActivity$457(this.owner.activity));
            this.owner.activity.dialogEditArea.setOnDismissListener(new WebViewActivity$458(this.owner.activity));
        }
    }
}
