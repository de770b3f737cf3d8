/*
 * Next step of the search-bar chain: rechecks the same search state and clears searchBusy if it
 * has lapsed, otherwise makes searchEdit focusable by touch and posts MainListView2$32 to the
 * parent view.
 */
package com.mycompany.app.main;

class MainListView2$31 implements Runnable {
    public final MainListView2 listView;

    public MainListView2$31(MainListView2 view) {
        this.listView = view;
    }

    @Override
    public void run() {
        MainListView2 view = this.listView;
        if (!view.isSearching || view.searchLayout == null
                || view.container == null) {
            view.searchBusy = false;
            return;
        }
        view.searchEdit.setFocusable(true);
        view.searchEdit.setFocusableInTouchMode(true);
        if (view.parentView == null) {
            return;
        }
        view.parentView.post(new MainListView2$32(view));
    }
}
