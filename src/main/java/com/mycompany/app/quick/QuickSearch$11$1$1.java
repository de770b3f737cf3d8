/*
 * Runs QuickSearch.setListLayout on the owning QuickSearch, then posts QuickSearch$11$1$1$1, so
 * the adapter step runs on a later pass after the layout.
 */
package com.mycompany.app.quick;

class QuickSearch$11$1$1 implements Runnable {
    public final QuickSearch$11$1 outer;

    public QuickSearch$11$1$1(QuickSearch$11$1 quickSearch$11$1) {
        this.outer = quickSearch$11$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch$11 quickSearch$11 = this.outer.outer;
        QuickSearch.setListLayout(quickSearch$11.outer);
        quickSearch$11.outer.post(new QuickSearch$11$1$1$1(this));
    }
}
