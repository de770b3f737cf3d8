/*
 * Dismiss listener that forwards each dialog dismissal to the MainListView passed to its
 * constructor.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

class MainListView$99 implements DialogInterface.OnDismissListener {
    /**
     * Set once at construction, so every dismissal reaches the same list view.
     */
    public final MainListView listView;

    public MainListView$99(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        listView.onDialogDismissed();
    }
}
