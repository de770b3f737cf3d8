/*
 * Click handler that opens the search bar, ignoring the click while search mode is already on.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListView$11 implements View.OnClickListener {
    public final MainListView listView;

    public MainListView$11(MainListView main) {
        listView = main;
    }

    @Override
    public final void onClick(View view) {
        if (listView.searchMode) {
            return;
        }

        listView.openSearchBar();
    }
}
