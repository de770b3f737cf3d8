/*
 * After a URL edit, closes the search dialog, runs any pending apply listener once, then reloads
 * the list at the edited item.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogEditUrl;
import com.mycompany.app.dialog.DialogSetFull;

class MainListView$105 implements DialogEditUrl.EditUrlListener {
    public final MainListView listView;

    public MainListView$105(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onUrlEdited(long id, String title, String url) {
        DialogSetFull.DialogApplyListener listener = null;
        // Clearing the field first makes the listener fire at most once here, and
        // dismissSearchDialog already finds it null.
        if (this.listView.applyListener != null) {
            listener = this.listView.applyListener;
            this.listView.applyListener = null;
        }
        this.listView.dismissSearchDialog();
        if (listener != null) {
            listener.onApply();
        }
        this.listView.filterActive = id > 0L;
        this.listView.loadItemById(id, false);
    }
}
