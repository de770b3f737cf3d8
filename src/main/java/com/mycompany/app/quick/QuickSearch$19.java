/*
 * First step of a relayout chain: calls updateLayout and then, only when the list view exists,
 * posts QuickSearch$19$1 to refresh the grid span count.
 */
package com.mycompany.app.quick;

class QuickSearch$19 implements Runnable {
    public final QuickSearch outer;

    public QuickSearch$19(QuickSearch quickSearch) {
        this.outer = quickSearch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = QuickSearch.STATE_NONE;
        QuickSearch quickSearch = this.outer;
        quickSearch.updateLayout();
        if (quickSearch.listView == null) {
            return;
        }
        quickSearch.post(new QuickSearch$19$1(this));
    }
}
