/*
 * Posted setup step that runs initList, sets setupDone and then calls loadList, so loadList
 * already sees setup marked done.
 */
package com.mycompany.app.quick;

class QuickSearch$14 implements Runnable {
    public final QuickSearch outer;

    public QuickSearch$14(QuickSearch quickSearch) {
        this.outer = quickSearch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch quickSearch = this.outer;
        QuickSearch.initList(quickSearch);
        quickSearch.setupDone = true;
        quickSearch.loadList();
    }
}
