/*
 * When the dialog it is attached to is dismissed, dismisses the list view's sort dialog and clears
 * that field, so the next sort request finds no dialog held.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogSetSort;

class MainListView$88 implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public MainListView$88(MainListView mainListView) {
        this.listView = mainListView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Releases the sort dialog on every dismiss.
        MainListView listView = this.listView;
        DialogSetSort dialogSetSort = listView.setSortDialog;
        // Null once released, so a second dismiss does nothing.
        if (dialogSetSort != null) {
            dialogSetSort.dismiss();
            listView.setSortDialog = null;
        }
    }
}
