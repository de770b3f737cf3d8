package com.mycompany.app.main.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;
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
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

// The preview's save: the save button opens the download sheet, its download button saves the
// image under the chosen name in the download folder (MainImagePreview$35, $44, $47).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainImagePreviewSaveTest {
    private HttpServer server;
    private File downDir;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        downDir = new File(app.getFilesDir(), "down");
        // mkdirs must create the folder here, so the folder is expected not to exist when each
        // test starts.
        assertTrue(downDir.mkdirs());
        PrefPath.downPath = downDir.getPath();

        byte[] png = png(Color.GREEN);
        // Port 0 lets the system pick a free port, and url() reads the bound port back so requests
        // reach this server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img/", exchange -> {
            // Only the end of the path decides the response, so any other name under /img/ gets
            // the same green PNG.
            if (!exchange.getRequestURI().getPath().endsWith("/gone.png")) {
                exchange.getResponseHeaders().add("Content-Type", "image/png");
                // The declared length matches the body, so the client can read the whole PNG.
                exchange.sendResponseHeaders(200, png.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(png);
                }
            } else {
                // A length of -1 means no body is sent, and the exchange is closed to end the
                // response.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        PrefPath.downPath = null;
    }

    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/img/" + name;
    }

    private static MainImagePreview open(String path) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainImagePreview.class);
        intent.putExtra("EXTRA_PATH", path);
        MainImagePreview preview = Robolectric.buildActivity(MainImagePreview.class, intent).setup().get();
        waitFor(() -> !preview.coverView.isShowing());
        return preview;
    }

    // Save button, then the sheet's download button under the given name.
    private static void saveAs(MainImagePreview preview, String name) {
        preview.firstButton.performClick();
        // The sheet's download view appears after the dialog field is set, so both are awaited
        // before the name is typed.
        waitFor(() -> preview.downUrlDialog != null && preview.downUrlDialog.mDownView != null);
        preview.downUrlDialog.nameEdit.setText(name);
        preview.downUrlDialog.mDownView.performClick();
    }

    private static int centreColor(File file) throws Exception {
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The centre pixel is compared for exact equality, so the saved copy must keep the source
        // colour unchanged.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void aLocalImageAndAWebImageAreSavedUnderTheChosenNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File local = new File(app.getCacheDir(), "local.png");
        Bitmap blue = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        assertTrue(MainUtil.saveBitmap(app, blue, local.getPath()));

        MainImagePreview preview = open(local.getPath());
        saveAs(preview, "kept.png");
        File kept = new File(downDir, "kept.png");
        // The file length is polled because saving finishes after the click, and the cover must be
        // hidden before the toast is read.
        waitFor(() -> kept.length() > 0 && !preview.coverView.isShowing());
        assertEquals(Color.BLUE, centreColor(kept));
        assertEquals(app.getString(R.string.down_complete), ShadowToast.getTextOfLatestToast());

        MainImagePreview web = open(url("photo.png"));
        saveAs(web, "web.png");
        File saved = new File(downDir, "web.png");
        waitFor(() -> saved.length() > 0 && !web.coverView.isShowing());
        // Green can only have come from the server, since the local image saved above is blue.
        assertEquals(Color.GREEN, centreColor(saved));
    }

    @Test
    public void anImageMissingOnItsServerIsReportedAsFailed() {
        Application app = RuntimeEnvironment.getApplication();
        MainImagePreview preview = open(url("gone.png"));
        // Toasts raised while opening are cleared, so the assertion sees only the save's outcome.
        ShadowToast.reset();
        saveAs(preview, "gone.png");
        // The 404 must produce the failure toast and leave no file under the chosen name.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.down_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(!new File(downDir, "gone.png").exists());
    }
}
