package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.quick.TabDragHelper;
import com.mycompany.app.web.WebTabAdapter;

/**
 * Drag callbacks for the tab grid. They keep the dialog's dragSelect and dragSwipe flags in step
 * with the drag, so onDropped knows whether to select a tab.
 */
class DialogTabMain$TabGrid$7 implements TabDragHelper.TabDragListener
{
    public final DialogTabMain.TabGrid tabGrid;

    public DialogTabMain$TabGrid$7(DialogTabMain.TabGrid tabGrid)
    {
        this.tabGrid = tabGrid;
    }

    @Override
    public final void onDragStateChanged(int i)
    {
        DialogTabMain.TabGrid tabGrid = this.tabGrid;
        DialogTabMain dialogTabMain = tabGrid.this$0;
        // State 1 takes dragSelect from the preference and clears dragSwipe. State 2 does the
        // reverse.
        if (i == 1) {
            dialogTabMain.dragSelect = PrefZone.dragSelect;
            dialogTabMain.dragSwipe = false;
        } else {
            if (i != 2) {
                // State 0 posts its follow-up only while adapter, contentView and handler all
                // exist. Any other state is ignored.
                if (i == 0 && tabGrid.adapter != null) {
                    if (dialogTabMain.contentView == null) {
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
    public final boolean canSwap(int i, int i2)
    {
        WebTabAdapter webTabAdapter = this.tabGrid.adapter;
        if (webTabAdapter == null) {
            return false;
        }
        return webTabAdapter.canMove(i, i2);
    }

    @Override
    public final void onSwapped(int i, int i2)
    {
        DialogTabMain.TabGrid tabGrid = this.tabGrid;
        DialogTabMain dialogTabMain = tabGrid.this$0;
        if (tabGrid.adapter == null) {
            return;
        }
        // Selection is reset before the move. A swap also clears both flags, so the later drop
        // selects nothing.
        dialogTabMain.resetSelect(-1, false, tabGrid.gridMode);
        tabGrid.adapter.moveItem(tabGrid.listView, i, i2);
        dialogTabMain.updateTabs();
        dialogTabMain.dragSelect = false;
        dialogTabMain.dragSwipe = false;
    }

    @Override
    public final void onDropped(int i)
    {
        DialogTabMain.TabGrid tabGrid = this.tabGrid;
        DialogTabMain dialogTabMain = tabGrid.this$0;
        // Only a drag that never swapped selects the dropped tab. The flag is cleared first, so a
        // repeated drop does nothing.
        if (dialogTabMain.dragSelect) {
            dialogTabMain.dragSelect = false;
            tabGrid.selectTab(i);
        }
    }

    @Override
    public final void onDragPositionChanged(int i)
    {
        this.tabGrid.this$0.dragPosition = i;
    }
}
