/*
 * Drives a ZoomVideoAttacher on a 400x300 TextureView with hand-built touch events passed straight
 * to its onTouch. The first test pinches, then drags with one finger, then cancels. The second
 * test zooms through suppMatrix and swipes quickly, then runs the main looper to let the fling
 * move on. Each event shares downTime with its gesture's first event, and touch spaces events 10
 * ms apart through now, so both are reset at the start of each gesture.
 */
package com.mycompany.app.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

// The zoom gestures of a video picture: a pinch zooms it, a drag then moves it, a fling carries it on.
@RunWith(RobolectricTestRunner.class)
public class ZoomGestureDetectorTest {

    TextureView view;
    ZoomVideoAttacher attacher;
    long downTime;
    long now;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new TextureView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(400, 300));
        activity.setContentView(root);
        // The child's layout params already ask for 400x300; the layout call is what gives the
        // view its bounds before the attacher is built.
        root.measure(400, 300);
        root.layout(0, 0, 400, 300);
        attacher = new ZoomVideoAttacher(view, null);
        attacher.setVideoSize(400, 300, 0, true);
    }

    @Test
    public void aPinchZoomsAndADragMovesTheZoomedPicture() {
        assertEquals(1.0f, attacher.getScale(), 0.01f);

        // Two fingers move apart about the centre.
        downTime = now = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        // The pointer index is shifted into the action, so pointer 1 goes down at 300,150, 200
        // pixels from the first finger.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 300, 150);
        // Each step moves each finger 20 pixels outward, so after five steps they are at 0 and
        // 400: the span goes from 200 to 400, a ratio of 2. The check below asks only for more
        // than 1.5, which leaves room for the gesture detector's slop.
        for (int i = 1; i <= 5; i++) {
            touch(MotionEvent.ACTION_MOVE, 100 - 20 * i, 150, 300 + 20 * i, 150);
        }
        // Pointer 1 lifts, but the event still carries both pointers, as a real pointer-up does.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 150, 400, 150);
        touch(MotionEvent.ACTION_UP, 0, 150);
        float scale = attacher.getScale();
        assertTrue("pinch zoomed to " + scale, scale > 1.5f);

        // One finger drags 20 pixels to the right: the picture follows it.
        RectF before = new RectF(attacher.getDisplayRect(attacher.getDrawMatrix()));
        // The left edge must lie more than 20 pixels past the view's left edge, so the whole drag
        // fits before the edge reaches 0, the bound the fling test below stops at.
        assertTrue(before.left < -20);
        downTime = now = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        touch(MotionEvent.ACTION_MOVE, 110, 150);
        touch(MotionEvent.ACTION_MOVE, 120, 150);
        RectF after = attacher.getDisplayRect(attacher.getDrawMatrix());
        assertEquals(before.left + 20, after.left, 1f);
        assertEquals(before.top, after.top, 0.5f);
        // Cancel ends the drag without a lift, and the scale must be unchanged by the drag.
        touch(MotionEvent.ACTION_CANCEL, 120, 150);
        assertEquals(scale, attacher.getScale(), 0.01f);
    }

    @Test
    public void aQuickSwipeFlingsTheZoomedPictureOnAfterTheFingerLifts() {
        // suppMatrix is changed directly, so updateMatrix is called before the display rect is
        // read.
        attacher.suppMatrix.postScale(3f, 3f, 200, 150);
        attacher.updateMatrix();
        float left = attacher.getDisplayRect(attacher.getDrawMatrix()).left;

        downTime = SystemClock.uptimeMillis();
        long t = downTime;
        touchAt(t, MotionEvent.ACTION_DOWN, 200, 150);
        // The finger moves 15 pixels every 10 ms, 1500 pixels a second, 75 pixels in all, and
        // lifts with no pause, so the velocity at the lift is high.
        for (int i = 1; i <= 4; i++) {
            touchAt(t + 10 * i, MotionEvent.ACTION_MOVE, 200 + 15 * i, 150);
        }
        touchAt(t + 50, MotionEvent.ACTION_UP, 275, 150);
        float released = attacher.getDisplayRect(attacher.getDrawMatrix()).left;
        assertTrue(released > left);
        assertTrue(attacher.flinging);

        // Idling the main looper for 500 ms runs whatever the fling has posted in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        float flung = attacher.getDisplayRect(attacher.getDrawMatrix()).left;
        assertTrue("fling carried the picture from " + released + " to " + flung, flung > released);
        // The fling stops with the left edge at or before the view's left edge, 0.
        assertTrue(flung <= 0.01f);
    }

    // A touch 10 ms after the one before.
    void touch(int action, float... xy) {
        now += 10;
        touchAt(now, action, xy);
    }

    /**
     * Pointer i takes id i and the coordinates in xy[2i] and xy[2i+1]; an odd last value is
     * dropped by the integer division.
     */
    void touchAt(long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        MotionEvent event = MotionEvent.obtain(downTime, time, action, count, props, coords,
                0, 0, 1f, 1f, 0, 0, 0, 0);
        // Passed straight to onTouch, not dispatched through the view, so only the attacher sees
        // the event.
        attacher.onTouch(view, event);
        event.recycle();
    }
}
