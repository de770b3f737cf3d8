/*
 * Dismiss listener that sends any dismissal of the history dialog into dismissHistoryDialog on the
 * list view.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

class MainListView$119 implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public MainListView$119(MainListView main) {
        listView = main;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        listView.dismissHistoryDialog();
    }
}
