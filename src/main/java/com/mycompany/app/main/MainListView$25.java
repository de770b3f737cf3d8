/*
 * Click handler for the first bottom label. It sends the selected items to the script update
 * dialog for listType 27 and to the filter update dialog otherwise. Clicks are ignored while the
 * adapter is missing or a show or hide animation is running.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListView$25 implements View.OnClickListener {
    public final MainListView listView;
    public MainListView$25(MainListView listView) { this.listView = listView; }
    @Override
    public final void onClick(View view) {
        if (listView.listAdapter == null || listView.showAnimator != null || listView.hideAnimator != null) {
            return;
        }

        if (listView.listType == 27) {
            listView.showUpdateScriptDialog(listView.listAdapter.getSelectedItems(), null, null);
        } else {
            MainListView.showUpdateFilterDialog(listView, listView.listAdapter.getSelectedItems(), null, null, -1L);
        }

        // Select mode is left as soon as the dialog has been requested, without waiting for its
        // result.
        listView.setSelectMode(false, -1, false, true);
    }
}
