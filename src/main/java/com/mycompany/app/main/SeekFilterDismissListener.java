/*
 * On dismissal, this calls dismiss on the stored seekFilterDialog and sets the field to null. It
 * does nothing when the field is already null.
 */
package com.mycompany.app.main;

import android.content.DialogInterface;

class SeekFilterDismissListener implements DialogInterface.OnDismissListener {
    public final MainListView listView;

    public SeekFilterDismissListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainListView v = listView;
        if (v.seekFilterDialog != null) {
            v.seekFilterDialog.dismiss();
            v.seekFilterDialog = null;
        }
    }
}
