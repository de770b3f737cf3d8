/*
 * Opens the list view's option menu whenever the attached view is clicked, with no state of its
 * own.
 */
package com.mycompany.app.main;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    public final MainListView listView;
    @Override
    public final void onClick(View view) {
        listView.showOptionMenu();
    }

    public OptionClickListener(MainListView listView) {
        this.listView = listView;
    }
}
