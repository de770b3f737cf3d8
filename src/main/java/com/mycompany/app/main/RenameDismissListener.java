/*
 * Forwards the dismissal of the dialog it is attached to straight to the list view's
 * dismissRenameDialog.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

class RenameDismissListener implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public RenameDismissListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        listView.dismissRenameDialog();
    }
}
