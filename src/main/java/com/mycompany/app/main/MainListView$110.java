/*
 * When the watched dialog is dismissed, also closes the list view's command editor and clears its
 * reference, so a later dismissal does nothing.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogEditCmd;

class MainListView$110 implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public MainListView$110(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogEditCmd cmd = this.listView.editCmdDialog;
        if (cmd != null) {
            cmd.dismiss();
            this.listView.editCmdDialog = null;
        }
    }
}
