/*
 * Forwards the dismissal of the dialog it is attached to straight to the list view's
 * dismissSetFilterDialog.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

class SetFilterDismissListener implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public SetFilterDismissListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        listView.dismissSetFilterDialog();
    }
}
