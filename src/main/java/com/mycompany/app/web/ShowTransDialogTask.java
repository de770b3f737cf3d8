/*
 * Shows the translation dialog for the selected text and page language gathered on the activity,
 * replacing any open dialog, or shows a toast when the text is empty.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogViewTrans;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ShowTransDialogTask implements Runnable {
    public final WebViewActivity activity;

    public ShowTransDialogTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String text = activity.transText;
        String lang = activity.transLang;
        // Both values are cleared before the checks, so each one is used only once, even when no
        // dialog appears.
        activity.transText = null;
        activity.transLang = null;
        if (activity.webView != null && !activity.closing && !activity.isInvalidState()) {
            if (activity.transDialog != null) {
                activity.transDialog.dismiss();
                activity.transDialog = null;
            }
            // A script result for an empty selection arrives as two quote characters, so that case
            // also counts as empty.
            if (TextUtils.isEmpty(text) || text.equals("\"\"")) {
                MainUtil.showToast(activity, R.string.empty);
            } else {
                activity.closeTransMenu();
                activity.transDialog = new DialogViewTrans(activity, text, lang, activity.transMode);
                activity.transDialog.setOnDismissListener(new TransDialogDismissListener(activity));
            }
        }
        // clearTransState runs on every path, including when the activity is closing or invalid.
        activity.clearTransState();
    }
}
