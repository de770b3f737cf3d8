/*
 * Feeds a custom scroll bar from the RecyclerView of the shown list. The three getters pass
 * through the grid's vertical extent, offset and range, and onScrollTo moves the grid. Each method
 * looks the grid up again on every call, so a switch between the two lists is followed without
 * reattaching the bar.
 */
package com.mycompany.app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.view.MyScrollBar;

class DialogTabMainScrollListener implements MyScrollBar.ScrollBarListener {
    public final DialogTabMain main;

    public DialogTabMainScrollListener(DialogTabMain mainVar) {
        main = mainVar;
    }

    /**
     * The values come from RecyclerView's compute methods, so all three and onScrollTo's offset
     * share the same scroll units.
     */
    @Override // com.mycompany.app.view.MyScrollBar.ScrollBarListener
    public int getScrollExtent() {
        DialogTabMain mainVar = main;
        RecyclerView scrollRecycler = DialogTabMain.getRecyclerView(mainVar, mainVar.isSecretTab);
        // With no grid each getter reports 0, which gives the bar nothing to scroll.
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
     * The end of a drag needs no action here.
     */
    @Override // com.mycompany.app.view.MyScrollBar.ScrollBarListener
    public void onScrollEnd() {
    }

    /**
     * The grid moves by the difference from its current offset. For example, at offset 400,
     * onScrollTo(1000) scrolls by 600 and onScrollTo(100) by -300.
     */
    @Override // com.mycompany.app.view.MyScrollBar.ScrollBarListener
    public void onScrollTo(int offset) {
        DialogTabMain mainVar = main;
        RecyclerView scrollRecycler = DialogTabMain.getRecyclerView(mainVar, mainVar.isSecretTab);
        if (scrollRecycler == null) {
            return;
        }
        // offset is a pixel position, in the units of the getters above; the grid is scrolled by
        // its distance from the current scroll offset.
        scrollRecycler.scrollBy(0, offset - scrollRecycler.computeVerticalScrollOffset());
    }
}
