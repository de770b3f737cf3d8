/*
 * Deferred step of QuickAdd$11 that saves the entry through QuickAdd.saveItem on the outer
 * QuickAdd.
 */
package com.mycompany.app.quick;

class QuickAdd$11$1 implements Runnable {
    public final QuickAdd$11 owner;

    public QuickAdd$11$1(QuickAdd$11 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        QuickAdd.saveItem(this.owner.owner);
    }
}
