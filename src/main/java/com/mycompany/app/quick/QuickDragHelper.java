/*
 * Runs drag-to-reorder for a RecyclerView as an ItemTouchHelper callback, in one of two modes
 * chosen by whether a sub view is given. In both modes onMove asks the listener's canMove and,
 * when it is allowed, tracks the dragged item at its new slot. With a sub view, onSelectedChanged,
 * onMove and clearView also start, update and clear the sub view's drag state. Without one,
 * onChildDraw enlarges the child under the center of the dragged item, recordTarget turns that
 * hover into mToPos, and going idle reports onItemMoved(mFromPos, mToPos). mFromPos, mToPos,
 * mMoved and mDragView are shared by these callbacks, and clearView resets all four.
 */
package com.mycompany.app.quick;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;

public class QuickDragHelper extends ItemTouchHelper.Callback {
    public QuickSubView mSubView;
    /**
     * True when no sub view was given; only then does onChildDraw track hover targets and
     * recordTarget record a drop position.
     */
    public boolean mNoSubView;

    public int mLastFlags;
    /**
     * The child currently enlarged as a hover target, not the dragged item; resetHoverView
     * restores its scale and sets it back to null.
     */
    public View mDragView;

    /**
     * mFromPos and mToPos are adapter positions that are reset to -1 for none; going idle reports
     * a move only when both are set and differ.
     */
    public int mFromPos;
    public int mToPos;
    /**
     * Set when a move is reported on release; while it is set, onChildDraw returns at once.
     */
    public boolean mMoved;

    public QuickDragListener mListener;

    public interface QuickDragListener {
        boolean canMove(int fromPos, int toPos);

        void onItemMoved(int fromPos, int toPos);

        void onDragStateChanged(int actionState);
    }

    public QuickDragHelper(QuickSubView subView, QuickDragListener listener) {
        super();

        if (subView != null) {
            mSubView = subView;
        } else {
            mNoSubView = true;
            // Without a sub view getDragFlags() returns MainApp.tabDragFlags; with a sub view mLastFlags stays
            // 0.
            mLastFlags = MainApp.tabDragFlags;
        }
        mListener = listener;
    }

    /**
     * With no sub view and no target recorded yet, a holder whose item view is the enlarged hover
     * target supplies mToPos, unless its position equals mFromPos; mToPos then stays until
     * onChildDraw sees the hover target change.
     */
    public final void recordTarget(RecyclerView.ViewHolder viewHolder) {
        if (mNoSubView && mToPos == -1) {
            if (mDragView != null && viewHolder != null && mDragView.equals(viewHolder.itemView)) {
                int position = viewHolder.getBindingAdapterPosition();
                if (mFromPos != position) {
                    mToPos = position;
                }
            }
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Hover scale is restored before the positions are reset, and both happen before super.clearView
        // runs.
        resetHoverView();
        mFromPos = -1;
        mToPos = -1;
        mMoved = false;

        super.clearView(recyclerView, viewHolder);

        // Puts back the background that onSelectedChanged removed when the drag began.
        if (viewHolder instanceof QuickAdapter.QuickHolder) {
            QuickAdapter.QuickHolder holder = (QuickAdapter.QuickHolder) viewHolder;
            if (holder.itemView != null) {
                holder.itemView.setBackgroundResource(holder.bgResId);
            }
        }

        QuickSubView subView = mSubView;
        if (subView != null) {
            subView.mDragging = false;
            subView.clearDragState();
            subView.invalidate();
        }
    }

    public final int getDragFlags() {
        return mLastFlags;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // With long-press drag off, a drag begins only when ItemTouchHelper.startDrag is called
        // for a holder.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Skips even super.onChildDraw, so the default translation is not applied until a new
        // drag, an accepted move or clearView clears mMoved.
        if (mMoved) {
            return;
        }

        if (isCurrentlyActive) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && mNoSubView) {
                // find the child under the center of the dragged view
                View targetView = null;
                if (viewHolder.itemView != null) {
                    View dragView = viewHolder.itemView;
                    View catchView = null;
                    int dragWidth = dragView.getWidth();
                    int dragHeight = dragView.getHeight();
                    // posX, posY is the dragged view's center after its offset; e.g. left 100, top
                    // 200, size 80 by 60 and dX 50, dY -10 give 190, 220.
                    int posX = (int) dX + dragView.getLeft();
                    posX += dragWidth / 2;
                    int posY = (int) dY + dragView.getTop();
                    posY += dragHeight / 2;

                    int childCount = recyclerView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        catchView = recyclerView.getChildAt(i);
                        if (catchView == null || catchView.equals(dragView)) {
                            continue;
                        }
                        int left = catchView.getLeft();
                        int top = catchView.getTop();
                        // Bounds use the dragged view's width and height with strict edges; a
                        // child at left 160, top 180 covers 161 to 239 and 181 to 239, so 190, 220
                        // hits it. Only holders tagged with itemType 0 qualify, and the first
                        // match in child order wins.
                        if (posX > left && posX < left + dragWidth && posY > top && posY < top + dragHeight) {
                            Object tag = catchView.getTag();
                            if (tag != null && tag instanceof QuickAdapter.QuickHolder) {
                                QuickAdapter.QuickHolder holder = (QuickAdapter.QuickHolder) tag;
                                if (holder.itemType == 0) {
                                    targetView = catchView;
                                    break;
                                }
                            }
                        }
                    }
                }

                // No target clears both the hover and the recorded drop; a new target moves the
                // enlargement to it; the same target keeps mToPos as recordTarget left it.
                if (targetView == null) {
                    resetHoverView();
                    mToPos = -1;
                } else if (mDragView == null || !targetView.equals(mDragView)) {
                    resetHoverView();
                    mToPos = -1;
                    mDragView = targetView;

                    // enlarge the hovered target
                    mDragView.setScaleX(1.2f);
                    mDragView.setScaleY(1.2f);
                }
            }
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (mListener != null) {
            int fromPos = viewHolder.getBindingAdapterPosition();
            int toPos = target.getBindingAdapterPosition();
            if (!mListener.canMove(fromPos, toPos)) {
                return false;
            }

            resetHoverView();
            // After an accepted swap the dragged item is tracked at toPos, and any pending hover
            // drop is dropped.
            mFromPos = toPos;
            mToPos = -1;
            mMoved = false;

            QuickSubView subView = mSubView;
            if (subView != null) {
                subView.setDragPos(toPos);
            }
            // Returning true tells ItemTouchHelper the move was accepted; without a listener
            // nothing is reordered.
            return true;
        }
        return false;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            mMoved = false;
        } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            mMoved = false;
            if (viewHolder != null) {
                mFromPos = viewHolder.getBindingAdapterPosition();
                if (viewHolder instanceof QuickAdapter.QuickHolder) {
                    QuickAdapter.QuickHolder holder = (QuickAdapter.QuickHolder) viewHolder;
                    if (holder.itemView != null) {
                        holder.itemView.setBackground(null);
                    }
                }

                QuickSubView subView = mSubView;
                if (subView != null) {
                    View itemView = viewHolder.itemView;
                    int fromPos = mFromPos;
                    if (itemView != null) {
                        subView.clearDragState();
                        subView.dragView = itemView;
                        subView.dragPos = fromPos;
                        subView.dragStarted = true;
                        MainUtil.performDragFeedback(itemView);
                    }
                }
            }
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // report a move onto the last hovered position
            if (mDragView != null) {
                resetHoverView();
                // Only a release with a recorded target distinct from the start counts as a move;
                // e.g. from 2 onto 5 calls onItemMoved(2, 5) and sets mMoved.
                if (mFromPos != -1 && mToPos != -1 && mFromPos != mToPos) {
                    mMoved = true;
                    if (mListener != null) {
                        mListener.onItemMoved(mFromPos, mToPos);
                    }
                }
            }
            mFromPos = -1;
            mToPos = -1;
        }

        if (mListener != null) {
            mListener.onDragStateChanged(actionState);
        }
    }

    public final void resetHoverView() {
        if (mDragView == null) {
            return;
        }

        mDragView.setScaleX(1.0f);
        mDragView.setScaleY(1.0f);
        mDragView = null;
    }
}
