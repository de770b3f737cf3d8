/*
 * Posted by MainListView$38 after the hide animation ends. It clears hideAnimator and calls
 * hideBottomBar, unless cancel already cleared it.
 */
package com.mycompany.app.main;

class MainListView$40 implements Runnable {
    public final MainListView This;

    public MainListView$40(MainListView listView) {
        This = listView;
    }

    @Override
    public final void run() {
        if (This.hideAnimator == null) {
            return;
        }
        This.hideAnimator = null;
        This.hideBottomBar();
    }
}
