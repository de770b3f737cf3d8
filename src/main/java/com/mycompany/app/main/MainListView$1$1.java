/*
 * Runnable posted to the list view; it calls animateFloatingGroup(false) through its owning task
 * listener, and does nothing once expandView is null.
 */
package com.mycompany.app.main;

class MainListView$1$1 implements Runnable {
    public final MainListView$1 taskListener;

    public MainListView$1$1(MainListView$1 main) {
        taskListener = main;
    }

    @Override
    public final void run() {
        MainListView listView = taskListener.listView;
        if (listView.expandView == null) {
            return;
        }

        listView.animateFloatingGroup(false);
    }
}
