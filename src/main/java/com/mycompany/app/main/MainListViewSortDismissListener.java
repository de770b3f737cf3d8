/*
 * On dismissal, closes the sort dialog held by the list view and clears the field that holds it.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogSetSort;

class MainListViewSortDismissListener implements DialogInterface.OnDismissListener {

    public final MainListView listView;
    public MainListViewSortDismissListener(MainListView view) {
        listView = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogSetSort sortDialog = listView.sortDialog;
        // After the field is cleared, a second dismiss call does nothing.
        if (sortDialog != null) {
            sortDialog.dismiss();
            listView.sortDialog = null;
        }
    }
}
