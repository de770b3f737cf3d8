/*
 * On dismissal, closes the list view's setDownDialog if one is stored and clears that field.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogSetDown;

class MainListView$114 implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public MainListView$114(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogSetDown down = this.listView.setDownDialog;
        if (down != null) {
            down.dismiss();
            this.listView.setDownDialog = null;
        }
        // downText is cleared even when no dialog was stored, so no stale text survives.
        this.listView.downText = null;
    }
}
