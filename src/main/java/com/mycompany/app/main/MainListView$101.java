/*
 * Reloads the list view at the edited item after a URL edit.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogEditUrl;

class MainListView$101 implements DialogEditUrl.EditUrlListener {
    public final MainListView listView;

    public MainListView$101(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onUrlEdited(long id, String title, String url) {
        // A positive id turns the filter on; zero or a negative id turns it off.
        this.listView.filterActive = id > 0L;
        this.listView.loadItemById(id, false);
    }
}
