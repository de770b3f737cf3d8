/*
 * Carries the boolean computed by CheckEnableRunnable onto the view's queue and applies it through
 * the activity's m8.
 */
package com.mycompany.app.web;

class EnableRunnable implements Runnable {
    public final CheckEnableRunnable outer;
    public final boolean enable;

    public EnableRunnable(CheckEnableRunnable outer, boolean enable) {
        this.outer = outer;
        this.enable = enable;
    }

    @Override
    public void run() {
        outer.activity.m8(enable);
    }
}
