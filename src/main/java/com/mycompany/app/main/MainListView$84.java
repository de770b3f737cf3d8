package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogListBook;

class MainListView$84 implements DialogListBook.ListBookListener {
    public final MainListView listView;

    public MainListView$84(MainListView mainListView) {
        this.listView = mainListView;
    }

    @Override
    public final void onItemSelected(int i, MainItem.ChildItem childItem, int i2) {
        MainListView mainListView = this.listView;
        mainListView.dismissListBook();
        MainListListener mainListListener = mainListView.listener;
        if (mainListListener == null) {
            return;
        }
        mainListListener.onBookSelected(i, childItem, true);
    }

    @Override
    public final void onListClosed() {
    }
}
