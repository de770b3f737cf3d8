package com.mycompany.app.main;

import android.content.DialogInterface;

class MainListView$117 implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public MainListView$117(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Dismissal uses the same cleanup as an unchanged history result.
        this.listView.dismissSetHistoryDialog();
    }
}
