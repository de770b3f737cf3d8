/*
 * After the bookmark list dialog closes, this clears it, hands the WebView's current URL to
 * PendingUrlRunnable, refreshes the bottom bar and broadcasts a bookmark change.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

import com.mycompany.app.main.MainUtil;

class BookListDismissListener implements DialogInterface.OnDismissListener {

    public final WebViewActivity activity;

    public BookListDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final int flag = WebViewActivity.stateFlag;
        WebViewActivity context = activity;
        context.closeBookDialog();
        if (context.webView != null) {
            // pendingUrl is the handoff field that PendingUrlRunnable reads and then clears, so it
            // has to be set before that runnable is queued.
            context.pendingUrl = context.webView.getUrl();
            context.runOnUi(new PendingUrlRunnable(this));
        }
        if (context.bottomView != null) {
            context.refreshBottomView();
        }
        MainUtil.notifyBookChanged(context.appContext, false);
    }
}
