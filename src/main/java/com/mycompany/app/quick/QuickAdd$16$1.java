/*
 * Second stage of the setup chain: runs prepareViews with false, then posts the final stage
 * QuickAdd$16$1$1.
 */
package com.mycompany.app.quick;

class QuickAdd$16$1 implements Runnable {
    public final QuickAdd$16 owner;

    public QuickAdd$16$1(QuickAdd$16 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        QuickAdd quick = this.owner.owner;
        QuickAdd.prepareViews(quick, false);
        if (quick.mainHandler != null) {
            quick.mainHandler.post(new QuickAdd$16$1$1(this));
        }
    }
}
