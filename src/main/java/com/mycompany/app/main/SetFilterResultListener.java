/*
 * This closes the set-filter dialog first. It then opens the update-filter dialog with the chosen
 * contents and id -1, but only when at least one entry was returned.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogSetFilter;

import java.util.ArrayList;

class SetFilterResultListener implements DialogSetFilter.SetFilterListener {
    public final MainListView listView;

    public SetFilterResultListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onFilterSet(ArrayList<String> contents) {
        listView.dismissSetFilterDialog();
        if (contents != null && !contents.isEmpty()) {
            MainListView.showUpdateFilterDialog(listView, contents, null, null, -1L);
        }
    }
}
