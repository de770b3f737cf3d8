/*
 * When the bottom dialog appears, this tells the list view's listener that listBookDialog is now
 * the shown dialog. It does nothing if no listener is set.
 */
package com.mycompany.app.main;

import com.mycompany.app.view.MyDialogBottom;

class BottomDialogShowListener implements MyDialogBottom.UserShowListener {
    public final MainListView listView;

    public BottomDialogShowListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onShow() {
        MainListView v = listView;
        MainListListener listener = v.listener;
        if (listener != null) {
            listener.setShownDialog(v.listBookDialog);
        }
    }
}
