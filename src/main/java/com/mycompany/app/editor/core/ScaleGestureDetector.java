package com.mycompany.app.editor.core;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The two-finger state PhotoTouchListener keeps for scaling and rotating an object: the pair of
 * pointers (activeId0, activeId1), the previous event, and what setContext measures between the
 * previous and the current event (focus, finger spans, pressures). PhotoTouchListener drives it.
 */
public class ScaleGestureDetector
{
    public interface OnScaleGestureListener {
        boolean onScaleBegin(ScaleGestureDetector detector);
    }

    public final OnScaleGestureListener listener;

    public boolean inProgress;
    public boolean invalidGesture;
    public int activeId0 = -1;
    public int activeId1 = -1;
    public boolean active0MostRecent;
    public MotionEvent prevEvent;

    public float focusX;
    public float focusY;
    public float prevFingerDiffX;
    public float prevFingerDiffY;
    public float currFingerDiffX;
    public float currFingerDiffY;
    public final PointF currSpanVector = new PointF();
    public float prevLength = -1.0f;
    public float currLength = -1.0f;
    public float scaleFactor = -1.0f;
    public float prevPressure;
    public float currPressure;

    public ScaleGestureDetector(OnScaleGestureListener listener) {
        this.listener = listener;
    }

    /**
     * The index of a pointer in event other than the one with id otherId and the index
     * removedIndex, or -1 when there is none.
     */
    public static int findNewActiveIndex(int otherId, int removedIndex, MotionEvent event) {
        int count = event.getPointerCount();
        int otherIndex = event.findPointerIndex(otherId);
        for (int i = 0; i < count; i++) {
            if (i != removedIndex && i != otherIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Measures the pair between prevEvent and event, then keeps a copy of event as prevEvent, so
     * the next call measures one step. The values derived from lengths are marked -1 (not yet
     * computed).
     */
    public void setContext(MotionEvent event, View view) {
        MotionEvent prev = prevEvent != null ? prevEvent : event;
        int prev0 = prev.findPointerIndex(activeId0);
        int prev1 = prev.findPointerIndex(activeId1);
        int curr0 = event.findPointerIndex(activeId0);
        int curr1 = event.findPointerIndex(activeId1);
        if (prev0 < 0 || prev1 < 0 || curr0 < 0 || curr1 < 0) {
            invalidGesture = true;
            if (inProgress) {
                inProgress = false;
            }
            return;
        }
        float px0 = prev.getX(prev0);
        float py0 = prev.getY(prev0);
        float px1 = prev.getX(prev1);
        float py1 = prev.getY(prev1);
        float cx0 = event.getX(curr0);
        float cy0 = event.getY(curr0);
        float cx1 = event.getX(curr1);
        float cy1 = event.getY(curr1);

        prevFingerDiffX = px1 - px0;
        prevFingerDiffY = py1 - py0;
        currFingerDiffX = cx1 - cx0;
        currFingerDiffY = cy1 - cy0;
        currSpanVector.set(currFingerDiffX, currFingerDiffY);
        focusX = cx0 + currFingerDiffX * 0.5f;
        focusY = cy0 + currFingerDiffY * 0.5f;
        prevLength = -1.0f;
        currLength = -1.0f;
        scaleFactor = -1.0f;
        prevPressure = prev.getPressure(prev0) + prev.getPressure(prev1);
        currPressure = event.getPressure(curr0) + event.getPressure(curr1);

        if (prevEvent != null) {
            prevEvent.recycle();
        }
        prevEvent = MotionEvent.obtain(event);
    }

    public void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        inProgress = false;
        invalidGesture = false;
        activeId0 = -1;
        activeId1 = -1;
        active0MostRecent = false;
    }
}
