package com.mycompany.app.main;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogSetPms;

/**
 * On dismiss, releases setPmsDialog and nulls the field so it never points at a closed dialog.
 */
class MainListView$121 implements DialogInterface.OnDismissListener {
    public final MainListView listView;
    public MainListView$121(MainListView listView) {
        this.listView = listView;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainListView listView = this.listView;
        DialogSetPms dialogInfo = listView.setPmsDialog;
        if (dialogInfo != null) {
            dialogInfo.dismiss();
            listView.setPmsDialog = null;
        }
    }
}
