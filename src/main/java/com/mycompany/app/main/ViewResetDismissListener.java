/*
 * Forwards the dismissal of the dialog it is attached to straight to the list view's
 * dismissFileDeleteDialog.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

class ViewResetDismissListener implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public ViewResetDismissListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        listView.dismissFileDeleteDialog();
    }
}
