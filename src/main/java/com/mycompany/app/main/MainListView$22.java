/*
 * Scheduled step for the floating group view. It does nothing when the preference is off, when
 * fadeFrame already exists or when either layout is missing. Otherwise it posts MainListView$66
 * onto rootLayout's queue.
 */
package com.mycompany.app.main;

import com.mycompany.app.pref.PrefRead;

class MainListView$22 implements Runnable {
    public final MainListView listView;
    public MainListView$22(MainListView listView) { this.listView = listView; }
    @Override
    public final void run() {
        if (!PrefRead.showFloatingGroup || listView.fadeFrame != null ||
                listView.contentLayout == null || listView.rootLayout == null) return;
        listView.rootLayout.post(new MainListView$66(listView));
    }
}
