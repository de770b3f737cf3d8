/*
 * On every scroll of the list it shows the top shadow once the list has moved away from its top,
 * hides it at the top, and schedules a single scroll bar update.
 */
package com.mycompany.app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class DialogListGdrive$7 extends RecyclerView.OnScrollListener {
    public final DialogListGdrive owner;
    DialogListGdrive$7(DialogListGdrive owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        final DialogListGdrive owner = this.owner;
        if(owner.recyclerView == null) {
            return;
        }

        if (owner.recyclerView.computeVerticalScrollOffset() > 0) {
            owner.recyclerView.showShadow();
        } else {
            owner.recyclerView.hideShadow();
        }

        final Runnable update = owner.scrollRunnable;
        final View scrollView = owner.scrollBar;
        // scrollPending stays true until scrollRunnable runs and clears it, so a burst of scroll
        // events posts one update; removing callbacks first keeps at most one copy queued.
        if (scrollView != null && owner.layoutManager != null && !owner.scrollPending) {
            owner.scrollPending = true;
            scrollView.removeCallbacks(update);
            owner.scrollBar.post(update);
        }
    }
}
