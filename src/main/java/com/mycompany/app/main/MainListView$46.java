package com.mycompany.app.main;

import android.view.View;

/**
 * The search bar's clear button: empties the search text, which shows the whole list again
 * (MainListView$47).
 */
class MainListView$46 implements View.OnClickListener {
    public final MainListView This;

    public MainListView$46(MainListView listView) {
        This = listView;
    }

    @Override
    public final void onClick(View view) {
        if (This.hasOpenDialog() || This.searchEdit == null) {
            return;
        }
        This.searchEdit.setText(null);
    }
}
