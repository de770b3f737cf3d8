package com.mycompany.app.main;

import android.view.View;

/**
 * The clear button of the search bar empties the text; the text watcher ($47) then lists again.
 */
class MainListView$46 implements View.OnClickListener {
    public final MainListView This;

    public MainListView$46(MainListView listView) {
        This = listView;
    }

    @Override
    public final void onClick(View view) {
        if (This.searchEdit == null) {
            return;
        }
        This.searchEdit.setText((CharSequence) null);
    }
}
