package com.mycompany.app.main;

/**
 * Posted to the check button once the enabled flag is stored, so the button takes taps again.
 */
class MainListAdapter$9$1$1 implements Runnable {
    public final MainListAdapter$9$1 task;

    public MainListAdapter$9$1$1(MainListAdapter$9$1 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MainListAdapter$9 listener = this.task.listener;
        if (listener.holder.checkButton != null) {
            listener.holder.checkButton.setEnabled(true);
        }
    }
}
