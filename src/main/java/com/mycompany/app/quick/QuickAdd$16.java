/*
 * First stage of the setup chain: runs prepareViews with true, then posts QuickAdd$16$1, so each
 * stage runs as its own main-thread message.
 */
package com.mycompany.app.quick;

class QuickAdd$16 implements Runnable {
    public final QuickAdd owner;

    public QuickAdd$16(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        QuickAdd quick = this.owner;
        QuickAdd.prepareViews(quick, true);
        if (quick.mainHandler != null) {
            quick.mainHandler.post(new QuickAdd$16$1(this));
        }
    }
}
