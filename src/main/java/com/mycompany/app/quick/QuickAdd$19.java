/*
 * Shows the quick list's divider only when it is scrolled away from the top; an offset of 0 means
 * the top row is at its start, so the divider is hidden.
 */
package com.mycompany.app.quick;

import androidx.recyclerview.widget.RecyclerView;

class QuickAdd$19 extends RecyclerView.OnScrollListener {
    public final QuickAdd owner;

    public QuickAdd$19(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (this.owner.quickList != null) {
            if (this.owner.quickList.computeVerticalScrollOffset() > 0) {
                this.owner.quickList.showDivider();
            } else {
                this.owner.quickList.hideDivider();
            }

        }
    }
}
