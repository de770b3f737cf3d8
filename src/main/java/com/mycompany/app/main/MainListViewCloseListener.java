/*
 * Passes a dialog's dismiss event to the list view's closeDialog, whichever dialog instance was
 * dismissed.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

class MainListViewCloseListener implements DialogInterface.OnDismissListener {

    public final MainListView listView;
    public MainListViewCloseListener(MainListView view) {
        listView = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        listView.closeDialog();
    }
}
