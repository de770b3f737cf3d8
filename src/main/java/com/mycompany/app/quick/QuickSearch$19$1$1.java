/*
 * Last step of the QuickSearch$19 chain: requests a new layout pass for the list view after its
 * span count may have changed, and skips a null view.
 */
package com.mycompany.app.quick;

import androidx.recyclerview.widget.RecyclerView;

class QuickSearch$19$1$1 implements Runnable {
    public final QuickSearch$19$1 outer;

    public QuickSearch$19$1$1(QuickSearch$19$1 quickSearch$19$1) {
        this.outer = quickSearch$19$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView = this.outer.outer.outer.listView;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }
}
