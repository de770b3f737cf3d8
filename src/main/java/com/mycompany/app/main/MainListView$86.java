package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogListBook;

import java.util.ArrayList;

/**
 * Listens to the list-book dialog that showListBookDialog opens over this list: rows added to
 * or removed from it there reload this list when the dialog closes.
 */
class MainListView$86 implements DialogListBook.ListDcListener {
    public final MainListView listView;

    public MainListView$86(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onItemUpdated(int type, MainItem.ChildItem data) {
    }

    @Override
    public final void onListChanged(ArrayList<MainItem.ChildItem> addedList, ArrayList<MainItem.ChildItem> removedList) {
        listView.reloadList();
    }

    @Override
    public final String resolveTitle(String url, String title) {
        return title;
    }
}
