/*
 * Runnable that calls QuickAdd.saveItem for the activity of the click listener that posted it.
 */
package com.mycompany.app.quick;

class QuickAdd$4$1 implements Runnable {
    public final QuickAdd$4 clickListener;

    public QuickAdd$4$1(QuickAdd$4 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        QuickAdd.saveItem(this.clickListener.activity);
    }
}
