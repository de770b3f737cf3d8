/*
 * Search-dialog result handler: it takes and clears searchApplyListener, closes the search dialog,
 * runs the listener it took, then loads the chosen page with hasFilterText set for a positive id.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogEditUrl;
import com.mycompany.app.dialog.DialogSetFull;

class MainListView$106 implements DialogEditUrl.EditUrlListener {
    public final MainListView listView;

    public MainListView$106(MainListView main) {
        listView = main;
    }

    @Override
    public final void onResult(long itemId, String url, String keyword) {
        // Copied to a local and cleared first, so the field is already null while
        // dismissSearchDialog runs.
        DialogSetFull.DialogApplyListener applyListener = listView.searchApplyListener;
        listView.searchApplyListener = null;
        listView.dismissSearchDialog();

        if (applyListener != null) {
            applyListener.onApply();
        }
        listView.hasFilterText = (itemId > 0);
        listView.loadPage(itemId, false);
    }
}
