/*
 * Turns touch gestures on a TextureView into a pan and zoom transform for the video shown in it.
 * The transform is the product of a base matrix, rebuilt by setVideoSize to place the video, and a
 * supplementary matrix, which collects pinch scaling, drags, flings and animated zoom steps. After
 * each change, updateMatrix re-centres or clamps the result so it does not leave gaps, pushes it
 * to the view, and reports the new display rectangle to a listener. onTouch sends every event to a
 * tap/double-tap detector and to a scale/drag detector, whose callbacks come back into this class.
 * Flings and animated zooms run as runnables posted to the view, one step per animation frame.
 */
package com.mycompany.app.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.OverScroller;

import java.lang.ref.WeakReference;

public class ZoomVideoAttacher implements View.OnTouchListener, ZoomGestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    private static final int MAX_SCALE = 100;
    private static final float MIN_SCALE = 0.01f;

    public boolean animating;
    public boolean multiTouch;
    public boolean touching;
    public boolean locked;
    public boolean flinging;
    /**
     * Places the video in the view. Set only by setVideoSize; gestures never change it.
     */
    public final Matrix baseMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    /**
     * Accumulates user scaling and translation on top of baseMatrix. Each gesture post-multiplies
     * into it, and setVideoSize resets it.
     */
    public final Matrix suppMatrix = new Matrix();
    /**
     * Reused by getDisplayRect. The returned rectangle is overwritten by the next call, so callers
     * must read it before asking again.
     */
    public final RectF displayRect = new RectF();
    /**
     * Scratch buffer that getScale uses to read the matrix entries.
     */
    public final float[] matrixValues = new float[9];
    public WeakReference viewRef;
    public int videoWidth;
    public int videoHeight;
    public int viewWidth;
    public int viewHeight;
    public ZoomGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public FlingRunnable flingRunnable;
    public VideoAttacherListener listener;

    /**
     * Registers itself as the view's touch listener. Double taps go through a GestureDetector that
     * has an empty base listener. Pinch and drag go through the scale detector, whose callbacks
     * are onScale, onDrag and onFling.
     */
    public ZoomVideoAttacher(TextureView view, VideoAttacherListener listener) {
        viewRef = new WeakReference<>(view);
        view.setOnTouchListener(this);
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(this);
        Context context = view.getContext();
        ZoomGestureDetector detector = new ZoomGestureDetector.FroyoDetector(context);
        detector.listener = this;
        scaleDetector = detector;
        this.listener = listener;
    }

    @Override
    public final void onScale(float scaleFactor, float focusX, float focusY) {
        // Without a known video size, getDisplayRect returns null and no clamping is possible, so
        // scaling is ignored.
        if (videoWidth == 0 || videoHeight == 0 || getView() == null) {
            return;
        }
        float scale = getScale();
        // Once the zoom passes the upper limit, each callback shrinks by 10% around the focus
        // point instead of applying the gesture's factor. At or below the lower limit, the gesture
        // is ignored.
        if (scale > MAX_SCALE) {
            suppMatrix.postScale(0.9f, 0.9f, focusX, focusY);
            updateMatrix();
        } else if (scale > MIN_SCALE) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            updateMatrix();
        }
    }

    @Override
    public final void onDrag(float dx, float dy) {
        if (getView() == null) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        updateMatrix();
    }

    @Override
    public final void onFling(float velocityX, float velocityY) {
        View v = getView();
        if (v == null) {
            return;
        }
        // Kept in a field so ACTION_DOWN can stop it. It is posted even when no fling starts; in
        // that case its first run finds the scroller idle and stops.
        FlingRunnable flingRunnable = this.flingRunnable = new FlingRunnable(v.getContext());

        int viewWidth = v.getWidth();
        int viewHeight = v.getHeight();
        int velocityX2 = Math.round(velocityX);
        int velocityY2 = Math.round(velocityY);
        // Clamps first, so the rectangle used for the fling bounds starts from a valid position.
        fixTranslation();
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect != null) {
            // Scroller positions are the negated content offset. Example: content 3000 wide in a
            // 1000 wide view with left at -500 gives start 500 and a range of 0 to 2000. When the
            // content fits, min and max equal the start, which pins that axis.
            int startX2 = Math.round(-rect.left);
            int maxX;
            int minX;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                minX = startX2;
                maxX = startX2;
            }
            int startY2 = Math.round(-rect.top);
            int maxY;
            int minY;
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = startY2;
                maxY = startY2;
            }
            flingRunnable.lastX = startX2;
            flingRunnable.lastY = startY2;
            // The fling starts only if the start differs from the max on some axis. Otherwise
            // flinging stays false, so the listener keeps getting raw touches.
            if (startX2 != maxX || startY2 != maxY) {
                flinging = true;
                ((ZoomScroller.ZoomOverScroller) flingRunnable.scroller).overScroller
                        .fling(startX2, startY2, velocityX2, velocityY2, minX, maxX, minY, maxY, 0, 0);
            }
        }
        v.post(flingRunnable);
    }

    /**
     * Central commit step: clamp, compose, apply to the view, redraw, and notify. Callers change
     * suppMatrix and then call this.
     */
    public final void updateMatrix() {
        fixTranslation();
        Matrix matrix = getDrawMatrix();
        TextureView v = getView();
        if (v != null) {
            v.setTransform(matrix);
            v.invalidate();
            if (listener != null) {
                listener.onMatrixChanged(getDisplayRect(matrix));
            }
        }
    }

    /**
     * Adjusts suppMatrix so the content is centred on any axis where it is no larger than the
     * view. On a larger axis it removes any gap at the edges. Example: height 600 in a 1000 tall
     * view with top 100 gives deltaY = 200 - 100 = 100. Height 1500 with top 50 gives -50. Height
     * 1500 with bottom 900 gives +100.
     */
    public final void fixTranslation() {
        float deltaY;
        float deltaX;
        TextureView v = getView();
        if (v == null) {
            return;
        }
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return;
        }

        float height = rect.height();
        float width = rect.width();
        int viewHeight = v.getHeight();
        int viewWidth = v.getWidth();

        if (height <= viewHeight) {
            deltaY = ((viewHeight - height) / 2) - rect.top;
        } else {
            float top = rect.top;
            if (top > 0.0f) {
                deltaY = -top;
            } else {
                float bottom = rect.bottom;
                deltaY = bottom < viewHeight ? viewHeight - bottom : 0.0f;
            }
        }

        if (width <= viewWidth) {
            deltaX = ((viewWidth - width) / 2) - rect.left;
        } else {
            float left = rect.left;
            if (left > 0.0f) {
                deltaX = -left;
            } else {
                float right = rect.right;
                deltaX = right < viewWidth ? viewWidth - right : 0.0f;
            }
        }

        suppMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Rebuilt on every call: base first, then the user transform applied after it.
     */
    public final Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Maps the view's own bounds, because a TextureView transform acts on view-sized content.
     * Returns null until a video size is set or once the view is gone.
     */
    public final RectF getDisplayRect(Matrix matrix) {
        if (videoWidth == 0 || videoHeight == 0) {
            return null;
        }
        TextureView v = getView();
        if (v == null) {
            return null;
        }
        displayRect.set(0.0f, 0.0f, v.getWidth(), v.getHeight());
        matrix.mapRect(this.displayRect);
        return displayRect;
    }

    /**
     * Reads only the X scale of the user transform. Rotation is kept in baseMatrix, so this stays
     * a plain zoom factor.
     */
    public final float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * If the view has been garbage collected, this also detaches everything: detectors and
     * listener become null, and later touch handling and notifications are skipped.
     */
    public final TextureView getView() {
        TextureView v = viewRef != null ? (TextureView) viewRef.get() : null;
        if (v == null) {
            clearView();
        }
        return v;
    }

    public final void clearView() {
        if (viewRef != null) {
            TextureView tv = (TextureView) viewRef.get();
            if (tv != null) {
                tv.setOnTouchListener(null);
            }
            viewRef = null;
        }
        gestureDetector = null;
        scaleDetector = null;
        listener = null;
    }

    public final void setVideoSize(int videoWidth, int videoHeight, int rotation, boolean force) {
        final int realWidth;
        final int realHeight;
        int viewWidth;
        int viewHeight;
        // For 90 or 270 degrees, width and height are swapped so the size check and scaling use
        // the displayed orientation.
        if (rotation % 180 == 0) {
            realWidth = videoWidth;
            realHeight = videoHeight;
        } else {
            realWidth = videoHeight;
            realHeight = videoWidth;
        }
        // Any zero size clears the stored sizes. getDisplayRect then returns null, which turns
        // clamping and gesture scaling into no-ops.
        if (realWidth == 0 || realHeight == 0) {
            this.viewWidth = 0;
            this.viewHeight = 0;
            this.videoWidth = 0;
            this.videoHeight = 0;
            updateMatrix();
            return;
        }
        TextureView v = getView();
        if (v == null) {
            this.viewWidth = 0;
            this.viewHeight = 0;
            this.videoWidth = 0;
            this.videoHeight = 0;
            updateMatrix();
            return;
        }
        viewWidth = v.getWidth();
        viewHeight = v.getHeight();
        if (viewWidth == 0 || viewHeight == 0) {
            this.viewWidth = 0;
            this.viewHeight = 0;
            this.videoWidth = 0;
            this.videoHeight = 0;
            updateMatrix();
            return;
        }
        // Without force, a call with the same sizes keeps the current zoom and pan instead of
        // resetting them.
        if (!force) {
            // skip if sizes are unchanged
            if (realWidth == this.videoWidth && realHeight == this.videoHeight
                    && viewWidth == this.viewWidth && viewHeight == this.viewHeight) {
                return;
            }
        }
        this.videoWidth = realWidth;
        this.videoHeight = realHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        baseMatrix.reset();
        // Scales the view-sized content to the video's pixel size and then centres it. Example: a
        // 1000x500 view and a 500x500 video give scale 0.5 by 1 and then a shift of 250 on x. The
        // rotation then turns it about the origin.
        baseMatrix.postScale(videoWidth / (float) viewWidth, videoHeight / (float) viewHeight);
        baseMatrix.postTranslate((viewWidth - videoWidth) / 2.0f, (viewHeight - videoHeight) / 2.0f);
        baseMatrix.postRotate(rotation);
        // A new size or a forced call drops any zoom and pan.
        suppMatrix.reset();
        updateMatrix();
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        View v = getView();
        if (v == null || locked) {
            return true;
        }
        float currentScale = getScale();
        // Toggles the zoom: below 2x it zooms to 2x around the tap point, otherwise back to 1x.
        float targetScale = currentScale < 2f ? 2f : 1f;
        float x = e.getX();
        float y = e.getY();
        if (videoWidth != 0 && videoHeight != 0) {
            View view = getView();
            if (view != null) {
                animating = true;
                view.post(new AnimatedZoomRunnable(getScale(), targetScale, x, y));
            }
        }
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return listener != null && listener.onTapConfirmed();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v == null) {
            return false;
        }
        boolean handled = false;
        switch (event.getActionMasked()) {
            // A new touch stops any running fling right away. The scroller is force-finished, and
            // the fling runnable's next frame then ends.
            case MotionEvent.ACTION_DOWN:
                if (listener == null || !listener.shouldIgnoreTouch()) {
                    touching = true;
                }
                multiTouch = false;
                flinging = false;
                if (flingRunnable != null) {
                    ((ZoomScroller.ZoomOverScroller) flingRunnable.scroller).overScroller.forceFinished(true);
                    flingRunnable = null;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // If the user zoomed out below 1x, animates back to 1x around the centre of the
                // clamped content on release.
                if (getScale() < 1.0f) {
                    fixTranslation();
                    final RectF rect = getDisplayRect(getDrawMatrix());
                    if (rect != null) {
                        handled = true;
                        v.post(new AnimatedZoomRunnable(getScale(), 1.0f, rect.centerX(), rect.centerY()));
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (listener == null || !listener.shouldIgnoreTouch()) {
                    multiTouch = true;
                }
                break;
        }

        // While the listener asks to ignore touches, events are reported as handled but are not
        // given to the detectors.
        if (listener != null && listener.shouldIgnoreTouch()) {
            handled = true;
        } else {
            if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
                handled = true;
            }
            if (scaleDetector != null) {
                // Marks the event handled whenever a scale detector exists, so the view keeps
                // receiving the rest of the gesture.
                handled = true;
                scaleDetector.onTouchEvent(event);
            }
        }

        if (listener != null) {
            // The listener gets raw touches only for plain one-finger input. During multi-touch,
            // an animation or a fling, it gets only onGestureFinished on release or cancel.
            if (multiTouch || animating || flinging) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    listener.onGestureFinished();
                }
            } else {
                listener.onRawTouch(event);
            }
        }

        return handled;
    }

    public interface VideoAttacherListener {
        boolean shouldIgnoreTouch();

        void onRawTouch(MotionEvent event);

        boolean onTapConfirmed();

        void onMatrixChanged(RectF rect);

        void onGestureFinished();
    }

    /**
     * Moves the content by the change in scroller position on each frame. It calls setTransform
     * directly instead of updateMatrix, relying on the scroller's min and max bounds rather than
     * fixTranslation.
     */
    public class FlingRunnable implements Runnable {
        public final ZoomScroller scroller;
        public int lastX;
        public int lastY;

        public FlingRunnable(Context context) {
            ZoomScroller.ZoomOverScroller overScroller = new ZoomScroller.ZoomOverScroller();
            overScroller.overScroller = new OverScroller(context);
            scroller = overScroller;
        }

        @Override
        public final void run() {
            TextureView v = getView();
            if (v == null) {
                return;
            }
            ZoomScroller.ZoomOverScroller overScroller = (ZoomScroller.ZoomOverScroller) scroller;
            // Stops reposting once the scroller has finished or was force-finished.
            if (!overScroller.overScroller.computeScrollOffset()) {
                return;
            }
            int newX = overScroller.overScroller.getCurrX();
            int newY = overScroller.overScroller.getCurrY();
            // Scroller position is the negated offset, so an increase in x moves the content left
            // by the same amount.
            suppMatrix.postTranslate(lastX - newX, lastY - newY);
            Matrix matrix = getDrawMatrix();
            TextureView tv = getView();
            if (tv != null) {
                tv.setTransform(matrix);
                tv.invalidate();
                if (listener != null) {
                    listener.onMatrixChanged(getDisplayRect(matrix));
                }
            }
            lastX = newX;
            lastY = newY;

            v.postOnAnimation(this);
        }
    }

    /**
     * Zooms in fixed steps of 7% per animation frame toward the target. The focus point stays
     * fixed, and each step is committed through updateMatrix.
     */
    public class AnimatedZoomRunnable implements Runnable {
        public final float focusX;
        public final float focusY;
        public final float scaleFactor;
        public final float targetScale;

        public AnimatedZoomRunnable(final float currentScale, final float targetScale, final float focalX, final float focalY) {
            this.targetScale = targetScale;
            focusX = focalX;
            focusY = focalY;
            if (currentScale < targetScale) {
                scaleFactor = 1.07f;
            } else {
                scaleFactor = 0.93f;
            }
        }

        @Override
        public final void run() {
            View v = getView();
            if (v == null) {
                return;
            }
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            updateMatrix();
            final float currentScale = getScale();
            // Keeps stepping until the target is reached or passed. Then one correcting scale
            // lands exactly on it. Example: from 1 to 2, the steps go 1.967 after ten and 2.105
            // after eleven, then 2 / 2.105 brings the scale to 2.
            if ((scaleFactor > 1.0f && currentScale < targetScale)
                    || (scaleFactor < 1.0f && targetScale < currentScale)) {
                v.postOnAnimation(this);
            } else {
                animating = false;
                final float delta = targetScale / currentScale;
                suppMatrix.postScale(delta, delta, focusX, focusY);
                updateMatrix();
            }
        }
    }
}
