/*
 * Starts the browser with the theme not following the system and light themes. It taps menu row 22
 * twice and checks the dark flags, the PrefWeb themes and the bar and page colours after each tap.
 * tearDown restores the shared flags for later tests.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefWeb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The night mode row of the main menu (code 22, WebViewActivity$516): one tap turns the screen
 * and the pages dark, sets the dark theme of PrefWeb and recolours the bars and the page; the
 * next tap turns both light again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewNightModeTest {

    @After
    public void tearDown() {
        PrefWeb.themeSys = true;
        PrefWeb.themeUi = 0;
        PrefWeb.themeWeb = 0;
        MainApp.isDarkMode = false;
        MainApp.darkWeb = false;
    }

    private static int color(android.view.View view) {
        // The cast assumes the view's background is a ColorDrawable. Any other background throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void theRowTurnsNightModeOnAndTheNextTapOff() throws Exception {
        // With themeSys off, the row's toggle works on the manual themes starting from 0.
        PrefWeb.themeSys = false;
        PrefWeb.themeUi = 0;
        PrefWeb.themeWeb = 0;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/night.html");
        // The light bar colour is recorded before the first tap, so the second tap can be checked
        // to restore it.
        int lightBar = color(activity.appBar);

        WebViewMenuCodesTest.tapMenuRow(activity, 22);
        assertTrue(MainApp.isDarkMode);
        assertTrue(MainApp.darkWeb);
        assertEquals(1, PrefWeb.themeUi);
        assertEquals(1, PrefWeb.themeWeb);
        // In night mode the app bar is 0xFF202020 and the web view background is black.
        assertEquals(0xFF202020, color(activity.appBar));
        assertEquals(0xFF000000, shadowOf(activity.webView).getBackgroundColor());
        // The tap gives its result with no confirm dialog opened.
        assertNull(activity.confirmDialog);

        WebViewMenuCodesTest.tapMenuRow(activity, 22);
        assertFalse(MainApp.isDarkMode);
        assertFalse(MainApp.darkWeb);
        assertEquals(0, PrefWeb.themeUi);
        assertEquals(lightBar, color(activity.appBar));
        // The second tap brings back the recorded bar colour and a white page background.
        assertEquals(0xFFFFFFFF, shadowOf(activity.webView).getBackgroundColor());
    }
}
