/*
 * Refreshes the list view's scroll bar when one exists, reached through the MainListView2$36
 * listener that creates this task.
 */
package com.mycompany.app.main;

class MainListView2$36$1 implements Runnable {
    public final MainListView2$36 listener;

    public MainListView2$36$1(MainListView2$36 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MainListView2 view = this.listener.listView;
        if (view.scrollBar != null) {
            view.scrollBar.update();
        }
    }
}
