package com.mycompany.app.main;

import com.mycompany.app.quick.ListDragHelper;

class MainListView2$40 implements ListDragHelper.ListDragListener {
    public MainListView2$40(MainListView2 listView) {
        this.this$0 = listView;
    }

    @Override
    public final void onDragState(int state) {
        // isDragging is true only in state 2; every other state clears it.
        this.this$0.isDragging = false;
        if(state == 2) {
            this.this$0.isDragging = true;
            return;
        }
        if(state == 0) {
            // In state 0, saving starts only if the drag ended at a different position than it
            // started.
            if(this.this$0.dragStart != this.this$0.dragEnd) {
                this.this$0.isReordering = true;
                MainApp.runTask(this.this$0.context, new MainListView2$40$1(this));
            }
        }
    }

    @Override
    public final boolean onMove(int fromPos, int toPos) {
        if(this.this$0.adapter != null) {
            // dragEnd records the latest target even when canMove refuses it.
            this.this$0.dragEnd = toPos;
            if(this.this$0.adapter.canMove(fromPos, toPos)) {
                this.this$0.adapter.notifyItemMoved(fromPos, toPos);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onDrop(int fromPos, int toPos) {
        this.this$0.isDragging = false;
        if(this.this$0.adapter == null) {
            return;
        } else {
            // dragMoving is set before the background save is queued.
            this.this$0.dragMoving = true;
            MainApp.runTask(this.this$0.context, new MainListView2$40$2(this, fromPos, toPos));
        }
    }

    public final MainListView2 this$0;
}
