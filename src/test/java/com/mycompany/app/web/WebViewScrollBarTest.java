package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.view.MyScrollBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The page's own scroll bar (PrefZone.mScrollPos): at the chosen side over the page, and moving it
 * moves the page (WebViewActivity$89).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewScrollBarTest {

    @Test
    public void scrollBarAtTheChosenSideMovesThePage() throws Exception {
        // 0: no bar over the page
        PrefZone.mScrollPos = 0;
        WebViewActivity plain = WebViewAddressTest.start("http://127.0.0.1:8/page.html");
        assertNull(plain.scrollBar);

        // 1: on the left
        PrefZone.mScrollPos = 1;
        try {
            WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/page.html");
            MyScrollBar bar = activity.scrollBar;
            assertSame(activity.webBody, bar.getParent());
            assertEquals(Gravity.START, ((FrameLayout.LayoutParams) bar.getLayoutParams()).gravity);
            assertTrue(bar.posLeft);

            // A drag of the bar to a position scrolls the page there
            bar.listener.onScrollTo(500);
            assertEquals(500, activity.webView.getScrollY());
            assertEquals(0, activity.webView.getScrollX());
        } finally {
            PrefZone.mScrollPos = 0;
        }
    }
}
