/*
 * Handles a confirmed URL edit. It first turns off select mode and closes the URL dialog. A
 * non-empty URL then reloads the whole list and opens the script update dialog (list type 26) or
 * the filter update dialog for the new URL. An empty URL only reloads the edited item by its id.
 */
package com.mycompany.app.main;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditUrl;

class EditUrlResultListener implements DialogEditUrl.EditUrlListener {
    public final MainListView listView;

    public EditUrlResultListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onEditUrlApplied(long id, String url, String title) {
        MainListView v = listView;
        v.setSelectMode(false, -1, false, true);
        v.dismissUrlDialog();
        if (!TextUtils.isEmpty(url)) {
            v.reloadList();
            if (v.listType == 26) {
                v.showUpdateScriptDialog(null, null, url);
            } else {
                MainListView.showUpdateFilterDialog(v, null, url, title, id);
            }
        } else {
            v.loadItemById(id, false);
        }
    }
}
