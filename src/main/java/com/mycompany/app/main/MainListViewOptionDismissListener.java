/*
 * Resets the list view's option state each time the dialog this listener is attached to is
 * dismissed.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

class MainListViewOptionDismissListener implements DialogInterface.OnDismissListener {

    public final MainListView listView;
    public MainListViewOptionDismissListener(MainListView view) {
        listView = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        listView.resetOption();
    }
}
