/*
 * Posted by MainListView$34 when the show animation ends. It clears showAnimator and calls
 * hideBottomBar, unless another path already cleared it.
 */
package com.mycompany.app.main;

class MainListView$36 implements Runnable {
    public final MainListView This;

    public MainListView$36(MainListView listView) {
        This = listView;
    }

    @Override
    public final void run() {
        if (This.showAnimator == null) {
            return;
        }
        This.showAnimator = null;
        This.hideBottomBar();
    }
}
