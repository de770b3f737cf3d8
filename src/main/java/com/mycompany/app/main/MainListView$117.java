package com.mycompany.app.main;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogInfo;

class MainListView$117 implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public MainListView$117(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Releases the info dialog so infoDialog never points at a closed dialog.
        DialogInfo info = this.listView.infoDialog;
        if (info != null) {
            info.dismiss();
            this.listView.infoDialog = null;
        }
    }
}
