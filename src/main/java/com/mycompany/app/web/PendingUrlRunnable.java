/*
 * Takes the URL that BookListDismissListener left in pendingUrl, clears the field, then hands the
 * URL to loadPendingUrl, so each stored URL is used only once.
 */
package com.mycompany.app.web;

class PendingUrlRunnable implements Runnable {

    public final BookListDismissListener owner;

    public PendingUrlRunnable(BookListDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebViewActivity context = owner.activity;
        String path = context.pendingUrl;
        context.pendingUrl = null;
        WebViewActivity.loadPendingUrl(context, path);
    }
}
