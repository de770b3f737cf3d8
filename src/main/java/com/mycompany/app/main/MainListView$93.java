package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogDeleteBook;

class MainListView$93 implements DialogDeleteBook.DeleteBookListener {
    public final MainListView listView;

    public MainListView$93(MainListView mainListView) {
        this.listView = mainListView;
    }

    @Override
    public final void onConfirm() {
        this.listView.setSelectMode(false, -1, false, true);
    }

    @Override
    public final void onDeleted() {
        MainListView mainListView = this.listView;
        int listType = mainListView.listType;
        if (listType == 24) {
            MainListView.DcChangeListener dcChangeListener = mainListView.dcChangeListener;
            if (dcChangeListener != null) {
                dcChangeListener.onItemsChanged(mainListView.deletedItems);
            }
        } else if (listType == 42) {
            MainListListener mainListListener = mainListView.listener;
            if (mainListListener != null) {
                mainListListener.onBooksDeleted();
            }
            return;
        }
        mainListView.bookDeleted = true;
        if (mainListView.changeNotify) {
            mainListView.notifyChanged(true, false);
        }
        mainListView.reloadList();
    }
}
