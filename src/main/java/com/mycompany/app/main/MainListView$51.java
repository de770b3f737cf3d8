/*
 * Delayed keyboard request for the search field. It does nothing if searchEdit or context is null
 * by the time it runs.
 */
package com.mycompany.app.main;

class MainListView$51 implements Runnable {
    public final MainListView This;

    public MainListView$51(MainListView listView) {
        This = listView;
    }

    @Override
    public final void run() {
        if (This.searchEdit != null) {
            if (This.context == null) {
                return;
            }
            MainUtil.showKeyboard(This.context, This.searchEdit);
        }
    }
}
