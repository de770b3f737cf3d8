package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pulling the page down at its top reloads it; a short pull or a page scrolled down from its top
 * does not.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewPullTest {

    /** Drags a finger down the page by distance, as a user does. */
    private static void pull(WebViewActivity activity, float distance) {
        long time = SystemClock.uptimeMillis();
        float x = activity.webCoord.getWidth() / 2f;
        float y = activity.webCoord.getHeight() / 3f;
        float[][] steps = {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y + distance / 2},
                {MotionEvent.ACTION_MOVE, y + distance}, {MotionEvent.ACTION_UP, y + distance}};
        for (float[] step : steps) {
            MotionEvent event = MotionEvent.obtain(time, time, (int) step[0], x, step[1], 0);
            activity.webCoord.dispatchTouchEvent(event);
            event.recycle();
            time += 20;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullAtTopReloadsThePage() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/one.html");
        // On a device the page takes its touches; the host's web view has no size and takes none,
        // so its frame takes them in its place
        activity.webFrame.setOnTouchListener((view, event) -> true);
        assertSame(activity.webBody, activity.pullView.getParent());
        // The view comes down half the finger's way, so the trigger needs twice its distance
        float trigger = activity.pullView.getTriggerDist();

        pull(activity, trigger);
        assertEquals(0, shadowOf(activity.webView).getReloadInvocations());
        pull(activity, trigger * 2 + 20);
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());

        // Down from its top the page scrolls instead
        activity.webView.scrollTo(0, 200);
        pull(activity, trigger * 2 + 20);
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }
}
