/*
 * Calls MainListView.createSearchBar for the captured list view when run, for example after being
 * posted to the UI thread.
 */
package com.mycompany.app.main;

class MainListView$42 implements Runnable {
    public final MainListView This;

    public MainListView$42(MainListView listView) {
        This = listView;
    }

    @Override
    public final void run() {
        MainListView.createSearchBar(This);
    }
}
