/*
 * Click handler for the third label, which only listType 32 fills. It opens showDeleteDialog with
 * the selection and false as the last argument, where the second label passes true.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListView$27 implements View.OnClickListener {
    public final MainListView listView;
    public MainListView$27(MainListView listView) { this.listView = listView; }
    @Override
    public final void onClick(View view) {
        if (listView.listAdapter == null || listView.showAnimator != null || listView.hideAnimator != null) {
            return;
        }

        MainListView.showDeleteDialog(listView, listView.listAdapter.getSelectedItems(), null, false);
    }
}
