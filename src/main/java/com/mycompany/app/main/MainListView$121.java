package com.mycompany.app.main;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogInfo;

/**
 * On dismiss, releases dialogInfo and nulls the field so it never points at a closed dialog.
 */
class MainListView$121 implements DialogInterface.OnDismissListener {
    public final MainListView listView;
    public MainListView$121(MainListView listView) {
        this.listView = listView;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainListView listView = this.listView;
        DialogInfo dialogInfo = listView.dialogInfo;
        if (dialogInfo != null) {
            dialogInfo.dismiss();
            listView.dialogInfo = null;
        }
    }
}
