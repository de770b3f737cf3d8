/*
 * Edit-url result handler: a positive id sets hasFilterText and zero or below clears it, then
 * loadPage runs with that id and false.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogEditUrl;

class MainListView$109 implements DialogEditUrl.EditUrlListener {
    public final MainListView listView;

    public MainListView$109(MainListView main) {
        listView = main;
    }

    @Override
    public final void onResult(long itemId, String url, String keyword) {
        listView.hasFilterText = (itemId > 0);
        listView.loadPage(itemId, false);
    }
}
