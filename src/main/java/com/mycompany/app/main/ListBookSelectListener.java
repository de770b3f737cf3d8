/*
 * When an entry in the list-book dialog is chosen, this closes that dialog, then passes the index
 * and item to the listener's openBookItem with true. The position is ignored, and closing the list
 * does nothing.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogListBook;

class ListBookSelectListener implements DialogListBook.ListBookListener {
    public final MainListView listView;

    public ListBookSelectListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onItemSelected(int which, MainItem.ChildItem item, int pos) {
        listView.dismissListBookDialog();
        MainListListener listener = listView.listener;
        if (listener != null) {
            listener.openBookItem(which, item, true);
        }
    }

    @Override
    public final void onListClosed() {}
}
