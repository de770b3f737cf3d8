package com.mycompany.app.quick;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The tabs of a group, opened over a tab list. TabDragHelper keeps the drag of a row in it: the
 * row dragged, where it started, whether it moved, and the place it is over.
 */
public class TabSubView extends FrameLayout {
    public View dragView;
    public int dragStartPos = -1;
    public int dragPos = -1;
    public boolean dragStarted;
    public boolean dragMoved;

    public TabSubView(Context context) {
        super(context);
    }

    /**
     * The dragged row is over the row at pos.
     */
    public void setDragPos(int pos) {
        if (dragPos != pos) {
            dragPos = pos;
            dragMoved = true;
        }
    }

    /**
     * No row is dragged.
     */
    public void resetDrag() {
        dragView = null;
        dragStartPos = -1;
        dragPos = -1;
        dragStarted = false;
    }

    /**
     * The view is closed: no row is dragged and its child views go.
     */
    public void release() {
        resetDrag();
        removeAllViews();
    }
}
