/*
 * Tests the vertical list viewer's download button on web images. setUp stores view mode 3, as the
 * control test does, and starts a local HTTP server that answers every path with the same small
 * PNG. Each test puts image addresses in DataUrl's list, launches ImageViewActivity with type 12
 * and the server's root as its path, waits for the images to load and then presses the bar's
 * download button, checking which dialogs are open, whether the control shows and whether the
 * loading cover is gone. tearDown stops the server and removes the stored mode.
 */
package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.mycompany.app.data.DataUrl;
import com.mycompany.app.dialog.DialogDownUrl;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

// The vertical list mode (view mode 3) on the images of a page (type 12), served here: the control
// bar's download opens the download dialog, its preview's download sets the download down (the
// download-app picker), and the download dialog's dismiss ($48) shows the control again with no
// loading cover left.
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewListVertDownTest {
    /**
     * Created in setUp, read by the tests for its port and stopped in tearDown.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        SharedPreferences pref = PrefSet.getPref(RuntimeEnvironment.getApplication(), 3);
        pref.edit().putInt("viewModePort", 3).putInt("viewModeLand", 3).commit();
        waitFor(() -> MainApp.prefLoaded);
        PrefImage.viewModePort = 3;
        PrefImage.viewModeLand = 3;
        // Port 0 lets the system pick a free port, which the tests read back through getAddress;
        // backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The same 60 by 80 PNG is made for every request, so 1.png and 2.png get identical
            // bodies.
            Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // The exact body length is sent, so the response carries a fixed Content-Length and
            // close ends it.
            exchange.sendResponseHeaders(200, bytes.size());
            exchange.getResponseBody().write(bytes.toByteArray());
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 3).edit().remove("viewModePort")
                .remove("viewModeLand").commit();
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
    }

    @Test
    public void theBarsDownloadSetsTheImageDownAndTheDismissShowsTheControl() {
        Application app = RuntimeEnvironment.getApplication();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The viewer's page list comes from this list, which is why the count checked below is 2.
        DataUrl.getInstance(app).list = new ArrayList<>(Arrays.asList(base + "1.png", base + "2.png"));
        Intent intent = new Intent(app, ImageViewActivity.class);
        intent.putExtra("EXTRA_TYPE", 12);
        intent.putExtra("EXTRA_PATH", base);
        // setup runs create, start and resume, so the viewer is built before the wait.
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        ImageViewListVert vert = (ImageViewListVert) activity.viewWrapper;
        waitFor(() -> vert.mImageLoaded);
        assertEquals(2, vert.count);

        vert.control.downButton.performClick();
        // The play button is waited for too, since it is clicked next.
        waitFor(() -> vert.downUrlDialog != null && vert.downUrlDialog.mPlayButton != null);
        DialogDownUrl dialog = vert.downUrlDialog;
        // The download dialog's play button opens the viewer's preview of the image.
        dialog.mPlayButton.performClick();
        waitFor(() -> vert.previewDialog != null && vert.previewDialog.mDownloadButton != null);
        vert.previewDialog.mDownloadButton.performClick();
        // Running the posted main-thread work lets the preview's download and the dialog dismissal
        // finish before the checks.
        ShadowLooper.idleMainLooper();

        // The picker of the download app is the one dialog left; the download dialog's dismiss
        // has run and shown the control again.
        assertEquals(base + "1.png", vert.setDownPath);
        assertTrue(vert.setDownDialog != null);
        assertNull(vert.downUrlDialog);
        assertNull(vert.previewDialog);
        assertFalse(dialog.isShowing());
        assertTrue(vert.control.isShowing());
        assertFalse(vert.isRunning());
    }

    // An image of the page given as a data address is no network address: the bar's download
    // says the path is invalid, opens no dialog and takes the loading cover away.
    @Test
    public void theBarsDownloadOfADataImageLeavesNoLoadingCover() {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // The first image is the PNG inlined as a Base64 data address; the second is an ordinary
        // server address.
        String data = "data:image/png;base64," + Base64.getEncoder().encodeToString(bytes.toByteArray());
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        DataUrl.getInstance(app).list = new ArrayList<>(Arrays.asList(data, base + "2.png"));
        Intent intent = new Intent(app, ImageViewActivity.class);
        intent.putExtra("EXTRA_TYPE", 12);
        intent.putExtra("EXTRA_PATH", base);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        ImageViewListVert vert = (ImageViewListVert) activity.viewWrapper;
        // Waiting until the viewer no longer runs means the load's cover is already gone, so the
        // final check reflects only the download press.
        waitFor(() -> vert.mImageLoaded && !vert.isRunning());

        vert.control.downButton.performClick();
        String invalid = app.getString(com.mycompany.app.soulbrowser.R.string.invalid_path);
        waitFor(() -> ShadowToast.showedToast(invalid));
        // Idle the main looper so any posted dialog or cover work has run before the checks.
        ShadowLooper.idleMainLooper();
        assertNull(vert.downUrlDialog);
        assertFalse(vert.isRunning());
    }
}
