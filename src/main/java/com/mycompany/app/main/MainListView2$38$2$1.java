/*
 * Reloads MainListView2 through its load method with -1, false and true; it is reached from the
 * MainListView2$38$2 task.
 */
package com.mycompany.app.main;

class MainListView2$38$2$1 implements Runnable {
    public final MainListView2$38$2 task;

    public MainListView2$38$2$1(MainListView2$38$2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.listView.load(-1, false, true);
    }
}
