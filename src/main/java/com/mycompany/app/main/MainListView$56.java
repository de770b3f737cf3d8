/*
 * Runs on the UI thread after the scroll animation ends. It clears scrollAnimator, then calls
 * updateFloatingGroup with scrollStartOffset and true, and skips the update if floatingGroup is
 * gone.
 */
package com.mycompany.app.main;

class MainListView$56 implements Runnable {
    public final MainListView This;

    public MainListView$56(MainListView listView) {
        This = listView;
    }

    @Override
    public final void run() {
        // A null scrollAnimator means cancel already ran, so the floating group is left as it is.
        if (This.scrollAnimator == null) {
            return;
        }
        This.scrollAnimator = null;
        float pos = This.scrollStartOffset;
        if (This.floatingGroup == null) {
            return;
        }
        This.updateFloatingGroup(pos, true);
    }
}
