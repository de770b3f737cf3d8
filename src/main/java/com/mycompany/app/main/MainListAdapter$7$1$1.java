/*
 * Posted to the action view by MainListAdapter$7$1, so it runs on the main thread and redraws the
 * clicked row through refreshChildView.
 */
package com.mycompany.app.main;

class MainListAdapter$7$1$1 implements Runnable {
    public final MainListAdapter$7$1 task;

    public MainListAdapter$7$1$1(MainListAdapter$7$1 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MainListAdapter$7 listener = this.task.listener;
        listener.adapter.refreshChildView(listener.holder, listener.item);
    }
}
