/*
 * Checks the capture entry of the main menu on a browser screen loaded from a local HTTP server.
 * openSheet taps menu row 9 and returns the bottom sheet, capture taps that sheet's first row and
 * returns the capture dialog, and findList digs the sheet's list out of its window. The single
 * test closes a sheet without a pick, captures one page, closes the dialog, loads a second page
 * and captures again. This checks that a second capture still works after the first dialog is
 * gone.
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

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.dialog.DialogCapture;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.view.MyDialogBottom;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The capture row of the main menu (code 9): WebViewActivity$376 builds the sheet of capture
 * modes, its normal row ($377, $382) draws the page into a bitmap that DialogCapture shows; a
 * sheet closed without a pick captures nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewCaptureTest {

    /**
     * Returns the sheet only once it is showing, so callers can search its window right away.
     */
    private static MyDialogBottom openSheet(WebViewActivity activity) throws Exception {
        WebViewMenuCodesTest.tapMenuRow(activity, 9);
        MainDownSvcTest.waitFor(() -> activity.downBottomDialog != null && activity.downBottomDialog.isShowing());
        return activity.downBottomDialog;
    }

    @Test
    public void theNormalCaptureShowsThePageAndAClosedSheetCapturesNothing() throws Exception {
        // The server is made inside the test and stopped in the finally block, so a failed
        // assertion still frees the port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // "/one.html" gives the title "One", and any other path, such as "/two.html", gives
            // "Two".
            String name = exchange.getRequestURI().getPath().startsWith("/one") ? "One" : "Two";
            byte[] body = ("<html><head><title>" + name + "</title></head><body><p>" + name
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            WebViewActivity activity = WebViewAddressTest.start(base + "/one.html");

            // a sheet closed without a pick: nothing is captured
            MyDialogBottom sheet = openSheet(activity);
            sheet.dismiss();
            // Runs the work the dismissal posted to the main looper before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(activity.dialogCapture);

            DialogCapture first = capture(activity);
            // The bitmap is as wide as the page's frame, so the capture spans the whole frame.
            assertEquals(activity.webFrame.getWidth(), first.mBitmap.getWidth());
            first.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            // The reference is cleared when the dialog is dismissed, so the next capture must
            // build a new dialog.
            assertNull(activity.dialogCapture);

            activity.loadWebUrl(null, base + "/two.html", false, null);
            shadowOf(Looper.getMainLooper()).idle();
            DialogCapture second = capture(activity);
            // The second capture's bitmap must still be usable and not empty.
            assertFalse(second.mBitmap.isRecycled());
            assertTrue(second.mBitmap.getHeight() > 0);
        } finally {
            server.stop(0);
        }
    }

    private static DialogCapture capture(WebViewActivity activity) throws Exception {
        openSheet(activity);
        SettingListAdapter adapter = activity.captureAdapter;
        assertNotNull(adapter);
        RecyclerView list = findList(activity.downBottomDialog.getWindow().getDecorView());
        // RecyclerView creates view holders only during layout, so without this explicit pass
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(720, 1600);
        list.layout(0, 0, 720, 1600);
        ((SettingListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0)).rowView.performClick();
        MainDownSvcTest.waitFor(() -> activity.dialogCapture != null && activity.dialogCapture.isShowing());
        return activity.dialogCapture;
    }

    /**
     * Depth-first search in child order; it returns the first RecyclerView found, or null if the
     * tree holds none.
     */
    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
