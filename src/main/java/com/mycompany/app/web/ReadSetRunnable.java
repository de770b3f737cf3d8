package com.mycompany.app.web;

/**
 * Applies the checked option state to the activity.
 */
class ReadSetRunnable implements Runnable {
    private final ReadPostRunnable parent;
    private final boolean value;

    ReadSetRunnable(ReadPostRunnable parent, boolean value) {
        this.parent = parent;
        this.value = value;
    }

    @Override
    public final void run() {
        parent.activity.applyOptionState(value);
    }
}
