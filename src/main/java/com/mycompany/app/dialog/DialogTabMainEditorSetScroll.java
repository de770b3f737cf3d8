package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

/**
 * Second pass after the outline colour is set, posted by DialogTabMainEditorSetPost, that redraws the current
 * row in the grid that is not shown.
 */
class DialogTabMainEditorSetScroll implements Runnable {
    public final DialogTabMainEditorSetPost parent;

    public DialogTabMainEditorSetScroll(DialogTabMainEditorSetPost setPost) {
        parent = setPost;
    }

    @Override // java.lang.Runnable
    public void run() {
        DialogTabMain dialogTabMain = parent.parent.main;
        // refresh the edited item in the grid of the other tab group
        if (!dialogTabMain.isSecretTab) {
            DialogTabMain.TabGrid tabGrid = dialogTabMain.secretGrid;
            if (tabGrid != null) {
                final WebTabAdapter adapter = tabGrid.adapter;
                if (adapter != null) {
                    final int index = adapter.curPos;
                    final List itemList = adapter.viewList;
                    // curPos is checked against the list size, so a negative or stale index
                    // never reaches notifyItemChanged.
                    if (itemList != null && index >= 0 && index < itemList.size()) {
                        adapter.notifyItemChanged(index);
                    }
                }
            }
        } else {
            DialogTabMain.TabGrid tabGrid2 = dialogTabMain.normalGrid;
            if (tabGrid2 != null) {
                final WebTabAdapter adapter2 = tabGrid2.adapter;
                if (adapter2 != null) {
                    final int index2 = adapter2.curPos;
                    final List itemList2 = adapter2.viewList;
                    if (itemList2 != null && index2 >= 0 && index2 < itemList2.size()) {
                        adapter2.notifyItemChanged(index2);
                    }
                }
            }
        }
    }
}
