/*
 * Lets a RecyclerView's ItemTouchHelper drag and swipe tabs, serving either a TabSubView, a
 * WebTabBarSubView, or neither. With neither, it runs in tabBarMode: a dragged tab hovering over
 * another tab scales that tab up, and letting go reports a drop instead of live swaps.
 * onSelectedChanged() starts a gesture and records fromPos. onChildDraw() fades swiped rows into
 * pendingPos and, in tabBarMode, picks the hovered view. canDropOver() feeds recordTarget(), which
 * sets toPos. onMove() forwards live swaps, and clearView() resets the shared state. fromPos,
 * toPos, pendingPos and lastPos use -1 for none, and releaseViews() drops every outside reference.
 */
package com.mycompany.app.quick;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.web.WebTabAdapter;
import com.mycompany.app.web.WebTabBarSubView;

public class TabDragHelper extends ItemTouchHelper.Callback
{
    /**
     * Callbacks toward the owner. The boolean from onMove() decides whether the helper accepts the
     * swap and moves its own fromPos to the target.
     */
    public interface TabDragListener
    {
        void onStateChanged(int state);
        boolean onMove(int fromPos, int toPos);
        void onDrop(int fromPos, int toPos);
        void onSwiped(int position);
        void onSwiping(int position);
    }

    /**
     * Chooses the tab-bar rules in getMovementFlags(), isItemViewSwipeEnabled() and
     * findDropTarget().
     */
    public final boolean inTabBar;
    public TabSubView tabSubView;
    public WebTabBarSubView tabBarSubView;
    public TabDragListener listener;
    /**
     * Turns swiping off when false; drag directions do not depend on it.
     */
    public boolean enabled;

    public int dragFlags;
    public boolean tabBarMode;
    /**
     * The hovered target view that is scaled to 1.1 in tabBarMode, or null when no target is
     * scaled.
     */
    public View dragView;
    public int fromPos;
    public int toPos;
    /**
     * Set when onDrop is delivered on the idle state. It suppresses drawing and the idle
     * onStateChanged() until clearView() clears it.
     */
    public boolean dropping;
    public final boolean fixedOrder;

    /**
     * A swiped position is stored in pendingPos while the swipe is in progress, then moved to
     * lastPos so onSwiped() can report it once.
     */
    public int pendingPos;
    public int lastPos;

    /**
     * Only the first non-null view is kept. dragFlags stays 0 unless both views are null, so getDragFlags()
     * returns no drag directions in the two view modes.
     */
    public TabDragHelper(TabSubView tabView, WebTabBarSubView tabBarView, boolean tabBar,
                         TabDragListener tabListener)
    {
        inTabBar = tabBar;
        if (tabView != null)
        {
            tabSubView = tabView;
        }
        else if (tabBarView != null)
        {
            tabBarSubView = tabBarView;
        }
        else
        {
            tabBarMode = true;
            dragFlags = MainApp.tabDragFlags;
        }

        // Read once here, so a later change to the preference does not affect this instance.
        fixedOrder = PrefZone.fixedEnabled && PrefZone.fixedType == 0;
        enabled = true;
        listener = tabListener;
    }

    /**
     * The served ItemTouchHelper asks this for each row the dragged row passes over: recordTarget() records
     * the hovered target, and the row stays a swap target as by default.
     */
    @Override
    public final boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                                     RecyclerView.ViewHolder target)
    {
        recordTarget(target);
        return super.canDropOver(recyclerView, current, target);
    }

    /**
     * Called from canDropOver(); it only acts in tabBarMode while a target view is scaled and no
     * target has yet been recorded for it.
     */
    public final void recordTarget(RecyclerView.ViewHolder vh)
    {
        // The target is recorded only once per hover and only for the view that onChildDraw() scaled up. If
        // the target sits at the starting index, toPos stays -1 and nothing is dropped.
        if (tabBarMode && toPos == -1 && dragView != null && vh != null &&
                dragView.equals(vh.itemView))
        {
            int nowPos = vh.getBindingAdapterPosition();
            if (fromPos != nowPos)
            {
                toPos = nowPos;
            }
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder vh)
    {
        // Unscales any target and forgets the gesture, so a stale toPos cannot turn a later idle
        // state into a drop.
        clearDragScale();
        fromPos = -1;
        toPos = -1;
        dropping = false;
        // A pending swipe survives as lastPos for onSwiped(). Any other leftover position is cleared.
        if (pendingPos != -1)
        {
            lastPos = pendingPos;
            pendingPos = -1;
        }
        else
        {
            lastPos = -1;
        }
        super.clearView(recyclerView, vh);
        // onChildDraw() fades the view while it is swiped, so full opacity is restored here.
        vh.itemView.setAlpha(1.0f);

        // Only the attached subview, if any, has its drag markers reset and is redrawn.
        if (tabSubView != null)
        {
            tabSubView.dragMoved = false;
            tabSubView.resetDrag();
            tabSubView.invalidate();
        }
        else if (tabBarSubView != null)
        {
            tabBarSubView.dragMoved = false;
            tabBarSubView.resetDrag();
            tabBarSubView.invalidate();
        }
    }

    /**
     * Returns MainApp.tabDragFlags copied in tabBarMode, and 0 for the two view modes.
     */
    public final int getDragFlags()
    {
        return dragFlags;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        // In the tab bar, dragging is allowed in all four directions whatever enabled says; only
        // the swipe flags vary.
        if (inTabBar)
        {
            int swipeFlags = 0;
            if (enabled)
            {
                if (tabBarMode)
                {
                    // Swipe up is offered only when the swipe-up action setting equals 38, the
                    // same value isItemViewSwipeEnabled() checks. Swipe down is checked the same
                    // way, so both, one or neither direction can result.
                    if (PrefWeb.swipeUpAction == 38)
                    {
                        swipeFlags = ItemTouchHelper.UP;
                    }
                    if (PrefWeb.swipeDownAction == 38)
                    {
                        swipeFlags |= ItemTouchHelper.DOWN;
                    }
                }
                else
                {
                    // Attached to a subview, both vertical swipe directions are offered.
                    swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
            }
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, swipeFlags);
        }
        // Outside the tab bar, enabled is not checked here. isItemViewSwipeEnabled() is what gates the swipe.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                fixedOrder ? ItemTouchHelper.UP : (ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT));
    }

    @Override
    public final boolean isItemViewSwipeEnabled()
    {
        // Three regimes: outside the tab bar, the delete preference and enabled must both hold.
        // With a subview, enabled alone decides. In tabBarMode, one of the two swipe actions must
        // also equal 38.
        if (!inTabBar)
        {
            return PrefZone.mSwipeDelete && enabled;
        }

        if (!tabBarMode)
        {
            return enabled;
        }

        if (enabled)
        {
            return PrefWeb.swipeUpAction == 38
                    || PrefWeb.swipeDownAction == 38;
        }

        return false;
    }

    @Override
    public final boolean isLongPressDragEnabled()
    {
        // ItemTouchHelper never starts a drag on long press here; a drag begins only through
        // ItemTouchHelper.startDrag().
        return false;
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView,
                  RecyclerView.ViewHolder viewHolder, float dX, float dY,
                  int actionState, boolean isCurrentlyActive)
    {
        // While onDrop is being delivered, drawing is skipped entirely, including the superclass
        // call. It resumes after clearView() clears dropping.
        if (dropping)
        {
            return;
        }

        // Rows that are settling back or animating away after release get default drawing with no
        // fade or scaling.
        if (!isCurrentlyActive)
        {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
                    isCurrentlyActive);
            return;
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE)
        {
            if (isItemViewSwipeEnabled())
            {
                // Updated on every drawn frame of an active swipe, so pendingPos always holds the
                // row being swiped.
                pendingPos = viewHolder.getBindingAdapterPosition();
                // Opacity falls linearly with distance: with a width of 300, a dX of 150 gives
                // 0.5, and a dX of 400 gives -0.33, which is clamped to 0.
                float alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
                if (alpha < 0.0f)
                {
                    alpha = 0.0f;
                }
                viewHolder.itemView.setAlpha(alpha);

                if (listener != null)
                {
                    listener.onSwiping(pendingPos);
                }
            }
        }
        else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && tabBarMode)
        {
            // Only one view is scaled at a time. A new target resets toPos, so recordTarget() must record it
            // again.
            View targetView = findDropTarget(recyclerView, viewHolder.itemView, (int)dX, (int)dY);
            // Once the centre leaves every candidate, the scaled view is restored and the recorded
            // target is dropped.
            if (targetView == null)
            {
                clearDragScale();
                toPos = -1;
            }
            else if (dragView == null || !targetView.equals(dragView))
            {
                // Moving onto a different tab moves the 1.1 scale to it; staying on the same tab
                // leaves toPos as recorded.
                clearDragScale();
                toPos = -1;
                dragView = targetView;
                dragView.setScaleX(1.1f);
                dragView.setScaleY(1.1f);
            }
        }

        // Drawing by the superclass applies the dX/dY translation to the dragged row.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
                isCurrentlyActive);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target)
    {
        if (listener != null)
        {
            // The listener decides whether the adapter swaps. On success the dragged row now sits
            // at destPos, so fromPos follows it: a drag from 2 accepted over 3 leaves fromPos 3.
            int destPos = target.getBindingAdapterPosition();
            if (listener.onMove(source.getBindingAdapterPosition(), destPos))
            {
                clearDragScale();
                fromPos = destPos;
                toPos = -1;
                // Unscales any target and resets toPos, so a live swap is not later reported again
                // as a drop.
                dropping = false;
                if (tabSubView != null)
                {
                    tabSubView.setDragPos(destPos);
                }
                else if (tabBarSubView != null)
                {
                    tabBarSubView.setDragPos(destPos);
                }
                return true;
            }
        }
        // With no listener, or a refused move, ItemTouchHelper gets false and the rows stay in
        // place.
        return false;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder vh, int actionState)
    {
        // Each new swipe or drag starts with no pending or reported swipe position.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE)
        {
            pendingPos = -1;
            lastPos = -1;
            dropping = false;
        }
        else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG)
        {
            pendingPos = -1;
            lastPos = -1;
            dropping = false;
            if (vh != null)
            {
                View view = vh.itemView;
                int pos = vh.getBindingAdapterPosition();
                // The start index that a later idle state compares against toPos.
                fromPos = pos;

                if (tabSubView != null)
                {
                    if (view != null)
                    {
                        tabSubView.resetDrag();
                        tabSubView.dragView = view;
                        tabSubView.dragStartPos = pos;
                        tabSubView.dragStarted = true;
                        MainUtil.performDragFeedback(view);
                    }
                }
                else if (tabBarSubView != null)
                {
                    if (view != null)
                    {
                        tabBarSubView.resetDrag();
                        tabBarSubView.dragView = view;
                        tabBarSubView.dragStartPos = pos;
                        tabBarSubView.dragStarted = true;
                        MainUtil.performDragFeedback(view);
                    }
                }
            }
        }
        else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE)
        {
            // A drop is reported only when a target was scaled and recorded and differs from the
            // start: fromPos 1 with toPos 4 calls onDrop(1, 4) and sets dropping.
            if (dragView != null)
            {
                clearDragScale();
                if (fromPos != -1 && toPos != -1 && fromPos != toPos)
                {
                    dropping = true;
                    if (listener != null)
                    {
                        listener.onDrop(fromPos, toPos);
                    }
                }
            }
            // Cleared even when nothing was dropped, so the next gesture starts fresh.
            fromPos = -1;
            toPos = -1;
        }

        // After a drop, even the idle state is not reported, because dropping stays true until
        // clearView().
        if (!dropping && listener != null)
        {
            listener.onStateChanged(actionState);
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
    {
        // Takes the position from pendingPos, or from lastPos when clearView() already moved it
        // there, and reports it at most once.
        int pos = pendingPos;
        if (pos != -1)
        {
            lastPos = pos;
            pendingPos = -1;
        }

        pos = lastPos;
        if (pos != -1)
        {
            if (listener != null)
            {
                listener.onSwiped(pos);
            }
            lastPos = -1;
        }
    }

    // Returns the child whose bounds contain the centre of the dragged view
    private View findDropTarget(RecyclerView view, View dragView, int dX, int dY)
    {
        if (dragView == null)
        {
            return null;
        }
        int dragWidth = dragView.getWidth();
        int dragHeight = dragView.getHeight();
        int dragXPos = dragView.getLeft() + dX + dragWidth / 2;
        int dragYPos = dragView.getTop() + dY + dragHeight / 2;
        int count = view.getChildCount();

        View targetView;
        for (int i = 0; i < count; i++)
        {
            targetView = view.getChildAt(i);
            if (targetView == null || targetView.equals(dragView))
            {
                continue;
            }

            int left = targetView.getLeft();
            int top = targetView.getTop();
            if (dragXPos > left && dragXPos < left + dragWidth
                    && dragYPos > top && dragYPos < top + dragHeight)
            {
                if (!inTabBar)
                {
                    Object object = targetView.getTag();
                    if (object == null || !(object instanceof WebTabAdapter.WebTabHolder)
                            || ((WebTabAdapter.WebTabHolder)object).viewType != 0)
                    {
                        continue;
                    }
                }
                return targetView;
            }
        }
        return null;
    }

    /**
     * Does nothing when no view is scaled, so callers may call it repeatedly.
     */
    public final void clearDragScale()
    {
        if (dragView == null)
        {
            return;
        }
        dragView.setScaleX(1.0f);
        dragView.setScaleY(1.0f);
        dragView = null;
    }

    /**
     * Afterwards the null checks make callbacks skip the listener and subview steps.
     */
    public final void releaseViews()
    {
        listener = null;
        tabSubView = null;
        tabBarSubView = null;
        dragView = null;
    }
}
