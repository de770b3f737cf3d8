/*
 * Robolectric tests that feed MainImagePreview web addresses served by a local HttpServer. Each
 * test starts a server on a free loopback port and registers PNG bodies under paths with serve. It
 * then opens the preview with the image address and a page address as the referer. The checks
 * cover the size label, the quick screen built from the intent the preview's home menu starts, and
 * the failure path when the server answers 404. The images map is filled on the test thread and
 * read on the server's thread.
 */
package com.mycompany.app.main.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainApp;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

// The preview of a page's image (its web address and page, as the page's image sheet hands them on):
// its label shows the image's size, and its home button's quick row opens the quick screen on the
// image. The quick screen loads web images through the app's image loader (set up by MainApp).
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainImagePreviewWebTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so each test gets its own server.
     */
    private HttpServer server;
    private String base;
    /**
     * Maps a request path such as "/wide.png" to its PNG bytes. Any path not in the map gets a
     * 404, including the referer page.
     */
    private final Map<String, byte[]> images = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. The chosen port is read back below to build
        // base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = images.get(exchange.getRequestURI().getPath());
            if (body == null) {
                // A length of -1 sends the headers with no body, so the client sees an empty 404.
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                // The exact length is declared before the bytes are written, and the body written
                // must match it.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            // Closing the exchange completes the response and releases the connection, for both
            // the 404 and the 200 path.
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // A delay of zero stops the server at once, freeing the port before the next test.
        server.stop(0);
    }

    /**
     * Encodes a blank ARGB bitmap as PNG at quality 100, stores it under "/" + name and returns
     * the full address. For example, serve("wide.png", 240, 120) returns base + "/wide.png" and
     * serves a 240 x 120 image.
     */
    private String serve(String name, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        images.put("/" + name, out.toByteArray());
        return base + "/" + name;
    }

    /**
     * Opens the preview on any address. It waits for either a zoom attacher or a drawable,
     * together with the cover being gone, so the same helper serves both a loaded address and one
     * the server lacks.
     */
    private MainImagePreview open(String image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainImagePreview.class);
        intent.putExtra("EXTRA_PATH", image);
        intent.putExtra("EXTRA_REFERER", base + "/page.html");
        MainImagePreview preview = Robolectric.buildActivity(MainImagePreview.class, intent).setup().get();
        waitFor(() -> (preview.zoomAttacher != null || preview.imageView.getDrawable() != null)
                && !preview.coverView.isShowing());
        return preview;
    }

    // The home button's quick row, as the preview starts the quick screen with the image.
    private static MainImageQuick quickView(MainImagePreview preview) {
        // The third button fills homePopup. Its list is laid out by hand so that the first row
        // exists as a child view to click.
        preview.thirdButton.performClick();
        MyPopupMenu menu = preview.homePopup;
        layout(menu.listView);
        menu.listView.getChildAt(0).performClick();
        // The row starts the quick screen for a result. The test builds MainImageQuick from that
        // very intent, so the screen receives the extras exactly as the preview sent them.
        Intent intent = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(MainImageQuick.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainImageQuick.class, intent).setup().get();
    }

    /**
     * Measures and lays out the view at exactly 720 x 1600, enough for a RecyclerView to bind its
     * rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1600);
    }

    @Test
    public void theLabelShowsTheSizeOfAPageImage() {
        MainImagePreview preview = open(serve("wide.png", 240, 120));
        waitFor(() -> preview.sizeView.getVisibility() == View.VISIBLE);
        // Expected label, for example "240 x 120 (" plus formatSize of the served byte count plus
        // ")". The count comes from the bytes actually served.
        assertEquals("240 x 120 (" + MainUtil.formatSize(images.get("/wide.png").length) + ")",
                preview.sizeView.getText().toString());
    }

    @Test
    public void quickViewShowsPageImages() {
        // Runs the flow twice: a wide 240 x 120 image served as image240.png and a tall 90 x 160
        // image served as image90.png. Using both shapes means swapped width and height cannot
        // pass.
        for (int[] size : new int[][]{{240, 120}, {90, 160}}) {
            MainImageQuick quick = quickView(open(serve("image" + size[0] + ".png", size[0], size[1])));
            // srcBitmap is set once the quick screen's own load completes, and its dimensions must
            // equal the served image's.
            waitFor(() -> quick.srcBitmap != null);
            assertEquals(size[0], quick.srcBitmap.getWidth());
            assertEquals(size[1], quick.srcBitmap.getHeight());
            assertTrue(!quick.primaryImage.isFailed);
        }
    }

    // The address item of the quick screen's empty slot: an image the server does not have fails,
    // and apply says so
    @Test
    public void aMissingPageImageFailsInQuickView() {
        Application app = RuntimeEnvironment.getApplication();
        // Started with no extras, so the quick screen opens with an empty slot.
        MainImageQuick quick = Robolectric.buildActivity(MainImageQuick.class,
                new Intent(app, MainImageQuick.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        quick.frameLeft.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = quick.popupMenu.listView;
        layout(list);
        // Position 2 of the source menu is the address item. It shows editDialog, whose apply
        // button is polled for before use.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> quick.editDialog != null && quick.editDialog.mApplyButton != null);
        quick.editDialog.mEditText.setText(base + "/missing.png");
        quick.editDialog.mApplyButton.performClick();
        // The 404 leaves the screen in crop mode with primaryImage marked failed. Apply is pressed
        // only after both hold.
        waitFor(() -> quick.cropMode && quick.primaryImage.isFailed);
        ShadowToast.reset();
        quick.actionText.performClick();
        assertEquals(app.getString(R.string.image_fail), ShadowToast.getTextOfLatestToast());
    }

    // The quick view of a page image that the server does not have (the preview shows its error
    // icon) says that the image failed
    @Test
    public void aMissingPageImageFailsInQuickViewFromThePreview() {
        // "/gone.png" is never passed to serve, so the preview's request gets a 404.
        MainImagePreview preview = open(base + "/gone.png");
        // Drops toasts raised while the preview opened, so the toast checked later comes from the
        // quick screen's failed load.
        ShadowToast.reset();
        MainImageQuick quick = quickView(preview);
        waitFor(() -> quick.primaryImage.isFailed);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.image_fail),
                ShadowToast.getTextOfLatestToast());
    }
}
