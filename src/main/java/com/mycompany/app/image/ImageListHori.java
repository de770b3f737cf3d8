package com.mycompany.app.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.zoom.ZoomImageAttacher;

/**
 * The page list of the horizontal view mode (ImageViewListHori): one page per item of an
 * ImageListAdapter, which pages through a large virtual range so the pages wrap. The list snaps to
 * whole pages and tells its ImageScrollListener (setListener) where it settled. Two fingers go to
 * the zoom attacher (setAttacher). With setNextOpenable, a move across the wrap point (past the
 * last or before the first page) asks for the neighbouring book instead.
 */
public class ImageListHori extends RecyclerView {
    public ImageScrollListener pageListener;
    // Reports the scroll and the settled page (added to the list itself).
    public RecyclerView.OnScrollListener scrollListener;
    // The zoom attacher, which takes two-finger touches.
    public View.OnTouchListener touchListener;
    // Reports the page again once loading has ended (setLoading(false)).
    public Runnable loadListener;
    // A pending request for the neighbouring book, posted after the list went back.
    public Runnable nextListener;
    // The page turn of scrollNext and scrollPrev, and how far it has scrolled.
    public ValueAnimator scrollAnimator;
    public int scrollOffset;

    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public int pageMargin;
    public int pageState;
    public int currentPosition = -1;
    public boolean isLoading;
    public boolean nextOpenable;
    // The book was opened at its end: the first page settled is not a move across the ends.
    public boolean nextChanged;
    public boolean zooming;
    public boolean touching;
    // The list runs top to bottom (the vertical list mode): it scrolls freely, without snapping.
    public boolean vertical;

    public ImageListHori(Context context) {
        super(context);
        setHasFixedSize(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        snapHelper.attachToRecyclerView(this);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                if (vertical) {
                    outRect.set(0, 0, 0, pageMargin);
                } else {
                    outRect.set(0, 0, pageMargin, 0);
                }
            }
        });
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int position = getCenterPosition();
                if (pageListener != null && position != NO_POSITION && (vertical ? dy : dx) != 0) {
                    pageListener.onScroll(position, pageState);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == SCROLL_STATE_IDLE && scrollAnimator == null) {
                    onSettled(true);
                }
            }
        };
        addOnScrollListener(scrollListener);
        loadListener = () -> {
            if (!isLoading) {
                onSettled(false);
            }
        };
    }

    public final void setPageMargin(int margin) {
        if (pageMargin != margin) {
            pageMargin = margin;
            invalidateItemDecorations();
        }
    }

    public final void setVertical(boolean vertical) {
        this.vertical = vertical;
        snapHelper.attachToRecyclerView(vertical ? null : this);
        invalidateItemDecorations();
    }

    public final void setAttacher(ZoomImageAttacher attacher) {
        touchListener = attacher;
    }

    public final void setListener(ImageScrollListener listener) {
        pageListener = listener;
    }

    // A position set (setPosition) before the list had its layout manager is shown once it comes.
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (currentPosition != NO_POSITION) {
            scrollToPosition(currentPosition);
        }
    }

    // While loading, the pages are not touched and no page is reported.
    public final void setLoading(boolean loading) {
        isLoading = loading;
        if (!loading) {
            post(loadListener);
        }
    }

    public final void setNextOpenable(boolean openable) {
        nextOpenable = openable;
    }

    public final void setNextChanged(boolean changed) {
        nextChanged = changed;
    }

    // Shows adapter position (a page of the virtual range) with page state; reported when laid out.
    public final void setPosition(int position, int state) {
        cancelScroll();
        pageState = state;
        currentPosition = position;
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        post(() -> {
            if (pageListener != null && !isLoading) {
                pageListener.onPageChanged(false, position, pageState, getWidth(), getHeight());
            }
        });
    }

    public final void scrollNext() {
        turnPage(true);
    }

    public final void scrollPrev() {
        turnPage(false);
    }

    /**
     * Turns one page by scrolling a page width, or a page height in a vertical list (the reading
     * direction is the adapter's: the next page is the next position).
     */
    public final void turnPage(boolean next) {
        if (isLoading || scrollAnimator != null || getWidth() == 0) {
            return;
        }
        int distance = (vertical ? getHeight() : getWidth()) + pageMargin;
        scrollOffset = 0;
        ValueAnimator animator = ValueAnimator.ofInt(0, next ? distance : -distance);
        animator.setDuration(250L);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (vertical) {
                scrollBy(0, value - scrollOffset);
            } else {
                scrollBy(value - scrollOffset, 0);
            }
            scrollOffset = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (scrollAnimator != animation) {
                    return;
                }
                scrollAnimator = null;
                scrollOffset = 0;
                onSettled(false);
            }
        });
        scrollAnimator = animator;
        animator.start();
    }

    public final void cancelScroll() {
        ValueAnimator animator = scrollAnimator;
        scrollAnimator = null;
        scrollOffset = 0;
        if (animator != null) {
            animator.cancel();
        }
    }

    // The adapter position whose page covers the centre of the list.
    public final int getCenterPosition() {
        View view = findChildViewUnder(getWidth() / 2.0f, getHeight() / 2.0f);
        if (view == null) {
            view = snapHelper.findSnapView(getLayoutManager());
        }
        return view == null ? NO_POSITION : getChildAdapterPosition(view);
    }

    /**
     * The list stopped on a page. A page across the ends of the book with a next book to open goes
     * back and asks for that book; any other page is reported.
     */
    public final void onSettled(boolean touchMode) {
        int position = getCenterPosition();
        if (position == NO_POSITION || isLoading) {
            return;
        }
        int previous = currentPosition;
        currentPosition = position;
        boolean changed = nextChanged;
        nextChanged = false;
        int count = getPageCount();
        if (nextOpenable && !changed && previous != NO_POSITION && count > 0 && previous != position) {
            int prevPage = Math.floorMod(previous, count);
            int page = Math.floorMod(position, count);
            boolean forward = position > previous;
            if ((forward && prevPage == count - 1 && page == 0) || (!forward && prevPage == 0 && page == count - 1)) {
                currentPosition = previous;
                scrollToPosition(previous);
                nextListener = () -> {
                    nextListener = null;
                    if (pageListener != null) {
                        pageListener.onLoadNext(forward ? 1 : 2, forward);
                    }
                };
                post(nextListener);
                return;
            }
        }
        if (pageListener != null) {
            pageListener.onPageChanged(touchMode, position, pageState, getWidth(), getHeight());
        }
    }

    public final int getPageCount() {
        Adapter adapter = getAdapter();
        if (adapter instanceof ImageListAdapter) {
            return ((ImageListAdapter) adapter).getPageCount();
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isLoading) {
            return true;
        }
        if (event.getPointerCount() > 1 && touchListener != null) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isLoading) {
            return true;
        }
        int action = event.getActionMasked();
        // Two fingers zoom: the attacher takes the touch until the page is zoomed out again.
        if (touchListener != null && (zooming || event.getPointerCount() > 1)) {
            if (!zooming) {
                zooming = true;
                stopScroll();
                if (pageListener != null) {
                    pageListener.onZoom(1);
                }
            }
            touchListener.onTouch(this, event);
            // A zoomed page keeps taking one-finger moves (panning) until it is zoomed out.
            boolean zoomed = touchListener instanceof ZoomImageAttacher && ((ZoomImageAttacher) touchListener).isZoomed;
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !zoomed) {
                zooming = false;
                if (pageListener != null) {
                    pageListener.onZoom(0);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
