package com.mycompany.app.main;

/**
 * The search bar is in the header: the last step ($50, focus and keyboard) is posted, so it runs
 * after the bar's first layout.
 */
class MainListView$49 implements Runnable {
    public final MainListView This;

    public MainListView$49(MainListView listView) {
        This = listView;
    }

    @Override
    public final void run() {
        if (!This.isAttached || This.searchBarFrame == null) {
            This.footerPending = false;
            return;
        }
        if (This.rootLayout == null) {
            This.footerPending = false;
            return;
        }
        This.rootLayout.post(new MainListView$50(This));
    }
}
