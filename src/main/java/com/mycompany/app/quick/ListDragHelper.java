package com.mycompany.app.quick;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag callback of the flat list screen (MainListView2): a long press drags a row up or down
 * while sortable is set, with color behind the dragged row. Each step is offered to the listener
 * as a move, the row's drop reports where the drag started and ended, and every state change is
 * passed on. There is no swipe.
 */
public class ListDragHelper extends ItemTouchHelper.Callback {
    public interface ListDragListener {
        void onDragState(int state);

        boolean onMove(int fromPos, int toPos);

        void onDrop(int fromPos, int toPos);
    }

    public boolean sortable;
    public int color;
    public ListDragListener listener;

    // 드래그 시작 위치와 마지막 위치 (-1: 드래그 없음)
    public int dragFrom = -1;
    public int dragTo = -1;

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!sortable) {
            return 0;
        }
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return sortable;
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                RecyclerView.ViewHolder target) {
        if (listener == null) {
            return false;
        }
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        if (!listener.onMove(from, to)) {
            return false;
        }
        if (dragFrom == -1) {
            dragFrom = from;
        }
        dragTo = to;
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.setBackgroundColor(color);
        }
        if (listener != null) {
            listener.onDragState(actionState);
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setBackground(null);
        onTouchEnd();
    }

    /**
     * The finger left the screen: a drag that moved the row reports its drop once.
     */
    public final void onTouchEnd() {
        int from = dragFrom;
        int to = dragTo;
        dragFrom = -1;
        dragTo = -1;
        if (listener != null && from != -1 && from != to) {
            listener.onDrop(from, to);
        }
    }
}
