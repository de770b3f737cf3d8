package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

/**
 * Runs on the handler after the outline colour is set. It redraws the current row in the shown grid, posts that
 * grid's follow-up runnable, then posts the pass for the other grid.
 */
class DialogTabMainEditorSetPost implements Runnable {
    public final DialogTabMainEditorSetListener parent;

    public DialogTabMainEditorSetPost(DialogTabMainEditorSetListener editorSetListener) {
        parent = editorSetListener;
    }

    private void updateTextChange() {
        final DialogTabMain main = parent.main;
        if (main.isSecretTab) {
            final DialogTabMain.TabGrid tabGrid2 = main.secretGrid;
            if (tabGrid2 != null) {
                final WebTabAdapter adapter = tabGrid2.adapter;
                if (adapter != null) {
                    final int index = adapter.curPos;
                    final List itemList = adapter.viewList;
                    // An out-of-range curPos skips only the row redraw; the grid's follow-up
                    // runnable is still posted.
                    if (itemList != null && index >= 0 && index < itemList.size()) {
                        adapter.notifyItemChanged(index);
                    }
                    final Handler handler = main.handler;
                    if (handler != null) {
                        handler.post(new DialogTabMain$TabGrid$16(tabGrid2));
                    }
                }
            }
        } else {
            final DialogTabMain.TabGrid tabGrid3 = main.normalGrid;
            if (tabGrid3 != null) {
                final WebTabAdapter adapter2 = tabGrid3.adapter;
                if (adapter2 != null) {
                    final int index2 = adapter2.curPos;
                    final List itemList2 = adapter2.viewList;
                    if (itemList2 != null && index2 >= 0 && index2 < itemList2.size()) {
                        adapter2.notifyItemChanged(index2);
                    }
                    final Handler handler2 = main.handler;
                    if (handler2 != null) {
                        handler2.post(new DialogTabMain$TabGrid$16(tabGrid3));
                    }
                }
            }
        }
        // Posted after the grid runnable, so the other grid is redrawn after it. With no handler,
        // the other grid is not redrawn.
        final Handler handler3 = parent.main.handler;
        if (handler3 == null) {
            return;
        }
        handler3.post(new DialogTabMainEditorSetScroll(this));
    }

    @Override // java.lang.Runnable
    public void run() {
        updateTextChange();
    }
}
