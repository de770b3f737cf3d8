/*
 * Middle step after QuickSearch$13: makes bodyView visible, then posts QuickSearch$13$1$1 to
 * restore list focus.
 */
package com.mycompany.app.quick;

import android.view.View;

class QuickSearch$13$1 implements Runnable {
    public final QuickSearch$13 outer;

    public QuickSearch$13$1(QuickSearch$13 quickSearch$13) {
        this.outer = quickSearch$13;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuickSearch quickSearch = this.outer.outer;
        View view = quickSearch.bodyView;
        if (view != null) {
            // 0 is View.VISIBLE; the next step is posted only when bodyView exists.
            view.setVisibility(0);
            quickSearch.post(new QuickSearch$13$1$1(this));
        }
    }
}
