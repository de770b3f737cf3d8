package com.mycompany.app.main;

/**
 * Search bar step after it joined the header: the edit becomes focusable, then MainListView$50
 * focuses it.
 */
class MainListView$49 implements Runnable {
    public final MainListView This;

    public MainListView$49(MainListView listView) {
        This = listView;
    }

    @Override
    public final void run() {
        if (!This.isAttached || This.searchBarFrame == null || This.searchEdit == null) {
            This.footerPending = false;
            return;
        }
        This.searchEdit.setFocusable(true);
        This.searchEdit.setFocusableInTouchMode(true);
        if (This.rootLayout == null) {
            This.footerPending = false;
            return;
        }
        This.rootLayout.post(new MainListView$50(This));
    }
}
