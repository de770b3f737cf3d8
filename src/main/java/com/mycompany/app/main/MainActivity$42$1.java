/*
 * Runnable that, when run, asks the activity reached through its parent to schedule turning the
 * screen off.
 */
package com.mycompany.app.main;

class MainActivity$42$1 implements Runnable {
    public final MainActivity$42 parent;

    public MainActivity$42$1(MainActivity$42 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.scheduleScreenOff();
    }
}
