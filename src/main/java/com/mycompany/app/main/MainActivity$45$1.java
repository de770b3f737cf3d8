/*
 * First step of the reset chain: it clears the window's system bars, then posts the next step so
 * that it runs after this message is handled.
 */
package com.mycompany.app.main;

class MainActivity$45$1 implements Runnable {
    public final MainActivity$45 parent;

    public MainActivity$45$1(MainActivity$45 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MainActivity activity = parent.activity;
        // A null handler stops the chain before any window change.
        if (activity.mMainHandler == null) return;

        MainUtil.resetSystemBars(activity.getWindow());

        parent.activity.mMainHandler.post(new MainActivity$45$1$1(this));
    }
}
