/*
 * Turns gestures on the scroll image view into actions. A fling, scroll or tap first goes through
 * the owner's control state: visible controls are hidden instead of acting on the page. A fast
 * vertical fling can close the view when the zoomed image already sits at the matching edge. A
 * single tap outside the control area picks a page move or a control toggle based on edge zones
 * that depend on screen orientation. Each handler still returns the result of the base listener.
 */
package com.mycompany.app.image;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefImage;

/**
 * Keeps the owning view so each handler can read its state and call it directly.
 */
class ImageViewPageScroll$7 extends GestureDetector.SimpleOnGestureListener {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$7(ImageViewPageScroll imageViewPageScroll) {
        this.scroll = imageViewPageScroll;
    }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Any exception thrown while reading the gesture or the owner's state is caught, so a
            // failed fling only skips the action.
            try {
                // While the controls are showing, a fling only hides them and the velocity is
                // never checked.
                if (this.scroll.isControlVisible()) {
                    this.scroll.hideControl(false);
                } else if (Math.abs(velocityY) < 200.0f) {
                    // too slow to count as a vertical swipe
                } else {
                    // The finger moved up by more than MainApp.mFlingGap. The view exits only when
                    // the zoomed image already rests at its bottom edge; a null zoomAttacher never
                    // exits.
                    if (e2.getY() - e1.getY() < -MainApp.mFlingGap) {
                        if (this.scroll.zoomAttacher == null || !this.scroll.zoomAttacher.isAtBottom()) {
                            this.scroll.hideControl(false);
                        } else {
                            this.scroll.closeView();
                        }
                    } else if (e2.getY() - e1.getY() > MainApp.mFlingGap) {
                        // Mirrors the upward case: a downward swipe longer than MainApp.mFlingGap
                        // closes the view only when the image is already at its top.
                        if (this.scroll.zoomAttacher == null || !this.scroll.zoomAttacher.isAtTop()) {
                            this.scroll.hideControl(false);
                        } else {
                            this.scroll.closeView();
                        }
                    } else {
                        // A fast fling whose vertical travel stays within the gap in both
                        // directions counts as neither swipe.
                        this.scroll.hideControl(false);
                    }
                }
            } catch (Exception e) {
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Any drag hides the controls before the base listener runs.
            this.scroll.hideControl(false);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent event) {
            // When taps are turned off, or the tap falls inside the control area, the tap is
            // passed on to the base listener without any action.
            if (!this.scroll.isTapEnabled()) {
                return super.onSingleTapUp(event);
            }
            if (this.scroll.control == null || this.scroll.control.isControlArea(event.getY())) {
                return super.onSingleTapUp(event);
            }
            boolean nextEdge;
            boolean backEdge;
            int moveEdge;
            int rightEdge;
            // Edge widths come from separate preferences for landscape and portrait. For example,
            // with a left width of 100 a tap at x = 80 falls in the left zone.
            if (this.scroll.isLandscape()) {
                moveEdge = PrefImage.mTapLeftLand;
                rightEdge = PrefImage.mTapRightLand;
            } else {
                moveEdge = PrefImage.mTapLeft;
                rightEdge = PrefImage.mTapRight;
            }
            // tap zones at the left and right edges, anything else toggles the controls
            if (event.getX() < moveEdge) {
                nextEdge = PrefImage.leftTouch == 0;
                backEdge = false;
            } else {
                nextEdge = false;
                backEdge = false;
                // The right zone starts at frame width minus the right width. With a width of 1080
                // and a right width of 150, a tap at x = 1000 is inside the zone. The zone only
                // acts when PrefImage.rightTouch is 0.
                if (event.getX() > this.scroll.frame.getWidth() - rightEdge && PrefImage.rightTouch == 0) {
                    backEdge = true;
                }
            }
            // A tap in the left zone calls movePrev and a tap in the right zone calls moveNext. A
            // tap in the middle, or in a zone whose touch preference is not 0, toggles the
            // controls.
            if (nextEdge) {
                this.scroll.movePrev();
            } else if (backEdge) {
                this.scroll.moveNext();
            } else {
                this.scroll.toggleControl();
            }
            return super.onSingleTapUp(event);
        }
    }
