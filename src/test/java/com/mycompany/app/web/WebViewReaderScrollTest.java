/*
 * Opens the reader from the menu, answers the page's language and HTML scripts, and waits for the
 * read page. It then sends two touch pairs straight to the dialog and compares the read view's
 * scroll offset before and after. The expected step is given in dp, so it is multiplied by the
 * display density and rounded, matching the pixels the view moves.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mycompany.app.dialog.DialogViewRead;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefRead;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * A double tap on the read page (DialogViewRead$6) moves it down one step: 200 dp at a scale near
 * 100, else 100 dp; while locked the tap does nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewReaderScrollTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(WebViewActivity activity, String script, String json) throws Exception {
        ShadowWebView shadow = shadowOf(activity.webView);
        MainDownSvcTest.waitFor(() -> script.equals(shadow.getLastEvaluatedJavascript()));
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(json);
        idle();
    }

    private static void doubleTap(DialogViewRead reader) {
        // Each tap keeps one down time for its down and up events. The second tap starts 150 ms
        // after the first at the same point, so the pair reads as one double tap.
        long t = SystemClock.uptimeMillis();
        float x = 10, y = 10;
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void aDoubleTapMovesTheReadPageDown() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/article.html");
        PrefRead.mGuideRead = false;
        WebViewMenuCodesTest.tapMenuRow(activity, 69);
        MainDownSvcTest.waitFor(() -> activity.mDialogViewRead != null);
        DialogViewRead reader = activity.mDialogViewRead;
        answer(activity, "document.documentElement.lang", "\"en\"");
        answer(activity, "document.documentElement.innerHTML", "\"<body><p>One</p><p>Two</p></body>\"");
        MainDownSvcTest.waitFor(() -> reader.readData != null);
        assertNotNull(reader.webView);
        // With density 2, a 200 dp step would be 400 pixels.
        float density = activity.getResources().getDisplayMetrics().density;

        // A scale of 100 gives the long 200 dp step, while 150 below gives 100 dp.
        PrefRead.mScale = 100;
        // Each step is measured from the current offset, so the steps add up.
        int start = reader.webView.getScrollY();
        doubleTap(reader);
        assertEquals(start + Math.round(200 * density), reader.webView.getScrollY());

        PrefRead.mScale = 150;
        start = reader.webView.getScrollY();
        doubleTap(reader);
        assertEquals(start + Math.round(100 * density), reader.webView.getScrollY());

        // locked: the tap is left alone
        reader.locked = true;
        // While locked the offset must not change at all.
        start = reader.webView.getScrollY();
        doubleTap(reader);
        assertEquals(start, reader.webView.getScrollY());
        // The double tap leaves the lock as it was set.
        assertTrue(reader.locked);
    }
}
