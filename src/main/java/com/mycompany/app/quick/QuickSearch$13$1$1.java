/*
 * Last step of the chain that QuickSearch$13 starts: turns focus back on for the list view that
 * QuickSearch$13 may have made unfocusable, then requests a new layout.
 */
package com.mycompany.app.quick;

import android.view.View;

class QuickSearch$13$1$1 implements Runnable {
    public final QuickSearch$13$1 outer;

    public QuickSearch$13$1$1(QuickSearch$13$1 quickSearch$13$1) {
        this.outer = quickSearch$13$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch$13$1 quickSearch$13$1 = this.outer;
        View view = quickSearch$13$1.outer.outer.listView;
        // A null list view skips both calls.
        if (view != null) {
            view.setFocusable(true);
            quickSearch$13$1.outer.outer.listView.requestLayout();
        }
    }
}
