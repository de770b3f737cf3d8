/*
 * Shows the history list's divider only when it is scrolled away from the top; an offset of 0
 * means it is at the top and the divider is hidden.
 */
package com.mycompany.app.quick;

import androidx.recyclerview.widget.RecyclerView;

class QuickAdd$21 extends RecyclerView.OnScrollListener {
    public final QuickAdd owner;

    public QuickAdd$21(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (this.owner.histList != null) {
            if (this.owner.histList.computeVerticalScrollOffset() > 0) {
                this.owner.histList.showDivider();
            } else {
                this.owner.histList.hideDivider();
            }

        }
    }
}
