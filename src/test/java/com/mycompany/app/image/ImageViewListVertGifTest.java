/*
 * Tests the round button that plays a GIF page over the viewer. setUp stores view mode 3 and
 * starts a local HTTP server that answers with a two-frame GIF, or with plain text for any path
 * containing "bad", always labelled image/gif. The open helper fills DataUrl's list with server
 * addresses, launches ImageViewActivity with type 12 and waits until the page's images are loaded
 * and the round button shows. The tests check that the GIF view is attached over the list, that
 * its drawable holds both frames, that a tap takes it away, and that unreadable data leaves a
 * still image without a drawable; the last test repeats the play in the horizontal list mode.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.mycompany.app.data.DataUrl;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefSet;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

// The vertical list mode (view mode 3) on the images of a page (type 12), served here: on a GIF
// page the round button shows and plays the GIF over the list; a tap closes it. A GIF that cannot
// be read leaves the page's still image and takes the loading cover away.
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewListVertGifTest {
    // Two frames of one pixel (red, then blue), a tenth of a second each.
    private static final byte[] GIF = {
            'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xff, 0, 0, 0, 0, (byte) 0xff,
            0x21, (byte) 0xf9, 4, 0, 10, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0,
            0x21, (byte) 0xf9, 4, 0, 10, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x4c, 1, 0,
            0x3b};
    /**
     * Created in setUp, read for its port by the tests and stopped in tearDown.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        SharedPreferences pref = PrefSet.getPref(RuntimeEnvironment.getApplication(), 3);
        pref.edit().putInt("viewModePort", 3).putInt("viewModeLand", 3).commit();
        waitFor(() -> MainApp.prefLoaded);
        PrefImage.viewModePort = 3;
        PrefImage.viewModeLand = 3;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The same content type is sent either way, so only the body tells a damaged GIF from
            // a good one.
            byte[] body = exchange.getRequestURI().getPath().contains("bad") ? "not a gif".getBytes() : GIF;
            exchange.getResponseHeaders().add("Content-Type", "image/gif");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 3).edit().remove("viewModePort")
                .remove("viewModeLand").commit();
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
    }

    /**
     * Builds one address per page name under the server's root and replaces DataUrl's list with
     * them before launching.
     */
    private ImageViewListVert open(String... pages) {
        Application app = RuntimeEnvironment.getApplication();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ArrayList<String> list = new ArrayList<>();
        for (String page : pages) {
            list.add(base + page);
        }
        DataUrl.getInstance(app).list = list;
        Intent intent = new Intent(app, ImageViewActivity.class);
        intent.putExtra("EXTRA_TYPE", 12);
        intent.putExtra("EXTRA_PATH", base);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        ImageViewListVert vert = (ImageViewListVert) activity.viewWrapper;
        // The round button's visibility is part of the wait because the tests click it straight
        // away.
        waitFor(() -> vert.mImageLoaded && vert.toolButton.getVisibility() == View.VISIBLE);
        return vert;
    }

    @Test
    public void theRoundButtonPlaysTheGifAndATapClosesIt() {
        ImageViewListVert vert = open("1.gif", "2.gif");
        // Two page names give a count of 2.
        assertEquals(2, vert.count);

        vert.toolButton.performClick();
        // The GIF view is checked right after the click without a wait, while its drawable is
        // awaited below.
        ImageGifView gif = vert.gifView;
        assertNotNull(gif);
        waitFor(() -> gif.gifDrawable != null && !vert.coverView.isShowing());
        assertEquals(vert.mainView, gif.getParent());
        // Two frames match the two-frame body the server sends for these paths.
        assertEquals(2, gif.gifDrawable.getFrameCount());

        // A tap fades the GIF view out, and the viewer takes it away.
        gif.performClick();
        waitFor(() -> vert.gifView == null);
        // Once taken away the view has no parent, so nothing of it stays over the list.
        assertNull(gif.getParent());
    }

    @Test
    public void aDamagedGifLeavesTheStillPage() {
        // A path containing "bad" gets the text body, so decoding the GIF cannot succeed.
        ImageViewListVert vert = open("bad.gif");

        vert.toolButton.performClick();
        ImageGifView gif = vert.gifView;
        assertNotNull(gif);
        waitFor(() -> gif.imageView != null && !vert.coverView.isShowing());
        // Only the still image is set; the missing drawable shows the GIF was not read, yet the
        // view stays attached.
        assertNull(gif.gifDrawable);
        assertEquals(vert.mainView, gif.getParent());
    }

    // The horizontal list mode (2) shows its round button on a GIF page of web images too.
    @Test
    public void theHorizontalListPlaysTheGifFromItsButton() {
        // Only the static fields change here; the stored mode stays 3 until tearDown removes it.
        PrefImage.viewModePort = 2;
        PrefImage.viewModeLand = 2;
        Application app = RuntimeEnvironment.getApplication();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        DataUrl.getInstance(app).list = new ArrayList<>(java.util.Arrays.asList(base + "1.gif", base + "2.gif"));
        Intent intent = new Intent(app, ImageViewActivity.class);
        intent.putExtra("EXTRA_TYPE", 12);
        intent.putExtra("EXTRA_PATH", base);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        ImageViewListHori hori = (ImageViewListHori) activity.viewWrapper;
        // The horizontal viewer exposes its round button as buttonImage and its load flag as
        // contentLoaded, unlike the vertical one.
        waitFor(() -> hori.contentLoaded && hori.buttonImage.getVisibility() == View.VISIBLE);
        assertEquals(2, hori.pageCount);

        hori.buttonImage.performClick();
        ImageGifView gif = hori.gifView;
        assertNotNull(gif);
        // The frame count is checked once the drawable has loaded in the background.
        waitFor(() -> gif.gifDrawable != null);
        assertEquals(2, gif.gifDrawable.getFrameCount());
    }
}
