/*
 * Checks the full-screen settings dialog reached from menu code 20. Each tapped switch sets a
 * static PrefWeb flag, and the bar it controls is resized at once, which the tests read back as
 * layout-param heights. Because those flags are static and outlive a test, tearDown clears them.
 * One test serves its page from a local HttpServer; the other starts no server.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.dialog.DialogSetFull;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.setting.SettingListAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The full screen row of the main menu (code 20): DialogSetFull stores each switch and
 * WebViewActivity$560 hides what it turns off on the screen at once: the system bars through
 * updateBars, the top and bottom bars through applySize. A switch turned on and off again
 * leaves the screen as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewFullScreenTest {

    /**
     * Resets the four static flags so the next test starts with every switch off, whatever taps or
     * PrefWeb.load left behind.
     */
    @After
    public void tearDown() {
        PrefWeb.fullStatus = false;
        PrefWeb.fullNavi = false;
        PrefWeb.fullTop = false;
        PrefWeb.fullBottom = false;
    }

    /**
     * waitFor polls until the dialog exists, has its adapter and is showing; returning earlier
     * could hand back null or a dialog whose rows cannot be found yet.
     */
    private static DialogSetFull openDialog(WebViewActivity activity) throws Exception {
        WebViewMenuCodesTest.tapMenuRow(activity, 20);
        MainDownSvcTest.waitFor(() -> activity.fullDialog != null && activity.fullDialog.adapter != null
                && activity.fullDialog.isShowing());
        return activity.fullDialog;
    }

    private static void tapSwitch(DialogSetFull dialog, int item) {
        // The list is measured and laid out first because findViewHolderForAdapterPosition returns
        // null for rows that have not been laid out.
        RecyclerView list = dialog.recyclerView;
        list.measure(720, 1600);
        list.layout(0, 0, 720, 1600);
        ((SettingListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(item)).switchView.performClick();
        // Draining the main looper runs any work the click posted before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSwitchesHideTheBarsOnTheScreenAndTurningOneBackRestoresIt() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the base address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html><body><p>Full</p></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // Passing body.length sends a fixed-length response, which must match the bytes
            // written below.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            WebViewActivity activity = WebViewAddressTest.start(base + "/full.html");
            // The height is taken before any switch so later checks can confirm a bar comes back
            // at its original size; the positive check keeps that comparison meaningful.
            int barHeight = activity.addrView.getLayoutParams().height;
            assertTrue(barHeight > 0);

            DialogSetFull dialog = openDialog(activity);
            tapSwitch(dialog, DialogSetFull.ITEM_TOP);
            tapSwitch(dialog, DialogSetFull.ITEM_BOTTOM);
            assertTrue(PrefWeb.fullTop);
            assertTrue(PrefWeb.fullBottom);
            assertEquals(0, activity.addrView.getLayoutParams().height);
            assertEquals(0, activity.bottomView.getLayoutParams().height);

            tapSwitch(dialog, DialogSetFull.ITEM_STATUS);
            tapSwitch(dialog, DialogSetFull.ITEM_NAVI);
            assertTrue(PrefWeb.fullStatus);
            assertTrue(PrefWeb.fullNavi);
            // The status and navigation switches only set flags here, so the test calls
            // updateFullScreen itself before checking isFullScreen.
            WebViewActivity.updateFullScreen(activity);
            assertTrue(activity.isFullScreen);

            // a slip: the bottom bar back on, then the dialog closes; the stored switches stay
            tapSwitch(dialog, DialogSetFull.ITEM_BOTTOM);
            assertFalse(PrefWeb.fullBottom);
            // Only the bottom bar returns; the top bar stays at 0, so each switch acts on its own
            // bar.
            assertEquals(barHeight, activity.bottomView.getLayoutParams().height);
            assertEquals(0, activity.addrView.getLayoutParams().height);
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(activity.fullDialog);
            // Clearing the in-memory flags and then calling load proves the dialog stored top and
            // status and kept bottom off.
            PrefWeb.fullTop = false;
            PrefWeb.fullStatus = false;
            PrefWeb.load(activity);
            assertTrue(PrefWeb.fullTop);
            assertTrue(PrefWeb.fullStatus);
            assertFalse(PrefWeb.fullBottom);
        } finally {
            // stop runs in finally, so a failed assertion does not leave the server bound.
            server.stop(0);
        }
    }

    @Test
    public void aTapOnARowsTextTogglesIt() throws Exception {
        // Nothing listens on port 9; this test checks only the bars, not the page.
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:9/full.html");
        int barHeight = activity.addrView.getLayoutParams().height;
        DialogSetFull dialog = openDialog(activity);
        RecyclerView list = dialog.recyclerView;
        list.measure(720, 1600);
        list.layout(0, 0, 720, 1600);
        SettingListAdapter.ViewHolder row =
                (SettingListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(DialogSetFull.ITEM_TOP);
        // A tap on the row itself, not just its switch, flips the setting; the second tap below
        // turns it back off.
        row.rowView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefWeb.fullTop);
        assertTrue(row.switchView.checked);
        assertEquals(0, activity.addrView.getLayoutParams().height);
        row.rowView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PrefWeb.fullTop);
        assertFalse(row.switchView.checked);
        // the top bar, switched on and off in one opening, shows again
        assertEquals(barHeight, activity.addrView.getLayoutParams().height);
    }
}
