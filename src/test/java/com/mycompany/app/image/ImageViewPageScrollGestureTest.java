/*
 * Sends synthetic touches to the page-scroll viewer of a small archive and checks how it reacts.
 * The tap helper turns a point in the frame into window coordinates and dispatches a down and an
 * up through the activity, so the viewer's gesture detector sees an ordinary touch. Setup sets
 * both tap zones and the view mode, and reset puts them back. A second test sends two taps in the
 * frame's middle and waits for the zoom attacher's scale.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.pref.PrefImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

// Taps on the page-scroll mode (view mode 1) on an archive made here: the right edge turns to the
// next page, the left edge back, the middle shows the control.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewPageScrollGestureTest {
    /**
     * The tap zone values in force before the test, restored in reset.
     */
    private int savedLeft;
    private int savedRight;

    @Before
    public void setUp() {
        new ImageViewListHoriTest().setUpLoader();
        PrefImage.viewModePort = 1;
        PrefImage.viewModeLand = 1;
        savedLeft = PrefImage.mTapLeft;
        savedRight = PrefImage.mTapRight;
        // Both edge zones are set to the same known value. The edge taps below fall 20 inside each
        // side and the middle tap falls at half the width, so these zones decide which action each
        // tap triggers.
        PrefImage.mTapLeft = 100;
        PrefImage.mTapRight = 100;
    }

    @After
    public void reset() {
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        PrefImage.mTapLeft = savedLeft;
        PrefImage.mTapRight = savedRight;
    }

    // A tap at x, y of the view's frame.
    private static void tap(ImageViewActivity activity, View view, float x, float y) {
        // getLocationInWindow gives the view's offset in the window. It is added to x and y
        // because the activity dispatches events in window coordinates.
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        long down = SystemClock.uptimeMillis();
        // Both events share one down time, and the up comes 50 ms later. That is well under
        // Android's default long-press timeout, so the pair reads as a tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, loc[0] + x, loc[1] + y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, loc[0] + x, loc[1] + y, 0));
        // Idling the main looper runs any work the tap posted before the test checks the page
        // index.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void edgeTapsTurnThePagesAndAMiddleTapShowsTheControl() throws Exception {
        File zip = ImageViewListHoriTest.makeZip("scroll-taps.zip", 3);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewPageScroll scroll = (ImageViewPageScroll) activity.viewWrapper;
        waitFor(() -> scroll.pager.getAdapter() != null && scroll.gestureDetector != null);
        View frame = scroll.frame;
        // Every tap is at half the frame's height, so only x picks the zone.
        float middle = frame.getHeight() / 2f;

        // Near the right edge the page turns from 0 to 1; near the left edge it turns back to 0.
        tap(activity, frame, frame.getWidth() - 20, middle);
        waitFor(() -> scroll.mPageIndex == 1);
        tap(activity, frame, 20, middle);
        waitFor(() -> scroll.mPageIndex == 0);

        // The control starts hidden, so it is the middle tap that shows it.
        assertFalse(scroll.isControlVisible());
        tap(activity, frame, frame.getWidth() / 2f, middle);
        waitFor(scroll::isControlVisible);
    }

    // A double tap in the middle zooms the shown page to twice its fit (the page's zoom attacher).
    @Test
    public void aDoubleTapZoomsTheShownPage() throws Exception {
        File zip = ImageViewListHoriTest.makeZip("scroll-zoom.zip", 2);
        ImageViewActivity activity = ImageViewListHoriTest.open(3, zip);
        ImageViewPageScroll scroll = (ImageViewPageScroll) activity.viewWrapper;
        // The wait covers both the attacher that does the zoom and the detector that must receive
        // the taps.
        waitFor(() -> scroll.zoomAttacher != null && scroll.gestureDetector != null);
        doubleTap(activity, scroll.frame);
        // Twice the fit is checked as a scale above 1.9, which leaves room for float rounding.
        waitFor(() -> scroll.zoomAttacher.getScale() > 1.9f);
        assertTrue(scroll.zoomAttacher.isZoomed);
    }

    // Two quick taps in the middle of view.
    static void doubleTap(ImageViewActivity activity, View view) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        float x = loc[0] + view.getWidth() / 2f;
        float y = loc[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The second down comes 150 ms after the first, inside Android's default double-tap
        // timeout of 300 ms.
        for (long t : new long[] {down, down + 150}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
    }
}
