/*
 * While a search is still active and its layout and container exist, adds the search bar at the
 * app's bar height and chains MainListView2$31 on the parent view; otherwise clears searchBusy.
 */
package com.mycompany.app.main;

class MainListView2$30 implements Runnable {
    public final MainListView2 listView;

    public MainListView2$30(MainListView2 view) {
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
        view.container.addView(view.searchLayout, -1, MainApp.barHeight);
        if (view.parentView == null) {
            return;
        }
        view.parentView.post(new MainListView2$31(view));
    }
}
