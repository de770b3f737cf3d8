/*
 * Loads the page for the returned item id; hasFilterText is true for an id of 1 or more and false
 * for 0 or below.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogEditUrl;

class MainListView$113 implements DialogEditUrl.EditUrlListener {
    public final MainListView listView;

    public MainListView$113(MainListView main) {
        listView = main;
    }

    @Override
    public final void onResult(long itemId, String url, String keyword) {
        listView.hasFilterText = (itemId > 0);
        listView.loadPage(itemId, false);
    }
}
