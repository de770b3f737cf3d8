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
            final DialogTabMain.TabGrid secretGrid = main.secretGrid;
            if (secretGrid != null) {
                final WebTabAdapter adapter = secretGrid.adapter;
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
                        handler.post(new DialogTabMain$TabGrid$16(secretGrid));
                    }
                }
            }
        } else {
            final DialogTabMain.TabGrid normalGrid = main.normalGrid;
            if (normalGrid != null) {
                final WebTabAdapter adapter = normalGrid.adapter;
                if (adapter != null) {
                    final int index = adapter.curPos;
                    final List itemList = adapter.viewList;
                    if (itemList != null && index >= 0 && index < itemList.size()) {
                        adapter.notifyItemChanged(index);
                    }
                    final Handler handler = main.handler;
                    if (handler != null) {
                        handler.post(new DialogTabMain$TabGrid$16(normalGrid));
                    }
                }
            }
        }
        // Posted after the grid runnable, so the other grid is redrawn after it. With no handler,
        // the other grid is not redrawn.
        final Handler handler = parent.main.handler;
        if (handler == null) {
            return;
        }
        handler.post(new DialogTabMainEditorSetScroll(this));
    }

    @Override // java.lang.Runnable
    public void run() {
        updateTextChange();
    }
}
