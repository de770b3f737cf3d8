/*
 * Connects ListDragHelper callbacks to MainListView2: onMove shifts adapter items live and records
 * the last target, onDragState tracks dragging and queues a save once a drag settles, and onDrop
 * sets isMoving and queues a reload task.
 */
package com.mycompany.app.main;

import com.mycompany.app.quick.ListDragHelper;

class MainListView2$38 implements ListDragHelper.ListDragListener {
    public final MainListView2 listView;

    public MainListView2$38(MainListView2 view) {
        this.listView = view;
    }

    @Override
    public void onDragState(int state) {
        MainListView2 view = this.listView;
        view.isDragging = false;
        // Dragging is reset first, so any state other than 2 leaves it false; state 0 queues a
        // save only when dragEnd differs from dragStart.
        if (state == 2) {
            view.isDragging = true;
        } else if (state == 0) {
            if (view.dragStart == view.dragEnd) return;
            view.isReordering = true;
            MainApp.runTask(view.context, new MainListView2$38$1(this));
        }
    }

    @Override
    public boolean onMove(int fromPos, int toPos) {
        MainListView2 view = this.listView;
        if (view.adapter == null) {
            return false;
        }
        // dragEnd is updated even when the move is refused, so it always holds the latest target
        // position.
        view.dragEnd = toPos;
        if (view.adapter.canMove(fromPos, toPos)) {
            view.adapter.moveItem(fromPos, toPos);
            return true;
        }
        return false;
    }

    @Override
    public void onDrop(int fromPos, int toPos) {
        MainListView2 view = this.listView;
        view.isDragging = false;
        if (view.adapter == null) {
            return;
        }
        view.isMoving = true;
        MainApp.runTask(view.context, new MainListView2$38$2(this));
    }
}
