/*
 * Turns a stream of MotionEvents into pinch, drag and fling callbacks. Every event goes first to
 * Android's ScaleGestureDetector, whose onScale forwards finite factors with their focus. A switch
 * then follows one tracked pointer: DOWN starts a VelocityTracker, MOVE reports deltas once the
 * finger passes the touch slop and no pinch is running, POINTER_UP moves tracking to another
 * finger, and UP turns the measured speed into a fling. releaseTracker clears this per-gesture
 * state on UP and CANCEL.
 */
package com.mycompany.app.zoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns the touches on a zoomable picture into its gestures: a pinch scale, a one-finger drag and
 * a fling, each reported to the listener. FroyoDetector is the version the attachers build; it
 * reads the pinch through Android's ScaleGestureDetector.
 */
public abstract class ZoomGestureDetector {
    /**
     * May be null; each callback checks it before use.
     */
    public OnGestureListener listener;

    public abstract boolean onTouchEvent(MotionEvent event);

    public interface OnGestureListener {
        void onDrag(float dx, float dy);

        // The velocity is the scroller's: opposite to the finger, as the scroller's position is the
        // picture's offset taken negative.
        void onFling(float velocityX, float velocityY);

        void onScale(float scaleFactor, float focusX, float focusY);
    }

    public static class FroyoDetector extends ZoomGestureDetector {
        /**
         * It is fed every event before the switch, so isInProgress is current when MOVE decides
         * whether to drag.
         */
        public final ScaleGestureDetector scaleDetector;
        public final float touchSlop;
        /**
         * In pixels per second, compared with the larger of the two axis speeds.
         */
        public final float minVelocity;
        public VelocityTracker velocityTracker;
        /**
         * -1 when no gesture is tracked.
         */
        public int activePointerId = -1;
        /**
         * Before the slop is passed these stay at the down point, so the slop is measured from
         * there.
         */
        public float lastX;
        public float lastY;
        /**
         * Once true, stays true until the next DOWN or releaseTracker.
         */
        public boolean dragging;

        public FroyoDetector(Context context) {
            ViewConfiguration config = ViewConfiguration.get(context);
            touchSlop = config.getScaledTouchSlop();
            minVelocity = config.getScaledMinimumFlingVelocity();
            scaleDetector = new ScaleGestureDetector(context,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            float factor = detector.getScaleFactor();
                            // Returning false makes ScaleGestureDetector measure the next factor
                            // from the last accepted span.
                            if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                                return false;
                            }
                            if (listener != null) {
                                listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                            }
                            return true;
                        }
                    });
        }

        @Override
        public final boolean onTouchEvent(MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = event.getPointerId(0);
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                    lastX = event.getX();
                    lastY = event.getY();
                    dragging = false;
                    break;

                case MotionEvent.ACTION_MOVE: {
                    int index = event.findPointerIndex(activePointerId);
                    // The tracked pointer is missing from this event, so the first pointer stands
                    // in.
                    if (index < 0) {
                        index = 0;
                    }
                    float x = event.getX(index);
                    float y = event.getY(index);
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (!dragging) {
                        // Example: with slop 8, dx 6 and dy 6 give a distance of about 8.49, so
                        // dragging starts, and the first onDrag carries the whole (6, 6) from the
                        // down point.
                        dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                    }
                    // While two fingers pinch, the pinch alone moves the picture.
                    if (dragging) {
                        if (!scaleDetector.isInProgress() && listener != null) {
                            listener.onDrag(dx, dy);
                        }
                        // These move even during a pinch, so the drag resumes after it without a
                        // jump.
                        lastX = x;
                        lastY = y;
                    }
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                    break;
                }

                case MotionEvent.ACTION_POINTER_UP: {
                    // When the tracked finger lifts, the drag goes on with another one from where it is.
                    int upIndex = event.getActionIndex();
                    if (event.getPointerId(upIndex) == activePointerId) {
                        // The lifted pointer is still in this event, so another index is chosen,
                        // and its position becomes the new base so the next delta starts there.
                        int newIndex = upIndex == 0 ? 1 : 0;
                        activePointerId = event.getPointerId(newIndex);
                        lastX = event.getX(newIndex);
                        lastY = event.getY(newIndex);
                    }
                    break;
                }

                case MotionEvent.ACTION_UP:
                    if (dragging && velocityTracker != null) {
                        lastX = event.getX();
                        lastY = event.getY();
                        // The final position is added so the speed includes the last stretch of
                        // the motion.
                        velocityTracker.addMovement(event);
                        // 1000 gives pixels per second, the unit of minVelocity.
                        velocityTracker.computeCurrentVelocity(1000);
                        float vx = velocityTracker.getXVelocity();
                        float vy = velocityTracker.getYVelocity();
                        // Example: vx 300 and vy -900 with a minimum of 50 give a maximum of 900,
                        // so onFling(-300, 900) is sent.
                        if (Math.max(Math.abs(vx), Math.abs(vy)) >= minVelocity && listener != null) {
                            listener.onFling(-vx, -vy);
                        }
                    }
                    // Runs on every UP, whether or not a fling was sent.
                    releaseTracker();
                    break;

                case MotionEvent.ACTION_CANCEL:
                    releaseTracker();
                    break;
            }
            // Returns true for every event, whatever the switch did.
            return true;
        }

        public final void releaseTracker() {
            activePointerId = -1;
            dragging = false;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
    }
}
