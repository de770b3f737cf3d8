/*
 * Posted step that calls updateLayout, sets viewReady and only then calls showBody, so showBody
 * already sees the view as ready.
 */
package com.mycompany.app.quick;

class QuickSearch$12 implements Runnable {
    public final QuickSearch outer;

    public QuickSearch$12(QuickSearch quickSearch) {
        this.outer = quickSearch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch quickSearch = this.outer;
        // A null bodyView makes the whole step a no-op, and viewReady keeps its old value.
        if (quickSearch.bodyView != null) {
            quickSearch.updateLayout();
            quickSearch.viewReady = true;
            quickSearch.showBody();
        }
    }
}
