/*
 * Sets tabsReady on the activity under initLock and calls onInitDone only when viewReady and
 * layoutReady are also set. The call happens outside the lock.
 */
package com.mycompany.app.web;

class ReadyNotifyTask implements Runnable {
    public final InitTabsTask runnable;

    public ReadyNotifyTask(InitTabsTask runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        Object lock = this.runnable.activity.initLock;
        // A null lock means nothing happens, and tabsReady is not set either.
        if (lock == null) {
            return;
        }
        WebViewActivity activity;
        synchronized (lock) {
            activity = this.runnable.activity;
            activity.tabsReady = true;
            if (!activity.viewReady || !activity.layoutReady) {
                return;
            }
        }
        WebViewActivity.onInitDone(activity);
    }
}
