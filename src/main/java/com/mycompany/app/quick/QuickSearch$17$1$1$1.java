/*
 * Second-to-last step of the QuickSearch$17 chain: runs QuickSearch.setListAdapter on the
 * QuickSearch three links out, then posts QuickSearch$17$1$1$1$1 to finish the load.
 */
package com.mycompany.app.quick;

class QuickSearch$17$1$1$1 implements Runnable {
    public final QuickSearch$17$1$1 outer;

    public QuickSearch$17$1$1$1(QuickSearch$17$1$1 quickSearch$17$1$1) {
        this.outer = quickSearch$17$1$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch$17$1 quickSearch$17$1 = this.outer.outer;
        QuickSearch.setListAdapter(quickSearch$17$1.outer.outer);
        quickSearch$17$1.outer.outer.post(new QuickSearch$17$1$1$1$1(this));
    }
}
