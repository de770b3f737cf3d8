/*
 * Creates the extra list's linear layout manager and registers QuickSearch$8, so that size changes
 * refresh the extra list.
 */
package com.mycompany.app.quick;

import com.mycompany.app.view.MyManagerLinear;

class QuickSearch$4$1$1 implements Runnable {
    public final QuickSearch$4$1 outer;

    public QuickSearch$4$1$1(QuickSearch$4$1 quickSearch$4$1) {
        this.outer = quickSearch$4$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch quickSearch = this.outer.outer.outer;
        // This runs only when mainActivity and extraListView exist and no extraManager has been
        // made, so a repeated run does not replace the manager.
        if (quickSearch.mainActivity != null && quickSearch.extraManager == null && quickSearch.extraListView != null) {
            MyManagerLinear myManagerLinear = new MyManagerLinear(1);
            quickSearch.extraManager = myManagerLinear;
            quickSearch.extraListView.setLayoutManager(myManagerLinear);
            quickSearch.extraListView.setSizeListener(new QuickSearch$8(quickSearch));
        }
    }
}
