/*
 * Download-target listener that takes pendingTitle, clearing it so it serves one download, and
 * starts a download for the chosen package and class with that title.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogSetDown;

class MainListView$115 implements DialogSetDown.SetDownListener {
    public final MainListView listView;

    public MainListView$115(MainListView main) {
        listView = main;
    }

    @Override
    public final void onSetDown(String url, String pkg, String cls) {
        String title = listView.pendingTitle;
        listView.pendingTitle = null;
        MainUtil.startDownload(listView.activity, pkg, cls, title, null, null, null);
    }
}
