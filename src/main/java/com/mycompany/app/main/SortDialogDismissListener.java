/*
 * On dismissal, this calls dismiss on the stored setSortDialog and sets the field to null. It does
 * nothing when the field is already null.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

class SortDialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public SortDialogDismissListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainListView v = listView;
        if (v.setSortDialog != null) {
            v.setSortDialog.dismiss();
            v.setSortDialog = null;
        }
    }
}
