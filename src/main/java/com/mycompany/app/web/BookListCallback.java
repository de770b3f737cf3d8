/*
 * Handles a pick in the bookmark list dialog: it closes the dialog, then posts a
 * BookListLinkRunnable to the content view, which opens the path on a later pass of the UI queue.
 * URL changes inside the dialog are ignored.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogWebBookList;

class BookListCallback implements DialogWebBookList.BookListListener {

    public final WebViewActivity activity;

    public BookListCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUrlChange(String path) {
    }

    @Override
    public final void onItemSelected(int id, String path) {
        final int flag = WebViewActivity.stateFlag;
        WebViewActivity context = activity;
        context.closeBookDialog();
        // Without a content view there is nothing to post to, so the pick is dropped after the
        // dialog closes.
        if (context.contentView == null) {
            return;
        }
        context.contentView.post(new BookListLinkRunnable(this, path, id));
    }
}
