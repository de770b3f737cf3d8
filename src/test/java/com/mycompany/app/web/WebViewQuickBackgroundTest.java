/*
 * Opens the home page menu through row 5 of the quick view, finds the position of the entry with
 * id 2 and taps it to show the change popup. Tapping the popup's first row must clear the popup
 * field and start the image screen. The feed server is started before and stopped after each test.
 */
package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.mycompany.app.main.image.MainImageQuick;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.view.MyPopupMenu;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The background entry of the home page menu (its news header, empty feed on 127.0.0.1) opens the
 * change popup (WebViewActivity$329); "do change" closes it and opens the image screen for the
 * background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewQuickBackgroundTest {
    /**
     * One server per test, created in setup and stopped in teardown.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = WebViewQuickNewsHeaderTest.serveEmptyFeed();
    }

    /**
     * The news address is a static and would carry into later tests.
     */
    @After
    public void stopServer() {
        PrefZtwo.mNewsUrl = null;
        server.stop(0);
    }

    /**
     * Taps by position; the list needs a measure and layout pass before it has child rows to
     * click.
     */
    private static void tap(MyPopupMenu menu, int index) {
        menu.listView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        menu.listView.layout(0, 0, 600, 1200);
        menu.listView.getChildAt(index).performClick();
    }

    @Test
    public void backgroundEntryOpensTheImageScreen() {
        WebViewActivity activity = WebViewQuickNewsHeaderTest.startHomePage();
        WebViewQuickNewsHeaderTest.row(activity.webView.quickView, 5).performClick();
        waitFor(() -> activity.quickMenu != null && activity.quickMenu.isShowing());
        // Stays -1 if no item has id 2; getChildAt(-1) then returns null and the tap fails. With
        // repeated ids the last match wins.
        int background = -1;
        for (int i = 0; i < activity.quickMenu.items.size(); i++) {
            if (activity.quickMenu.items.get(i).id == 2) {
                background = i;
            }
        }
        tap(activity.quickMenu, background);
        waitFor(() -> activity.mChangePopup != null && activity.mChangePopup.isShowing());
        MyPopupMenu change = activity.mChangePopup;
        tap(change, 0);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still read it.
        waitFor(() -> activity.mChangePopup == null && shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainImageQuick.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No popup may be left active after the screen is started.
        assertNull(activity.activePopup);
    }
}
