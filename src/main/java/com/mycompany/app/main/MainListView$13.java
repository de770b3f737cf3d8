/*
 * Click handler that flips the selection of all items through toggleAllSelected, with no checks of
 * its own.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListView$13 implements View.OnClickListener {
    public final MainListView listView;

    public MainListView$13(MainListView main) {
        listView = main;
    }

    @Override
    public final void onClick(View view) {
        listView.toggleAllSelected();
    }
}
