/*
 * Runs QuickSearch.setListLayout on the owning QuickSearch, then posts QuickSearch$17$1$1$1, so
 * the adapter is attached on a later pass after the layout.
 */
package com.mycompany.app.quick;

class QuickSearch$17$1$1 implements Runnable {
    public final QuickSearch$17$1 outer;

    public QuickSearch$17$1$1(QuickSearch$17$1 quickSearch$17$1) {
        this.outer = quickSearch$17$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch$17 quickSearch$17 = this.outer.outer;
        QuickSearch.setListLayout(quickSearch$17.outer);
        quickSearch$17.outer.post(new QuickSearch$17$1$1$1(this));
    }
}
