/*
 * Size listener for the extra list: on any size change, while extraListView exists and is visible
 * (0 is View.VISIBLE), it posts QuickSearch$8$1 to refresh the list. The new sizes themselves are
 * not used.
 */
package com.mycompany.app.quick;

import android.view.View;

import com.mycompany.app.image.ImageSizeListener;

class QuickSearch$8 implements ImageSizeListener {
    public final QuickSearch owner;

    public QuickSearch$8(QuickSearch quickSearch) {
        this.owner = quickSearch;
    }

    @Override // com.mycompany.app.image.ImageSizeListener
    public final void onSizeChanged(View view, int i, int i2) {
        QuickSearch quickSearch = this.owner;
        View view2 = quickSearch.extraListView;
        if (view2 != null && view2.getVisibility() == 0) {
            quickSearch.post(new QuickSearch$8$1(this));
        }
    }
}
