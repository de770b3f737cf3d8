/*
 * Edit-url result handler: hasFilterText becomes true only for a positive item id, then the page
 * for that id loads; zero or below clears the flag.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogEditUrl;

class MainListView$102 implements DialogEditUrl.EditUrlListener {
    public final MainListView listView;

    public MainListView$102(MainListView main) {
        listView = main;
    }

    @Override
    public final void onResult(long itemId, String url, String keyword) {
        listView.hasFilterText = (itemId > 0);
        listView.loadPage(itemId, false);
    }
}
