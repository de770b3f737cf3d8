package com.mycompany.app.image;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefImage;

class ImageViewPageEffect$6 extends GestureDetector.SimpleOnGestureListener {
    public final ImageViewPageEffect effect;

    public ImageViewPageEffect$6(ImageViewPageEffect imageViewPageEffect) {
        this.effect = imageViewPageEffect;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        try {
            if (this.effect.isMenuShown()) {
                this.effect.closeMenu(false);
                return super.onFling(motionEvent, motionEvent2, f, f2);
            } else if (Math.abs(f2) < 200.0f) {
                return super.onFling(motionEvent, motionEvent2, f, f2);
            } else {
                // Negative distance means an upward swipe. Example: flingDistance 100, start y
                // 800, end y 600 gives -200, which counts as upward.
                float distance = motionEvent2.getY() - motionEvent.getY();
                int i = MainApp.flingDistance;
                if (distance < ((float) (-i))) {
                    // A page turn happens only when the zoomed image is already scrolled to the
                    // matching edge: bottom for upward, top for downward. Otherwise the fling just
                    // closes the menu.
                    if (this.effect.mZoomAttacher == null || !this.effect.mZoomAttacher.isAtBottom()) {
                        this.effect.closeMenu(false);
                    } else {
                        this.effect.flingPage(false);
                    }
                    return super.onFling(motionEvent, motionEvent2, f, f2);
                } else if (distance > ((float) i)) {
                    if (this.effect.mZoomAttacher == null || !this.effect.mZoomAttacher.isAtTop()) {
                        this.effect.closeMenu(false);
                    } else {
                        this.effect.flingPage(true);
                    }
                    return super.onFling(motionEvent, motionEvent2, f, f2);
                } else {
                    // A fast fling shorter than flingDistance only closes the menu.
                    this.effect.closeMenu(false);
                }
            }
        } catch (Exception unused) {
        }
        return super.onFling(motionEvent, motionEvent2, f, f2);
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        this.effect.closeMenu(false);
        return super.onScroll(motionEvent, motionEvent2, f, f2);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Taps over the viewControl area, or while taps are disabled, trigger nothing.
        if (!this.effect.isTapEnabled()) {
            return super.onSingleTapUp(motionEvent);
        }
        ImageViewControl imageViewControl = this.effect.viewControl;
        if (imageViewControl != null && !imageViewControl.isControlArea((float) motionEvent.getY())) {
            int i;
            int i2;
            // Landscape and portrait use separate edge widths.
            if (this.effect.isLandscape()) {
                i = PrefImage.mTapLeftLand;
                i2 = PrefImage.mTapRightLand;
            } else {
                i = PrefImage.mTapLeft;
                i2 = PrefImage.mTapRight;
            }
            float x = motionEvent.getX();
            boolean z2 = false;
            boolean z3 = false;
            // The edge zones act only when their mode is 0; a tap in a zone set to another mode
            // falls through to the centre action. Example: width 1080 and right width 200 make x
            // above 880 the right zone.
            if (x < ((float) i)) {
                if (PrefImage.leftTouch == 0) {
                    z3 = true;
                }
            } else if (x > ((float) (this.effect.mainLayout.getWidth() - i2)) && PrefImage.rightTouch == 0) {
                z2 = true;
            }
            if (z3) {
                this.effect.tapLeft();
            } else if (z2) {
                this.effect.tapRight();
            } else {
                this.effect.tapCenter();
            }
            return super.onSingleTapUp(motionEvent);
        }
        return super.onSingleTapUp(motionEvent);
    }
}
