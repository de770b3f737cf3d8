/*
 * Posted by QuickSearch$8, so updateExtraList runs on a later pass rather than inside the size
 * callback.
 */
package com.mycompany.app.quick;

class QuickSearch$8$1 implements Runnable {
    public final QuickSearch$8 owner;

    public QuickSearch$8$1(QuickSearch$8 quickSearch$8) {
        this.owner = quickSearch$8;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = QuickSearch.STATE_NONE;
        this.owner.owner.updateExtraList();
    }
}
