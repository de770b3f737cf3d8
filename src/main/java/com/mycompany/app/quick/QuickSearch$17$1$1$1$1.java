/*
 * Final step of the QuickSearch$17 chain: calls updateLayout, posts QuickSearch$13 to scroll and
 * show the body, then marks the load finished by clearing isLoading and setting isLoaded.
 */
package com.mycompany.app.quick;

class QuickSearch$17$1$1$1$1 implements Runnable {
    public final QuickSearch$17$1$1$1 outer;

    public QuickSearch$17$1$1$1$1(QuickSearch$17$1$1$1 quickSearch$17$1$1$1) {
        this.outer = quickSearch$17$1$1$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch$17$1$1 quickSearch$17$1$1 = this.outer.outer;
        QuickSearch quickSearch = quickSearch$17$1$1.outer.outer.outer;
        int i = QuickSearch.STATE_NONE;
        // The layout is updated before the scroll step is queued.
        quickSearch.updateLayout();
        QuickSearch quickSearch2 = quickSearch$17$1$1.outer.outer.outer;
        quickSearch2.post(new QuickSearch$13(quickSearch2));
        QuickSearch quickSearch3 = quickSearch$17$1$1.outer.outer.outer;
        quickSearch3.isLoading = false;
        quickSearch3.isLoaded = true;
    }
}
