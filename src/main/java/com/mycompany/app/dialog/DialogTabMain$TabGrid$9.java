/*
 * Tracks tab grid scrolling: it marks the list as scrolled or at the top, then queues the grid's
 * spanUpdater on mainRelative with at most one run pending at a time.
 */
package com.mycompany.app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class DialogTabMain$TabGrid$9 extends RecyclerView.OnScrollListener
{
    public final DialogTabMain.TabGrid tabGrid;

    public DialogTabMain$TabGrid$9(DialogTabMain.TabGrid tabGrid)
    {
        this.tabGrid = tabGrid;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        DialogTabMain.TabGrid tabGrid = this.tabGrid;
        RecyclerView listView = tabGrid.recyclerView;
        if (listView == null) {
            return;
        }
        // A positive vertical offset means the list has moved past its top edge, and an offset of
        // exactly 0 means it is back at the top.
        if (listView.computeVerticalScrollOffset() > 0) {
            tabGrid.recyclerView.setScrolled();
        } else {
            tabGrid.recyclerView.setScrollTop();
        }
        Runnable runnable = tabGrid.spanUpdater;
        DialogTabMain dialogTabMain = tabGrid.owner;
        View view = dialogTabMain.mainRelative;
        if (view == null || tabGrid.recyclerView == null) {
            return;
        }
        // The scroll bar waits until the grid has a nonzero size, and isReloading stops repeated scroll
        // events from queuing more runs.
        if (dialogTabMain.gridColumns == 0 || dialogTabMain.gridRowHeight == 0 || tabGrid.isReloading) {
            return;
        }
        // The flag is set before posting, so later scroll events return early until isReloading is
        // cleared again; removeCallbacks drops any earlier pending run of the same runnable first.
        tabGrid.isReloading = true;
        view.removeCallbacks(runnable);
        dialogTabMain.mainRelative.post(runnable);
    }
}
