/*
 * On dismiss of the dialog it is attached to, hands off to the list view's closeHistoryDialog and
 * changes no state itself.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

class MainListView$123 implements DialogInterface.OnDismissListener {
    public final MainListView listView;
    public MainListView$123(MainListView listView) {
        this.listView = listView;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        listView.closeHistoryDialog();
    }
}
