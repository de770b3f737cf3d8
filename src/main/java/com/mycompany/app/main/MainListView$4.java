/*
 * Handles the back button in order. An open dialog swallows the tap, selection mode is left
 * through onBackPressed, a back listener gets onClose, and otherwise the activity finishes.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListView$4 implements View.OnClickListener {
    public final MainListView This;

    public MainListView$4(MainListView listView) {
        This = listView;
    }

    @Override
    public final void onClick(View view) {
        if (This.hasOpenDialog()) {
            return;
        }
        if (This.isAttached && This.listAdapter != null && This.listAdapter.selectMode) {
            This.onBackPressed();
            return;
        }
        // With hasBackListener set, a missing listener makes the tap do nothing; it does not fall
        // through to finishing the activity.
        if (This.hasBackListener) {
            if (This.listener == null) {
                return;
            }
            This.listener.onClose();
            return;
        }
        if (This.activity == null) {
            return;
        }
        This.activity.finish();
    }
}
