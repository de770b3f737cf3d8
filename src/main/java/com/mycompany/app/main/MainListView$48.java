/*
 * Third stage of opening the search bar. After the same attach and header checks as
 * MainListView$43, it adds searchBarFrame to headerView and posts MainListView$49 for the next
 * stage.
 */
package com.mycompany.app.main;

import android.view.ViewGroup;

class MainListView$48 implements Runnable {
    public final MainListView This;

    public MainListView$48(MainListView listView) {
        This = listView;
    }

    @Override
    public final void run() {
        if (!This.isAttached || This.searchBarFrame == null) {
            This.footerPending = false;
            return;
        }
        if (This.headerView == null) {
            This.footerPending = false;
            return;
        }
        // The bar spans the full header width at the shared bar height.
        This.headerView.addView(This.searchBarFrame, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        // Without rootLayout no further stage can be posted, so footerPending is reset here to end
        // the chain.
        if (This.rootLayout == null) {
            This.footerPending = false;
            return;
        }
        This.rootLayout.post(new MainListView$49(This));
    }
}
