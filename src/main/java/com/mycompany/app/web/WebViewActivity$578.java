package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogViewRead;
import com.mycompany.app.quick.QuickAdapter;

/**
 * Runnable that turns the pending read request stored on the activity into a DialogViewRead, with
 * WebViewActivity$579 as its listener.
 */
class WebViewActivity$578 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$578(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = this.activity.mReadUrl;
        String title = this.activity.mReadTitle;
        QuickAdapter.QuickItem quickItem = this.activity.mReadItem;
        boolean isItem = this.activity.mReadIsItem;
        boolean isNew = this.activity.mReadIsNew;
        // The request fields are copied to locals and then cleared, so the pending request is used
        // up even when no dialog gets built.
        this.activity.mReadPending = false;
        this.activity.mReadUrl = null;
        this.activity.mReadTitle = null;
        this.activity.mReadItem = null;
        // If a dialog is already open or mainView is null, nothing is built, and the request is
        // lost because its fields were cleared above.
        if (this.activity.mDialogViewRead == null && this.activity.mainView != null) {
            this.activity.mDialogViewRead = new DialogViewRead(this.activity);
            this.activity.mDialogViewRead.setupRead(this.activity, this.activity.mainView, url, title, quickItem, isItem, this.activity.mReadWidth, this.activity.mReadHeight, this.activity.mReadDispWidth, isNew, new WebViewActivity$579(this.activity));
        }
    }
}
