/*
 * Edit-url result handler that loads the chosen page like the other handlers. For list type 24
 * only, it also reports a new item carrying the entered url and keyword to dcListener, if one is
 * set.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogEditUrl;

class MainListView$108 implements DialogEditUrl.EditUrlListener {
    public final MainListView listView;

    public MainListView$108(MainListView main) {
        listView = main;
    }

    @Override
    public final void onResult(long itemId, String url, String keyword) {
        listView.hasFilterText = (itemId > 0);
        listView.loadPage(itemId, false);

        if (listView.listType == 24) {
            if (listView.dcListener != null) {
                // Only url and keyword are set on the reported item.
                MainItem.ChildItem folderItem = new MainItem.ChildItem();
                folderItem.url = url;
                folderItem.keyword = keyword;
                listView.dcListener.onItemAdded(folderItem);
            }
        }
    }
}
