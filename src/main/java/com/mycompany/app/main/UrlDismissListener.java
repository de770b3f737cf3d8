/*
 * Forwards the dismissal of the dialog it is attached to straight to the list view's
 * dismissUrlDialog.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

class UrlDismissListener implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public UrlDismissListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        listView.dismissUrlDialog();
    }
}
