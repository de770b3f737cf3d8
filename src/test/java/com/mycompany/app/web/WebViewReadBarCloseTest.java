/*
 * Checks that the reading bar's close button ends reading aloud. The test starts reading on a
 * page, answers the page script with two lines, then clicks close and checks that the flag is
 * cleared and the bar is detached.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.wview.WebTtsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The close button of the reading bar (WebViewActivity$612$1.onFltClose) ends reading aloud as
 * stopTts does: the bar goes and PrefTts.ttsPlaying is cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewReadBarCloseTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCloseButtonEndsReading() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/page.html");
        // startTtsPlay has the web view evaluate the page script; the main looper must run before
        // its callback can be answered.
        activity.startTtsPlay();
        idle();
        ShadowWebView shadow = shadowOf(activity.webView);
        // A JSON string with an escaped newline, giving the lines One and Two.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"One\\nTwo\"");
        idle();
        WebTtsView bar = activity.ttsView;
        assertNotNull(bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(PrefTts.ttsPlaying);

        // A null parent afterwards shows the bar was removed from the layout, not just hidden.
        bar.closeButton.performClick();
        idle();
        assertFalse(PrefTts.ttsPlaying);
        assertNull(activity.ttsView);
        assertNull(bar.getParent());
    }
}
