package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.quick.TabDragHelper;
import com.mycompany.app.web.WebTabAdapter;

/**
 * Drag and swipe callbacks for the tab grid. They keep the dialog's dragSelect (a swipe closes the
 * row) and dragSwipe (a row is dragged) flags in step with the gesture.
 */
class DialogTabMain$TabGrid$7 implements TabDragHelper.TabDragListener
{
    public final DialogTabMain.TabGrid tabGrid;

    public DialogTabMain$TabGrid$7(DialogTabMain.TabGrid tabGrid)
    {
        this.tabGrid = tabGrid;
    }

    @Override
    public final void onStateChanged(int state)
    {
        DialogTabMain.TabGrid tabGrid = this.tabGrid;
        DialogTabMain dialogTabMain = tabGrid.owner;
        // State 1 (swipe) takes dragSelect from the preference and clears dragSwipe; the touch
        // moves measure the swipe from then on (the fling detector reads them). State 2 (drag)
        // does the reverse.
        if (state == 1) {
            dialogTabMain.dragSelect = PrefZone.mSwipeDelete;
            dialogTabMain.dragSwipe = false;
            dialogTabMain.isTouchMoving = true;
        } else {
            if (state != 2) {
                // State 0 posts its follow-up only while adapter, mainRelative and handler all
                // exist. Any other state is ignored.
                if (state == 0 && tabGrid.adapter != null) {
                    if (dialogTabMain.mainRelative == null) {
                        return;
                    }
                    Handler handler = dialogTabMain.handler;
                    if (handler == null) {
                        return;
                    }
                    handler.post(new DialogTabMain$TabGrid$7$1(this));
                    return;
                } else {
                    return;
                }
            }
            dialogTabMain.dragSelect = false;
            dialogTabMain.dragSwipe = true;
        }
    }

    @Override
    public final boolean onMove(int fromPos, int toPos)
    {
        WebTabAdapter webTabAdapter = this.tabGrid.adapter;
        if (webTabAdapter == null) {
            return false;
        }
        return webTabAdapter.canMove(fromPos, toPos);
    }

    @Override
    public final void onDrop(int fromPos, int toPos)
    {
        DialogTabMain.TabGrid tabGrid = this.tabGrid;
        DialogTabMain dialogTabMain = tabGrid.owner;
        if (tabGrid.adapter == null) {
            return;
        }
        // The pager turns pages again before the move. The new order is owed to the browser, and
        // both flags are cleared.
        dialogTabMain.resetSelect(-1, false, tabGrid.secret);
        tabGrid.adapter.moveItem(tabGrid.recyclerView, fromPos, toPos);
        dialogTabMain.markDirty();
        dialogTabMain.dragSelect = false;
        dialogTabMain.dragSwipe = false;
    }

    @Override
    public final void onSwiped(int position)
    {
        DialogTabMain.TabGrid tabGrid = this.tabGrid;
        DialogTabMain dialogTabMain = tabGrid.owner;
        // Only a swipe that started as one closes the row. The flag is cleared first, so a
        // repeated report does nothing.
        if (dialogTabMain.dragSelect) {
            dialogTabMain.dragSelect = false;
            tabGrid.removeAt(position);
        }
    }

    @Override
    public final void onSwiping(int position)
    {
        this.tabGrid.owner.touchStartPos = position;
    }
}
