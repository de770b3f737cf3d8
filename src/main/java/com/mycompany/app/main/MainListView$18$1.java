/*
 * Runnable that re-animates the floating group, and does nothing if the list view's expandView has
 * become null before it runs.
 */
package com.mycompany.app.main;

class MainListView$18$1 implements Runnable {
    public final MainListView$18 mainV18;

    public MainListView$18$1(MainListView$18 main) {
        mainV18 = main;
    }

    @Override
    public final void run() {
        if (mainV18.listView.expandView == null) {
            return;
        }

        mainV18.listView.animateFloatingGroup(false);
    }
}
