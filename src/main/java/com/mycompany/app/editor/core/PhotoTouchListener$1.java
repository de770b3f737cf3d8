package com.mycompany.app.editor.core;

import android.graphics.PointF;

/**
 * Starts a scale step of PhotoTouchListener: the pivot is the pair's focus and the span vector
 * the rotation is measured from is the pair's span at the start.
 */
class PhotoTouchListener$1 implements ScaleGestureDetector.OnScaleGestureListener
{
    public final PhotoTouchListener touchListener;
    public float pivotX;
    public float pivotY;
    public final PointF prevSpanVector = new PointF();

    public PhotoTouchListener$1(PhotoTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        pivotX = detector.focusX;
        pivotY = detector.focusY;
        prevSpanVector.set(detector.currSpanVector);
        return true;
    }
}
