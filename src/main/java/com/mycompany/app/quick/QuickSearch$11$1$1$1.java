/*
 * Third step of a posted chain: runs QuickSearch.setListAdapter on the QuickSearch three links
 * out, then posts the next step to that same view.
 */
package com.mycompany.app.quick;

class QuickSearch$11$1$1$1 implements Runnable {
    public final QuickSearch$11$1$1 outer;

    public QuickSearch$11$1$1$1(QuickSearch$11$1$1 quickSearch$11$1$1) {
        this.outer = quickSearch$11$1$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch$11$1 quickSearch$11$1 = this.outer.outer;
        QuickSearch.setListAdapter(quickSearch$11$1.outer.outer);
        quickSearch$11$1.outer.outer.post(new QuickSearch$11$1$1$1$1(this));
    }
}
