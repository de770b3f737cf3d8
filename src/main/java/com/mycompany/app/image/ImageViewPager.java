/*
 * A ViewPager that can be told to ignore touch input, reports its size changes to one listener,
 * and refits the zoomable image pages it currently holds.
 */
package com.mycompany.app.image;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mycompany.app.view.MyImageView;

public class ImageViewPager extends ViewPager {

    /**
     * When true, both touch handlers return false before ViewPager sees the event, so swipes are
     * neither intercepted nor handled.
     */
    public boolean blockTouch;
    /**
     * Holds one listener at a time; while null, size changes go unreported.
     */
    public ImageSizeListener listener;

    public void setBlockTouch(boolean blockTouch) {
        this.blockTouch = blockTouch;
    }

    public ImageViewPager(Context context) {
        super(context);
    }

    public void setListener(ImageSizeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Read into a local once so the null check and the call use the same reference.
        ImageSizeListener imageSizeListener = this.listener;
        if (imageSizeListener != null) {
            imageSizeListener.onSizeChanged(this, width, height);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.blockTouch) {
            return false;
        }
        // Exceptions from ViewPager's touch handling are printed and reported as not consumed
        // rather than thrown to the caller.
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.blockTouch) {
            return false;
        }
        try {
            return super.onTouchEvent(motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // After a size change ($5 of ImageViewPageScroll), the zoomable pages are fitted to the new
    // size again.
    public final void updateScale() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only pages that are MyImageView with a non-null attacher are refitted; other
            // children are skipped.
            if (child instanceof MyImageView && ((MyImageView) child).attacher != null) {
                ((MyImageView) child).attacher.update();
            }
        }
    }

    // Tells the adapter's pager observer and registered observers that the data set changed.
    public final void notifyAdapterChanged() {
        PagerAdapter adapter = getAdapter();
        // Without an adapter there is nothing to notify.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
