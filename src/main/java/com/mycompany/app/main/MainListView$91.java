package com.mycompany.app.main;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogFileRename;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefSet;

import java.util.ArrayList;

class MainListView$91 implements DialogFileRename.FileRenameListener {
    public final MainListView listView;

    public MainListView$91(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onRenamed(int type, String path, long id) {
        ArrayList arrayList;
        MainListView mainListView = this.listView;
        int textId = 0;
        mainListView.setSelectMode(false, -1, false, true);
        mainListView.renameChanged = true;
        if (mainListView.searchMode) {
            mainListView.closeSearchBar(true, false);
        }
        // List type 32: the download type is corrected and the list loads again at the renamed
        // row id (loadPage).
        if (mainListView.listType == 32) {
            if (mainListView.titleText == null) {
                return;
            }
            // Falls back to the first download type unless the current one is the renamed type
            int firstTitle = MainConst.fileTypeTitles[0];
            int prefType = PrefList.mBookDownType;
            // Pref 2, type 2: kept, nothing saved. Pref 0: type becomes 0, nothing saved. Pref 2,
            // type 5: reset to 0, saved, first label shown.
            if (prefType == 0 || prefType != type) {
                type = 0;
                textId = firstTitle;
            }
            if (prefType != type) {
                PrefList.mBookDownType = type;
                PrefSet.setInt(mainListView.context, 4, type, "mBookDownType");
                mainListView.titleText.setText(textId);
            }
            mainListView.loadPage(id, true);
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            arrayList = new ArrayList();
            arrayList.add(path);
        } else {
            arrayList = null;
        }
        if (mainListView.listTask == null) {
            return;
        }
        // hasFilterText is true only when a name was passed.
        mainListView.hasFilterText = arrayList != null && !arrayList.isEmpty();
        mainListView.listTask.setItems(arrayList, false);
    }
}
