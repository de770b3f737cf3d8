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
    public final void onScrolled(RecyclerView recyclerView, int i, int i2)
    {
        DialogTabMain.TabGrid tabGrid = this.tabGrid;
        RecyclerView listView = tabGrid.listView;
        if (listView == null) {
            return;
        }
        // An offset above zero means the list is scrolled away from the top.
        if (listView.computeVerticalScrollOffset() > 0) {
            tabGrid.listView.onScrolledDown();
        } else {
            tabGrid.listView.onScrolledTop();
        }
        Runnable runnable = tabGrid.layoutRunnable;
        DialogTabMain dialogTabMain = tabGrid.this$0;
        View view = dialogTabMain.mainLayout;
        if (view == null || tabGrid.listView == null) {
            return;
        }
        // Layout waits until the dialog has a nonzero size, and layoutPosted stops repeated scroll
        // events from queuing more runs.
        if (dialogTabMain.layoutWidth == 0 || dialogTabMain.layoutHeight == 0 || tabGrid.layoutPosted) {
            return;
        }
        tabGrid.layoutPosted = true;
        // Removing first keeps at most one copy of the runnable queued.
        view.removeCallbacks(runnable);
        dialogTabMain.mainLayout.post(runnable);
    }
}
