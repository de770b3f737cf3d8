/*
 * When the dialog closes, this dismisses the list-book dialog, clears the shown dialog on the
 * listener, and, only for list type 24, reloads the list.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

class InfoDismissListener implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public InfoDismissListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainListView v = listView;
        v.dismissListBookDialog();
        MainListListener listener = v.listener;
        if (listener != null) {
            listener.setShownDialog(null);
        }
        if (v.listType == 24) {
            v.reloadList();
        }
    }
}
