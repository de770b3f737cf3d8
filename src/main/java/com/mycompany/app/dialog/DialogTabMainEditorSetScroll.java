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
            DialogTabMain.TabGrid secretGrid = dialogTabMain.secretGrid;
            if (secretGrid != null) {
                final WebTabAdapter adapter = secretGrid.adapter;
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
            DialogTabMain.TabGrid normalGrid = dialogTabMain.normalGrid;
            if (normalGrid != null) {
                final WebTabAdapter adapter = normalGrid.adapter;
                if (adapter != null) {
                    final int index = adapter.curPos;
                    final List itemList = adapter.viewList;
                    if (itemList != null && index >= 0 && index < itemList.size()) {
                        adapter.notifyItemChanged(index);
                    }
                }
            }
        }
    }
}
