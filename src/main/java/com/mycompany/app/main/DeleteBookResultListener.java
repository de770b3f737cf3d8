/*
 * Reacts to the book-delete dialog. When deletion starts, select mode is turned off. When it ends,
 * list type 41 only tells the listener the book was cleared. Any other type sets bookDeleted,
 * exits select mode if it is active, and reloads the list.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogDeleteBook;

class DeleteBookResultListener implements DialogDeleteBook.DeleteBookListener {
    public final MainListView listView;

    public DeleteBookResultListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onDeleteStart() {
        listView.setSelectMode(false, -1, false, true);
    }

    @Override
    public final void onDeleteEnd() {
        MainListView v = listView;
        if (v.listType == 41) {
            MainListListener listener = v.listener;
            if (listener != null) {
                listener.onBookCleared();
            }
        } else {
            v.bookDeleted = true;
            if (v.selectMode) {
                v.exitSelectMode(true, false);
            }
            v.reloadList();
        }
    }
}
