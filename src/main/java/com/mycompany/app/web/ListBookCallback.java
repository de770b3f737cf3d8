/*
 * Handles a pick in the DialogListBook list: it closes the list dialog, then posts a
 * ListItemRunnable carrying the item and its click action to the content view. The list-closed
 * notice is ignored.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.main.MainItem;

class ListBookCallback implements DialogListBook.ListBookListener {

    public final WebViewActivity activity;

    public ListBookCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int id, MainItem.ChildItem item, int clickAct) {
        final int flag = WebViewActivity.stateFlag;
        WebViewActivity context = activity;
        context.closeListDialog();
        // With no content view, the pick is dropped once the dialog has closed.
        if (context.contentView == null) {
            return;
        }
        context.contentView.post(new ListItemRunnable(this, clickAct, item));
    }

    @Override
    public final void onListClosed() {
    }
}
