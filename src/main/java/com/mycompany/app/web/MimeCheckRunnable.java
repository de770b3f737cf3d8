package com.mycompany.app.web;

/**
 * The check that DownUrlListenerImpl.onDownError stages on the activity (checkMimeType,
 * checkDialogType), run once the download dialog is closed: it takes the staged check, marks it
 * done and lets the next one be staged. No part of the download dialog reports that error
 * (DialogDownUrl.DownUrlListener.onDownError has no caller), so nothing shows more of the check.
 */
class MimeCheckRunnable implements Runnable {
    public final WebViewActivity activity;

    public MimeCheckRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.mimeCheckPending) {
            return;
        }
        activity.checkMimeDone = true;
        activity.mimeCheckPending = false;
    }
}
