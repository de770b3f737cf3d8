/*
 * Main-thread handler for the edit reply. It takes areaResult and decodes it, then opens a
 * DialogEditArea with the text, or shows a toast when there is nothing to edit.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditArea;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$454$1 implements Runnable {
    public final WebViewActivity$454 parent;

    public WebViewActivity$454$1(final WebViewActivity$454 webViewActivity$454) {
        this.parent = webViewActivity$454;
    }

    @Override
    public final void run() {
        final WebViewActivity activity = this.parent.activity;
        final String result = activity.areaResult;
        // The result is taken and cleared before any early return, so a stale reply is never
        // reused by a later run.
        activity.areaResult = null;
        if (activity.isClosed) {
            return;
        }
        if (activity.isDialogShowing()) {
            return;
        }
        String text = null;
        if (!TextUtils.isEmpty(result)) {
            // The reply is passed through unescapeJs and then trimQuotes. A result that reads null
            // or undefined counts as no text, which leads to the toast.
            text = MainUtil.trimJsResult(MainUtil.parseJsString(result));
            if ("null".equals(text) || "undefined".equals(text)) {
                text = null;
            }
        }
        if (TextUtils.isEmpty(text)) {
            MainUtil.showToast(activity, R.string.backup_target);
            return;
        }
        final DialogEditArea editAreaDialog = activity.editAreaDialog;
        if (editAreaDialog != null) {
            // Any open edit dialog is dismissed first, so editAreaDialog refers to a single
            // dialog.
            editAreaDialog.dismiss();
            activity.editAreaDialog = null;
        }
        // The boolean argument is true only when browseMode is 3 and browseModeOn is set.
        activity.editAreaDialog = new DialogEditArea(activity, activity.pageUrl, activity.pageHost, text, activity.browseMode == 3 && activity.browseModeOn, new WebViewActivity$459(activity));
        activity.editAreaDialog.setOnDismissListener(new WebViewActivity$460(activity));
    }

}
