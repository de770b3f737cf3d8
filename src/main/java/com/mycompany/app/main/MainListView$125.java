/*
 * On dismiss, dismisses the list view's dialogPms if one is held, then clears the field so later
 * code sees no open dialog; a second call finds null and does nothing.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogSetPms;

class MainListView$125 implements DialogInterface.OnDismissListener {
    public final MainListView listView;
    public MainListView$125(MainListView listView) {
        this.listView = listView;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainListView listView = this.listView;
        DialogSetPms dialogPms = listView.dialogPms;
        if (dialogPms != null) {
            dialogPms.dismiss();
            listView.dialogPms = null;
        }
    }
}
