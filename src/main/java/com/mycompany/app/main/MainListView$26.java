/*
 * Click handler for the second (delete) label. With a header it opens showDeleteDialog with true
 * as the last argument; without one it opens the file delete dialog. Both receive the current
 * selection. Unlike the first label, this handler does not leave select mode.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListView$26 implements View.OnClickListener {
    public final MainListView listView;
    public MainListView$26(MainListView listView) { this.listView = listView; }
    @Override
    public final void onClick(View view) {
        if (listView.listAdapter == null || listView.showAnimator != null || listView.hideAnimator != null) {
            return;
        }

        if (listView.showHeader) {
            MainListView.showDeleteDialog(listView, listView.listAdapter.getSelectedItems(), null, true);
        } else {
            MainListView.showFileDeleteDialog(listView, listView.listAdapter.getSelectedItems());
        }
    }
}
