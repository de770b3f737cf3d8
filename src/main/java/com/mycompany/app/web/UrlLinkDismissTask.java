package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogUrlLink;

/**
 * Refreshes the link in the activity's URL link dialog when that dialog exists, and does nothing
 * otherwise.
 */
class UrlLinkDismissTask implements Runnable {
    private final WebViewActivity activity;

    UrlLinkDismissTask(WebViewActivity parent) {
        activity = parent;
    }

    @Override
    public final void run() {
        // The field is read once into a local so the null check and the call act on the same
        // dialog.
        DialogUrlLink dialog = activity.urlLinkDialog;
        if (dialog == null) {
            return;
        }
        dialog.refreshLink();
    }
}
