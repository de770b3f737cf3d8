/*
 * Edit-url result handler that sets hasFilterText only when itemId is above zero, then calls
 * loadPage with that id and false.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogEditUrl;

class MainListView$111 implements DialogEditUrl.EditUrlListener {
    public final MainListView listView;

    public MainListView$111(MainListView main) {
        listView = main;
    }

    @Override
    public final void onResult(long itemId, String url, String keyword) {
        listView.hasFilterText = (itemId > 0);
        listView.loadPage(itemId, false);
    }
}
