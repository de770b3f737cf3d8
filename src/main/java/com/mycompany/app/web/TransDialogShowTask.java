package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogViewTrans;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Shows the translation dialog for the text the activity collected, or a toast when the text is
 * empty. The pending text and language are taken and cleared first so each result is used only
 * once.
 */
class TransDialogShowTask implements Runnable {
    private final WebViewActivity activity;

    TransDialogShowTask(WebViewActivity parent) {
        activity = parent;
    }

    @Override
    public final void run() {
        String trans = activity.transText;
        String lang = activity.transLang;
        activity.transText = null;
        activity.transLang = null;
        // If the web view is gone, the activity is stopped or another dialog is open, the taken
        // text is dropped and nothing is shown.
        if (activity.webView != null && !activity.stopped && !activity.isDialogOpened()) {
            // Any earlier translation dialog is dismissed before a new one replaces it.
            if (activity.transDialog != null) {
                activity.transDialog.dismiss();
                activity.transDialog = null;
            }
            // A result of two quote characters, an empty JSON string, counts as empty just like
            // null.
            if (TextUtils.isEmpty(trans) || trans.equals("\"\"")) {
                MainUtil.showToast(activity, R.string.empty);
            } else {
                activity.prepareDialog();
                activity.transDialog = new DialogViewTrans(activity, trans, lang, activity.transListener);
                activity.transDialog.setOnDismissListener(new TransDismissListener(activity));
            }
        }
        // finishTransAction runs on every path, whether or not a dialog appeared.
        activity.finishTransAction();
    }
}
