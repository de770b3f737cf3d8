package com.mycompany.app.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.OverScroller;

import java.lang.ref.WeakReference;

/**
 * Gives an ImageView pinch zoom, double-tap zoom, drag and fling through its image matrix. The
 * base matrix fits the drawable into the view, centred; the zoom matrix holds the user's zoom and
 * pan on top of it in view pixels, so a scale of 1 is the fit. Each change is shown at once and
 * reported to the listener. Bounds, flings and animated zoom follow the rules of
 * ZoomVideoAttacher.
 */
public class ZoomImageAttacher implements View.OnTouchListener, View.OnLayoutChangeListener,
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
        ScaleGestureDetector.OnScaleGestureListener {
    private static final int MAX_SCALE = 100;
    private static final float MIN_SCALE = 0.01f;

    // Set while the source has no pages: nothing is zoomed and touches are left to the listener.
    public boolean emptyMode;
    // A locked attacher does not zoom, drag or fling; touches are left to the listener.
    public boolean isLocked;
    // The view sits in a pager, parentView, which takes a drag over at the picture's edges.
    public boolean isPaging;
    public ViewGroup parentView;
    // When set, the picture is fitted into this view's bounds instead of the image view's.
    public View targetView;
    // The picture is shown larger than its fit.
    public boolean isZoomed;
    public boolean animating;
    public boolean flinging;
    public boolean scaling;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    public final RectF displayRect = new RectF();
    public final float[] matrixValues = new float[9];
    public WeakReference<ImageView> viewRef;
    // The sizes that the base matrix was built for.
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public FlingRunnable flingRunnable;
    public AnimatedZoomRunnable zoomRunnable;
    public AttacherListener listener;

    public ZoomImageAttacher(ImageView view, AttacherListener listener) {
        this.listener = listener;
        Context context = view.getContext();
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);
        scaleDetector = new ScaleGestureDetector(context, this);
        attachView(view);
    }

    /**
     * Moves the attacher to view, which replaces any touch listener the view had, and fits its
     * current drawable afresh.
     */
    public final void attachView(ImageView view) {
        ImageView old = getImageView();
        if (old != view) {
            if (old != null) {
                old.setOnTouchListener(null);
                old.removeOnLayoutChangeListener(this);
            }
            // The view is held weakly so it is not kept alive.
            viewRef = new WeakReference<>(view);
            view.setOnTouchListener(this);
            view.addOnLayoutChangeListener(this);
        }
        update();
    }

    public final ImageView getImageView() {
        return viewRef != null ? viewRef.get() : null;
    }

    /**
     * Rebuilds the base fit from the drawable and the view size, and starts zoom and pan again
     * from it. Without a drawable or before the view is measured, the base is the identity.
     */
    public final void update() {
        ImageView v = getImageView();
        if (v == null) {
            return;
        }
        Drawable d = v.getDrawable();
        imageWidth = d == null ? 0 : d.getIntrinsicWidth();
        imageHeight = d == null ? 0 : d.getIntrinsicHeight();
        viewWidth = getViewWidth();
        viewHeight = getViewHeight();
        baseMatrix.reset();
        if (imageWidth > 0 && imageHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, imageWidth, imageHeight),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        resetMatrix();
    }

    // A new drawable size or view size fits the picture afresh; other layouts keep the zoom.
    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ImageView view = getImageView();
        if (view == null) {
            return;
        }
        Drawable d = view.getDrawable();
        int width = d == null ? 0 : d.getIntrinsicWidth();
        int height = d == null ? 0 : d.getIntrinsicHeight();
        if (width != imageWidth || height != imageHeight
                || getViewWidth() != viewWidth || getViewHeight() != viewHeight) {
            update();
        }
    }

    public final int getViewWidth() {
        View v = targetView != null ? targetView : getImageView();
        return v == null ? 0 : v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
    }

    public final int getViewHeight() {
        View v = targetView != null ? targetView : getImageView();
        return v == null ? 0 : v.getHeight() - v.getPaddingTop() - v.getPaddingBottom();
    }

    // Shows the picture at its fit at once.
    public final void resetMatrix() {
        suppMatrix.reset();
        checkMatrix();
    }

    // Ends a running zoom animation or fling and shows the picture at its fit at once.
    public final void resetZoom() {
        stopAnimation();
        cancelFling();
        resetMatrix();
    }

    // Brings the picture back within the view's bounds and shows it.
    public final void checkMatrix() {
        fixTranslation();
        showMatrix(getDrawMatrix());
    }

    public final void showMatrix(Matrix matrix) {
        ImageView v = getImageView();
        if (v == null) {
            return;
        }
        if (v.getScaleType() != ImageView.ScaleType.MATRIX) {
            v.setScaleType(ImageView.ScaleType.MATRIX);
        }
        v.setImageMatrix(matrix);
        // A hundredth over the fit is still taken as the fit, so rounding is not a zoom.
        isZoomed = getScale() > 1.01f;
        if (listener != null) {
            listener.onMatrixChanged(getDisplayRect(matrix), isZoomed);
        }
    }

    /**
     * Centres an axis whose picture fits in the view. Otherwise it pulls a gapping edge back to
     * the view edge, as ZoomVideoAttacher does.
     */
    public final void fixTranslation() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return;
        }
        float height = rect.height();
        float width = rect.width();
        int viewHeight = getViewHeight();
        int viewWidth = getViewWidth();
        float deltaY;
        float deltaX;

        if (height <= viewHeight) {
            deltaY = ((viewHeight - height) / 2) - rect.top;
        } else if (rect.top > 0.0f) {
            deltaY = -rect.top;
        } else {
            deltaY = rect.bottom < viewHeight ? viewHeight - rect.bottom : 0.0f;
        }

        if (width <= viewWidth) {
            deltaX = ((viewWidth - width) / 2) - rect.left;
        } else if (rect.left > 0.0f) {
            deltaX = -rect.left;
        } else {
            deltaX = rect.right < viewWidth ? viewWidth - rect.right : 0.0f;
        }

        suppMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Returns the shared drawMatrix, rebuilt on each call. The zoom matrix is applied after the
     * base, so its values are in view pixels.
     */
    public final Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Returns the shared displayRect, the drawable's bounds under matrix, overwritten by the
     * next call; null without a drawable of known size.
     */
    public final RectF getDisplayRect(Matrix matrix) {
        ImageView v = getImageView();
        Drawable d = v == null ? null : v.getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        displayRect.set(0.0f, 0.0f, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    // Only the zoom matrix is read, so 1 means the base fit.
    public final float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    // The picture's top edge is in view, so it cannot be dragged further down.
    public final boolean isAtTop() {
        RectF rect = getDisplayRect(getDrawMatrix());
        return rect == null || Math.round(rect.top) >= 0;
    }

    // The picture's bottom edge is in view, so it cannot be dragged further up.
    public final boolean isAtBottom() {
        RectF rect = getDisplayRect(getDrawMatrix());
        return rect == null || Math.round(rect.bottom) <= getViewHeight();
    }

    public final void stopAnimation() {
        AnimatedZoomRunnable runnable = zoomRunnable;
        zoomRunnable = null;
        animating = false;
        ImageView v = getImageView();
        if (runnable != null && v != null) {
            v.removeCallbacks(runnable);
        }
    }

    public final void cancelFling() {
        FlingRunnable runnable = flingRunnable;
        flingRunnable = null;
        flinging = false;
        if (runnable != null) {
            runnable.scroller.forceFinished(true);
            ImageView v = getImageView();
            if (v != null) {
                v.removeCallbacks(runnable);
            }
        }
    }

    // Animates the zoom to targetScale about the focus point.
    public final void startZoom(float targetScale, float focusX, float focusY) {
        ImageView v = getImageView();
        if (v == null) {
            return;
        }
        stopAnimation();
        animating = true;
        zoomRunnable = new AnimatedZoomRunnable(getScale(), targetScale, focusX, focusY);
        v.post(zoomRunnable);
    }

    public final void release() {
        stopAnimation();
        cancelFling();
        ImageView v = getImageView();
        if (v != null) {
            v.setOnTouchListener(null);
            v.removeOnLayoutChangeListener(this);
        }
        viewRef = null;
        targetView = null;
        parentView = null;
        listener = null;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Locked, empty or released, the attacher leaves the touch to the listener and the views.
        if (isLocked || emptyMode || getImageView() == null) {
            if (listener != null) {
                listener.onTouchView(event, true);
            }
            return false;
        }
        boolean zoomEnded = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running fling at once.
                cancelFling();
                if (isPaging && parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released below the fit, the picture is centred and animated back to 1x about
                // its centre; that animation reports the end of the zoom.
                if (getScale() < 1.0f) {
                    fixTranslation();
                    RectF rect = getDisplayRect(getDrawMatrix());
                    if (rect != null) {
                        startZoom(1.0f, rect.centerX(), rect.centerY());
                    }
                } else if (scaling) {
                    zoomEnded = true;
                }
                scaling = false;
                break;
        }

        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        if (listener != null) {
            listener.onTouchView(event, v != getImageView());
            if (zoomEnded) {
                listener.onZoomEnd();
            }
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        stopAnimation();
        scaling = true;
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        float scale = getScale();
        // As in ZoomVideoAttacher, the check uses the scale from before this step. Past MAX_SCALE
        // the gesture is ignored and the picture shrinks by 10%.
        if (scale > MAX_SCALE) {
            suppMatrix.postScale(0.9f, 0.9f, focusX, focusY);
            checkMatrix();
        } else if (scale > MIN_SCALE) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkMatrix();
        }
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (scaleDetector.isInProgress()) {
            return false;
        }
        // The detector gives the distance from the last point to this one; the picture follows
        // the finger the other way round.
        float dx = -distanceX;
        float dy = -distanceY;
        suppMatrix.postTranslate(dx, dy);
        checkMatrix();
        if (isPaging && parentView != null && !scaling) {
            // The pager takes the drag over once the picture already rests at the edge it is
            // pulled away from; a picture that fits rests at every edge.
            RectF rect = getDisplayRect(getDrawMatrix());
            boolean edge = rect == null
                    || (dx > 0 && Math.round(rect.left) >= 0)
                    || (dx < 0 && Math.round(rect.right) <= getViewWidth())
                    || (dy > 0 && Math.round(rect.top) >= 0)
                    || (dy < 0 && Math.round(rect.bottom) <= getViewHeight());
            parentView.requestDisallowInterceptTouchEvent(!edge);
        }
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        ImageView v = getImageView();
        if (v == null || scaling || animating) {
            return false;
        }
        // Scroller positions are -rect.left and -rect.top, so they run from 0 to the overflow and
        // move against the finger. An axis that fits gets min = max = start and does not move.
        cancelFling();
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();
        fixTranslation();
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        int startX = Math.round(-rect.left);
        int minX;
        int maxX;
        if (viewWidth < rect.width()) {
            minX = 0;
            maxX = Math.round(rect.width() - viewWidth);
        } else {
            minX = startX;
            maxX = startX;
        }
        int startY = Math.round(-rect.top);
        int minY;
        int maxY;
        if (viewHeight < rect.height()) {
            minY = 0;
            maxY = Math.round(rect.height() - viewHeight);
        } else {
            minY = startY;
            maxY = startY;
        }
        if (minX == maxX && minY == maxY) {
            return false;
        }
        FlingRunnable runnable = new FlingRunnable(v.getContext());
        runnable.lastX = startX;
        runnable.lastY = startY;
        runnable.scroller.fling(startX, startY, Math.round(-velocityX), Math.round(-velocityY),
                minX, maxX, minY, maxY, 0, 0);
        flinging = true;
        flingRunnable = runnable;
        v.post(runnable);
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return listener != null && listener.onSingleTap();
    }

    /**
     * The listener may take the double tap. Otherwise below 2x the target is 2x and from 2x on it
     * is the fit, as in ZoomVideoAttacher, animated about the tap.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (listener != null && listener.onDoubleTap()) {
            return true;
        }
        float targetScale = getScale() < 2f ? 2f : 1f;
        startZoom(targetScale, e.getX(), e.getY());
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    public interface AttacherListener {
        // true when the listener takes the double tap, and the picture is not zoomed by it
        boolean onDoubleTap();

        // A pinch or an animated zoom has ended.
        void onZoomEnd();

        // A confirmed single tap; true when the listener handled it.
        boolean onSingleTap();

        // The picture moved: its rect on screen (null without a drawable) and whether it is
        // shown larger than its fit.
        void onMatrixChanged(RectF rect, boolean isZoom);

        // Every touch that reaches the attacher, after it has used it; locked is true when the
        // attacher is locked or empty and left the touch alone, or when another view (a list
        // that hands its zoom touches on) gave it the touch.
        void onTouchView(MotionEvent event, boolean locked);
    }

    public class FlingRunnable implements Runnable {
        public final OverScroller scroller;
        public int lastX;
        public int lastY;

        public FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public final void run() {
            ImageView v = getImageView();
            if (v == null || flingRunnable != this) {
                return;
            }
            if (!scroller.computeScrollOffset()) {
                flingRunnable = null;
                flinging = false;
                return;
            }
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // The scroller moves opposite to the content, so the picture shifts by the old
            // position minus the new one. The scroller bounds replace fixTranslation here.
            suppMatrix.postTranslate(lastX - newX, lastY - newY);
            showMatrix(getDrawMatrix());
            lastX = newX;
            lastY = newY;
            v.postOnAnimation(this);
        }
    }

    public class AnimatedZoomRunnable implements Runnable {
        public final float focusX;
        public final float focusY;
        public final float scaleFactor;
        public final float targetScale;

        public AnimatedZoomRunnable(float currentScale, float targetScale, float focusX, float focusY) {
            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;
            // The picture steps 7% per frame, then one last step lands exactly on the target.
            scaleFactor = currentScale < targetScale ? 1.07f : 0.93f;
        }

        @Override
        public final void run() {
            ImageView v = getImageView();
            if (v == null || zoomRunnable != this) {
                return;
            }
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkMatrix();
            float currentScale = getScale();
            if ((scaleFactor > 1.0f && currentScale < targetScale)
                    || (scaleFactor < 1.0f && targetScale < currentScale)) {
                v.postOnAnimation(this);
            } else {
                zoomRunnable = null;
                animating = false;
                float delta = targetScale / currentScale;
                suppMatrix.postScale(delta, delta, focusX, focusY);
                checkMatrix();
                if (listener != null) {
                    listener.onZoomEnd();
                }
            }
        }
    }
}
