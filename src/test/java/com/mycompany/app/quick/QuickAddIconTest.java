/*
 * Runs a local HttpServer on a free port that serves a 48 by 48 blue PNG at /icon.png. The test
 * then drives row 0 of QuickAdd's icon menu twice. The first time, with an empty address, only the
 * input-url toast appears and iconDialog stays null. The second time, with the server's URL, the
 * dialog loads the image, and its action button makes it the icon, sets hasIconBitmap and closes
 * the dialog, leaving iconColor at 0. The server is started before and stopped after each test.
 */
package com.mycompany.app.quick;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * The web entry of QuickAdd's icon menu opens the icon dialog (DialogQuickIcon) on the address
 * typed: the image served there on 127.0.0.1 is loaded through the image loader and becomes the
 * icon when the dialog's button is tapped. With no address typed no dialog opens.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickAddIconTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.BLUE);
        // The PNG bytes are produced once and captured by the handler, so every request gets the
        // same body with an exact content length.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system choose a free port, which the test later reads back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    /**
     * Opens the icon menu by clicking iconFrame, then lays the menu list out at 600 by 1200 so its
     * rows exist as child views, and clicks row 0. Idling after each click lets the menu open and
     * the entry's handler run.
     */
    private static void tapWeb(QuickAdd quick) {
        quick.iconFrame.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyPopupMenu menu = quick.iconMenu;
        menu.listView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        menu.listView.layout(0, 0, 600, 1200);
        menu.listView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webIconOfTheAddressBecomesTheIcon() {
        Context context = RuntimeEnvironment.getApplication();
        QuickAdd quick = Robolectric.buildActivity(QuickAdd.class, new Intent(context, QuickAdd.class)).setup().get();
        waitFor(() -> quick.iconFrame != null && quick.urlEdit != null);

        // No address: a prompt, no dialog
        quick.urlEdit.setText("");
        tapWeb(quick);
        assertNull(quick.iconDialog);
        assertEquals(context.getString(R.string.input_url), ShadowToast.getTextOfLatestToast());

        quick.urlEdit.setText("http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png");
        tapWeb(quick);
        // The load ends with the image in the dialog
        waitFor(() -> quick.iconDialog != null && quick.iconDialog.actionButton != null
                && MainUtil.isValidBitmap(quick.iconDialog.bitmap));
        // Before the button is pressed, the loaded image is held only by the dialog; hasIconBitmap
        // is still false.
        assertFalse(quick.hasIconBitmap);
        quick.iconDialog.actionButton.performClick();
        // Pressing the button must both set hasIconBitmap and clear iconDialog, and the polling
        // waits for both together.
        waitFor(() -> quick.hasIconBitmap && quick.iconDialog == null);
        assertTrue(MainUtil.isValidBitmap(quick.iconBitmap));
        assertEquals(0, quick.iconColor);
    }
}
