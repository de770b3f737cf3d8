/*
 * Dismiss listener that sends any dismissal of the dialog it is attached to into
 * dismissSearchDialog on the list view.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

class MainListView$107 implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public MainListView$107(MainListView main) {
        listView = main;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        listView.dismissSearchDialog();
    }
}
