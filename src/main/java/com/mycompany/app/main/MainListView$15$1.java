/*
 * Runnable that, while the list view still has its expandView, updates the scroll bar position,
 * re-animates the floating group and resets the header if the list is at the top.
 */
package com.mycompany.app.main;

class MainListView$15$1 implements Runnable {
    public final MainListView$15 mainV15;

    public MainListView$15$1(MainListView$15 main) {
        mainV15 = main;
    }

    @Override
    public final void run() {
        if (mainV15.listView.expandView == null) {
            return;
        }

        if (mainV15.listView.scrollBar != null) {
            mainV15.listView.scrollBar.updatePosition();
        }

        mainV15.listView.animateFloatingGroup(false);
        mainV15.listView.resetHeaderIfTop();
    }
}
