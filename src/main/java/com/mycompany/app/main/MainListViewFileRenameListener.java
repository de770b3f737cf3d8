/*
 * Handles a finished file rename by reloading the list and marking the view as renamed. When
 * listType is 31, it may reset the stored bookmark type and then shows the renamed bookmark;
 * otherwise it narrows the list task to the new path.
 */
package com.mycompany.app.main;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogFileRename;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefSet;

import java.util.ArrayList;

class MainListViewFileRenameListener implements DialogFileRename.FileRenameListener {

    public final MainListView listView;
    public MainListViewFileRenameListener(MainListView view) {
        listView = view;
    }

    @Override
    public final void onFileRenamed(int type, String newPath, long newId) {
        listView.loadList(false, -1, false, true);
        listView.isRenamed = true;
        if (listView.isMenuShown) {
            listView.setHeaderState(true, false);
        }
        if (listView.listType == 31) {
            if (listView.bookDownText == null) {
                return;
            }
            int curText = 0;
            int firstText = MainConst.fileTypeTitles[0];
            int curType = PrefList.mBookDownType;
            // A stored type of 0, or any mismatch, forces type to 0. For example, stored 2 and
            // renamed 3 gives type 0, so the preference is saved as 0 and the label shows the
            // first title; stored 2 and renamed 2 changes nothing.
            if (curType == 0 || curType != type) {
                curText = firstText;
                type = 0;
            }
            if (curType != type) {
                PrefList.mBookDownType = type;
                PrefSet.setInt(listView.context, 4, type, "mBookDownType");
                listView.bookDownText.setText(curText);
            }
            listView.showBookmark(newId, true);
        } else {
            ArrayList<String> list = null;
            // An empty path leaves list null, so hasFilter becomes false and setList receives
            // null.
            if (!TextUtils.isEmpty(newPath)) {
                list = new ArrayList<>();
                list.add(newPath);
            }
            if (listView.listTask != null) {
                listView.hasFilter = list != null && !list.isEmpty();
                listView.listTask.setList(list, false);
            }
        }
    }
}
