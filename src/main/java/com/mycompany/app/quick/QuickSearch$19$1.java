/*
 * Recomputes spanCount from the current orientation and, in mode 1, applies it to the grid
 * manager, then posts QuickSearch$19$1$1 to lay the list out again.
 */
package com.mycompany.app.quick;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mycompany.app.pref.PrefZtri;

class QuickSearch$19$1 implements Runnable {
    public final QuickSearch$19 outer;

    public QuickSearch$19$1(QuickSearch$19 quickSearch$19) {
        this.outer = quickSearch$19;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch quickSearch = this.outer.outer;
        if (quickSearch.listView == null) {
            return;
        }
        // spanCount is stored in every mode, but the grid manager is changed only in mode 1.
        quickSearch.spanCount = QuickSearch.getSpanCount(quickSearch.isLandscape());
        if (PrefZtri.mQckSchType == 1) {
            GridLayoutManager gridLayoutManager = quickSearch.gridManager;
            // setSpanCount is skipped when no grid manager exists or its count already matches.
            if (gridLayoutManager != null && gridLayoutManager.mSpanCount != quickSearch.spanCount) {
                gridLayoutManager.setSpanCount(quickSearch.spanCount);
            }
        }
        quickSearch.post(new QuickSearch$19$1$1(this));
    }
}
