package com.mycompany.app.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.view.MyScrollBar;
import com.mycompany.app.web.WebTabAdapter;

/**
 * Feeds the custom scroll bar from the shown grid's RecyclerView and scrolls the grid when the bar
 * is dragged.
 */
class DialogTabMainScrollListener implements MyScrollBar.ScrollBarListener {
    public final DialogTabMain main;

    public DialogTabMainScrollListener(DialogTabMain mainVar) {
        main = mainVar;
    }

    @Override // com.mycompany.app.view.MyScrollBar.ScrollBarListener
    public int getScrollExtent() {
        DialogTabMain mainVar = main;
        RecyclerView scrollRecycler = DialogTabMain.getRecyclerView(mainVar, mainVar.isSecretTab);
        // With no list, the extent, offset and range are all reported as 0.
        if (scrollRecycler == null) {
            return 0;
        }
        return scrollRecycler.computeVerticalScrollExtent();
    }

    @Override // com.mycompany.app.view.MyScrollBar.ScrollBarListener
    public int getScrollOffset() {
        DialogTabMain mainVar = main;
        RecyclerView scrollRecycler = DialogTabMain.getRecyclerView(mainVar, mainVar.isSecretTab);
        if (scrollRecycler == null) {
            return 0;
        }
        return scrollRecycler.computeVerticalScrollOffset();
    }

    @Override // com.mycompany.app.view.MyScrollBar.ScrollBarListener
    public int getScrollRange() {
        DialogTabMain mainVar = main;
        RecyclerView scrollRecycler = DialogTabMain.getRecyclerView(mainVar, mainVar.isSecretTab);
        if (scrollRecycler == null) {
            return 0;
        }
        return scrollRecycler.computeVerticalScrollRange();
    }

    /**
     * Nothing to do when scrolling ends.
     */
    @Override // com.mycompany.app.view.MyScrollBar.ScrollBarListener
    public void onScrollEnd() {
    }

    @Override // com.mycompany.app.view.MyScrollBar.ScrollBarListener
    public void onScrollTo(int offset) {
        LinearLayoutManager gridLayoutManager;
        DialogTabMain mainVar = main;
        LinearLayoutManager gridLayoutManager2 = null;
        boolean z = mainVar.isSecretTab;
        if (z) {
            DialogTabMain.TabGrid tabGrid = mainVar.secretGrid;
            if (tabGrid != null) {
                gridLayoutManager2 = tabGrid.layoutManager;
            }
            gridLayoutManager = gridLayoutManager2;
        } else {
            DialogTabMain.TabGrid tabGrid2 = mainVar.normalGrid;
            if (tabGrid2 != null) {
                gridLayoutManager2 = tabGrid2.layoutManager;
            }
            gridLayoutManager = gridLayoutManager2;
        }
        if (gridLayoutManager != null) {
            WebTabAdapter adapter = mainVar.getAdapter(z);
            if (adapter != null) {
                // offset is used as a row number times the column count. For example, offset 2
                // with 3 columns gives position 6, the first item of the third row.
                int position = offset * mainVar.gridColumns;
                // A negative position, or one at or past the item count, leaves the grid where it
                // is.
                if (position >= 0 && position < adapter.getItemCount()) {
                    // An offset of 0 puts that item's top edge at the top of the list.
                    gridLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }
    }
}
