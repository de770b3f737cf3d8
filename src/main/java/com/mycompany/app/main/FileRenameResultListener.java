/*
 * Handles a completed rename. It turns off select mode, sets renameChanged, and then refreshes one
 * of two ways. List type 31 may reset the stored download type and its title, then reloads the
 * item with the new id. Other types narrow the list task to the returned item name, or clear the
 * filter when the name is empty.
 */
package com.mycompany.app.main;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogFileRename;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefSet;

import java.util.ArrayList;

class FileRenameResultListener implements DialogFileRename.FileRenameListener {
    public final MainListView listView;

    public FileRenameResultListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onRenameResult(int type, String item, long newId) {
        MainListView v = listView;
        v.setSelectMode(false, -1, false, true);
        v.renameChanged = true;
        if (v.selectMode) {
            v.exitSelectMode(true, false);
        }
        if (v.listType == 31) {
            if (v.titleText == null) return;
            int titleRes = MainConst.fileTypeTitles[0];
            int title = 0;
            int current = PrefList.mBookDownType;
            // Selecting the active type again resets it to the default
            if (current == 0 || current != type) {
                title = titleRes;
                type = 0;
            }
            if (current != type) {
                PrefList.mBookDownType = type;
                PrefSet.setInt(v.context, 4, type, "mBookDownType");
                v.titleText.setText(title);
            }
            v.loadItemById(newId, true);
        } else {
            ArrayList<String> items = null;
            // An empty name gives null items, which sets filterActive to false.
            if (!TextUtils.isEmpty(item)) {
                items = new ArrayList<>();
                items.add(item);
            }
            if (v.listTask != null) {
                v.filterActive = items != null && !items.isEmpty();
                v.listTask.setItems(items, false);
            }
        }
    }
}
