package com.mycompany.app.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.mycompany.app.main.MainApp;

/**
 * The expandable list of the list screens. It reports scrolling through FragmentScrollListener,
 * draws a shadow under its top edge while asked to, and opens and closes groups with a scroll.
 */
public class FragmentExpandView extends ExpandableListView {

    public interface FragmentScrollListener {
        // triedScroll: the list moved since the last idle state
        void onScrollStateChanged(int which, boolean triedScroll);

        void onScroll(int firstItem, int firstOffset, int visibleCount, int totalCount, int amount, int offset);
    }

    public FragmentScrollListener scrollListener;
    public boolean triedScroll;
    public boolean barDrag;
    public boolean scrollShadow;
    public GradientDrawable shadowDrawable;
    // a nested scroll started and not yet stopped
    public boolean nestedScrolling;
    // the touch listener set on the list
    public OnTouchListener touchListener;

    public FragmentExpandView(Context context) {
        super(context);
        init();
    }

    public FragmentExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE) {
                    triedScroll = true;
                }
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(scrollState, scrollState == SCROLL_STATE_IDLE && triedScroll);
                }
                if (scrollState == SCROLL_STATE_IDLE) {
                    triedScroll = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While the scroll bar drags the list it keeps its own position.
                if (scrollListener == null || barDrag) {
                    return;
                }
                View first = getChildAt(0);
                int firstOffset = first == null ? 0 : -first.getTop();
                int itemCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
                scrollListener.onScroll(firstVisibleItem, firstOffset, visibleItemCount, totalItemCount,
                        visibleItemCount, Math.max(itemCount, 0));
            }
        });
    }

    public void setFragmentScrollListener(FragmentScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        boolean started = super.startNestedScroll(axes);
        nestedScrolling = started;
        return started;
    }

    @Override
    public void stopNestedScroll() {
        nestedScrolling = false;
        super.stopNestedScroll();
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
        super.setOnTouchListener(listener);
    }

    public void setBackColor(int color) {
        setBackgroundColor(color);
    }

    public void setBarDrag(boolean drag) {
        barDrag = drag;
    }

    // 상단 그림자
    public void setScrollShadow(boolean show) {
        if (scrollShadow == show) {
            return;
        }
        scrollShadow = show;
        if (show && shadowDrawable == null) {
            shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0x30000000, 0x00000000});
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollShadow && shadowDrawable != null) {
            int top = getScrollY();
            shadowDrawable.setBounds(0, top, getWidth(), top + MainApp.shadowHeight);
            shadowDrawable.draw(canvas);
        }
    }

    // 그룹 펼침: 자식이 보이도록 스크롤
    public void expandGroupAnim(int groupPosition) {
        expandGroup(groupPosition, true);
    }

    /**
     * Collapses the group. A positive offset is how far its rows sat under the floating group
     * header; the list moves back by that much so the header row stays in view.
     */
    public void collapseGroupAnim(int groupPosition, int offset) {
        collapseGroup(groupPosition);
        if (offset > 0) {
            scrollListBy(-offset);
        }
    }

    @Override
    public int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }
}
