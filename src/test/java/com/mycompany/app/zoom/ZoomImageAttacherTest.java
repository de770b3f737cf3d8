/*
 * Shows a 200x100 bitmap in a 400x400 ImageView, hands the view to a ZoomImageAttacher, and
 * double-taps by dispatching touch events to the view, then idles the main looper for the zoom
 * animation. The Listener records the last display rect from onMatrixChanged and counts onZoomEnd
 * calls. Through takeDoubleTap it can also consume the double tap. The tests check the rect, the
 * scale and the zoom flags after one double tap, after a second, and when the listener or isLocked
 * blocks the tap.
 */
package com.mycompany.app.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

// A plain Application: the attacher needs nothing of the app's start-up
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZoomImageAttacherTest {

    /**
     * takeDoubleTap is what onDoubleTap returns to the attacher; zoomEnds and lastRect are read by
     * the tests.
     */
    private static class Listener implements ZoomImageAttacher.AttacherListener {
        boolean takeDoubleTap;
        int zoomEnds;
        RectF lastRect;

        @Override
        public boolean onDoubleTap() {
            return takeDoubleTap;
        }

        @Override
        public void onZoomEnd() {
            zoomEnds++;
        }

        @Override
        public boolean onSingleTap() {
            return false;
        }

        @Override
        public void onMatrixChanged(RectF rect, boolean isZoom) {
            // Copied, so lastRect keeps this call's values even if the same rect object changes
            // later.
            lastRect = rect == null ? null : new RectF(rect);
        }

        @Override
        public void onTouchView(MotionEvent event, boolean locked) {
        }
    }

    // A 400x400 view showing a 200x100 picture, fitted to 400x200 in the middle.
    private static ImageView showPicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        ImageView view = new ImageView(activity);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        frame.addView(view, new FrameLayout.LayoutParams(400, 400));
        activity.setContentView(frame);
        // Idling runs the layout pass, so the view has its 400x400 size before a test builds the
        // attacher.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * Two 50 ms taps whose second press comes 100 ms after the first lift. The second down and up
     * take the second press's time as their down time, as a new gesture does.
     */
    private static void doubleTap(ImageView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        long[] times = {t, t + 50, t + 150, t + 200};
        for (int i = 0; i < 4; i++) {
            long down = i < 2 ? t : t + 150;
            MotionEvent event = MotionEvent.obtain(down, times[i], actions[i], x, y, 0);
            // Dispatched to the view, as a real touch would be, not passed to the attacher
            // directly.
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs the zoom animation to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void assertRect(float left, float top, float right, float bottom, RectF rect) {
        assertNotNull(rect);
        assertEquals(left, rect.left, 0.01f);
        assertEquals(top, rect.top, 0.01f);
        assertEquals(right, rect.right, 0.01f);
        assertEquals(bottom, rect.bottom, 0.01f);
    }

    @Test
    public void doubleTapZoomsToTwiceTheFitAndSecondOneGoesBack() {
        ImageView view = showPicture();
        Listener listener = new Listener();
        ZoomImageAttacher attacher = new ZoomImageAttacher(view, listener);
        // Fit worked through: 200x100 scaled by 2 is 400x200, centred vertically in 400, so top is
        // (400-200)/2 = 100 and bottom is 300.
        assertRect(0, 100, 400, 300, listener.lastRect);

        doubleTap(view, 200, 200);
        // The scale is relative to the fit, so 2 means the picture is 800x400 on screen.
        assertEquals(2f, attacher.getScale(), 0.001f);
        assertTrue(attacher.isZoomed);
        assertEquals(1, listener.zoomEnds);
        // Twice the fit about the picture's centre: 800x400, and the bounds keep it over the view.
        assertRect(-200, 0, 600, 400, listener.lastRect);
        // The 400-pixel-tall picture spans the whole 400-pixel view, so it is at the top and at
        // the bottom at once.
        assertTrue(attacher.isAtTop());
        assertTrue(attacher.isAtBottom());

        // A second double tap on the zoomed picture returns it to the fit and the first rect.
        doubleTap(view, 200, 200);
        assertEquals(1f, attacher.getScale(), 0.001f);
        assertFalse(attacher.isZoomed);
        assertRect(0, 100, 400, 300, listener.lastRect);
    }

    @Test
    public void doubleTapTakenByListenerOrLockedDoesNotZoom() {
        ImageView view = showPicture();
        Listener listener = new Listener();
        ZoomImageAttacher attacher = new ZoomImageAttacher(view, listener);

        // With the listener consuming the tap, the scale must stay 1.
        listener.takeDoubleTap = true;
        doubleTap(view, 200, 200);
        assertEquals(1f, attacher.getScale(), 0.001f);

        listener.takeDoubleTap = false;
        // Locked, the attacher must ignore the double tap even though the listener no longer takes
        // it.
        attacher.isLocked = true;
        doubleTap(view, 200, 200);
        assertEquals(1f, attacher.getScale(), 0.001f);
        // No onZoomEnd in either case shows that no zoom animation ran at all.
        assertEquals(0, listener.zoomEnds);
    }
}
