package com.mycompany.app.main;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditUrl;

class MainListView$95 implements DialogEditUrl.EditUrlListener {
    public final MainListView listView;

    public MainListView$95(MainListView mainListView) {
        this.listView = mainListView;
    }

    @Override
    public final void onResult(long j, String str, String str2) {
        MainListView mainListView = this.listView;
        mainListView.setSelectMode(false, -1, false, true);
        mainListView.dismissUrlDialog();
        if (TextUtils.isEmpty(str)) {
            mainListView.loadPage(j, false);
        } else {
            mainListView.reloadList();
            MainListView mainListView2 = this.listView;
            if (mainListView2.listType == 27) {
                mainListView2.showUpdateScriptDialog(null, null, str);
                return;
            }
            MainListView.showUpdateFilterDialog(mainListView2, null, str, str2, j);
        }
    }
}
