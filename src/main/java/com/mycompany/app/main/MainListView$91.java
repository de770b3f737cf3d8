package com.mycompany.app.main;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogFileRename;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefSet;

import java.util.ArrayList;

class MainListView$91 implements DialogFileRename.FileRenameListener {
    public final MainListView listView;

    public MainListView$91(MainListView mainListView) {
        this.listView = mainListView;
    }

    @Override
    public final void onRenamed(int i, String str, long j) {
        ArrayList arrayList;
        MainListView mainListView = this.listView;
        int textId = 0;
        mainListView.setSelectMode(false, -1, false, true);
        mainListView.renameChanged = true;
        if (mainListView.searchMode) {
            mainListView.closeSearchBar(true, false);
        }
        // List type 32: the download type is corrected and the list loads again at the renamed
        // row j (loadPage).
        if (mainListView.listType == 32) {
            if (mainListView.titleText == null) {
                return;
            }
            // Falls back to the first download type unless the current one is the renamed type
            int i2 = MainConst.fileTypeTitles[0];
            int i3 = PrefList.mBookDownType;
            // Pref 2, type 2: kept, nothing saved. Pref 0: i becomes 0, nothing saved. Pref 2,
            // type 5: reset to 0, saved, first label shown.
            if (i3 == 0 || i3 != i) {
                i = 0;
                textId = i2;
            }
            if (i3 != i) {
                PrefList.mBookDownType = i;
                PrefSet.setInt(mainListView.context, 4, i, "mBookDownType");
                mainListView.titleText.setText(textId);
            }
            mainListView.loadPage(j, true);
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            arrayList = new ArrayList();
            arrayList.add(str);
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
