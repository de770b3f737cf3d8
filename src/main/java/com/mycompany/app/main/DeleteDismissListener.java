/*
 * Forwards the dismissal of the dialog it is attached to straight to the list view's
 * dismissDeleteDialog.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

class DeleteDismissListener implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public DeleteDismissListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        listView.dismissDeleteDialog();
    }
}
