/*
 * Last step of the bottom-bar setup. It captures pendingRefresh before applyTheme runs, then
 * passes that earlier value to animateBottomIn.
 */
package com.mycompany.app.main;

class MainListView$32 implements Runnable {
    public final MainListView listView;
    public MainListView$32(MainListView listView) { this.listView = listView; }
    @Override
    public final void run() {
        boolean pending = listView.pendingRefresh;
        listView.applyTheme();
        listView.animateBottomIn(pending);
    }
}
