package com.mycompany.app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.dialog.DialogUrlLink;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyLinkView;
import com.mycompany.app.view.MySnackbar;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * An image of the page saved: a long-press on it opens the link sheet, its download row opens
 * the download dialog for the image, and the download service saves it into the download folder
 * from a server on this machine; an image the server does not have fails. An inline image (a
 * data: address) is saved by the image loader's target instead.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewImageSaveTest {
    private static final byte[] CAT = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
    private static final byte[] DOG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 4, 5, 6, 7};

    private HttpServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/page.html") ? "<html><body><img src='/img/cat.png'><img src='/img/dog.jpg'></body></html>"
                    .getBytes(StandardCharsets.UTF_8) : path.equals("/img/cat.png") ? CAT
                    : path.equals("/img/dog.jpg") ? DOG : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        DbBookDown.instance = null;
    }

    @After
    public void tearDown() {
        server.stop(0);
        if (DbBookDown.instance != null) {
            DbBookDown.instance.close();
            DbBookDown.instance = null;
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    // A long-press on the image (the web view's hit test finds it; Robolectric's web view hands
    // the long click on as the engine does), then the sheet's download row: the download dialog
    // opens for the image.
    private DialogDownUrl saveImage(WebViewActivity activity, String path) {
        String address = path.startsWith("/") ? url(path) : path;
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "Download");
            dir.mkdirs();
        }
        PrefPath.downPath = dir.getPath();
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, address));
        assertTrue(shadow.getOnLongClickListener().onLongClick(activity.webView));
        MainDownSvcTest.waitFor(() -> activity.dialogUrlLink != null && activity.dialogUrlLink.isShowing());
        MyLinkView list = activity.dialogUrlLink.imageLinkView;
        for (int i = 0; i < list.items.size(); i++) {
            if (((MyLinkView.MainLinkItem) list.items.get(i)).itemId == DialogUrlLink.ITEM_DOWNLOAD) {
                list.itemLayouts.get(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        MainDownSvcTest.waitFor(() -> activity.downUrlDialog != null && activity.downUrlDialog.isShowing()
                && activity.downUrlDialog.mDownView != null && activity.downUrlDialog.nameEdit.length() > 0);
        return activity.downUrlDialog;
    }

    // The system runs the download service that the app starts (once; later downloads reach it
    // through the link it sets)
    private static void startService(WebViewActivity activity) {
        MainApp app = MainApp.getApp(activity);
        MainDownSvcTest.waitFor(() -> app.downSvc != null || shadowOf(app).peekNextStartedService() != null);
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent != null) {
            Robolectric.buildService(MainDownSvc.class, intent).create().startCommand(0, 1);
        }
    }

    @Test
    public void imagesOfThePageAreSavedAndAMissingOneFails() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url("/page.html"));

        DialogDownUrl cat = saveImage(activity, "/img/cat.png");
        assertEquals("cat.png", cat.nameEdit.getText().toString());
        cat.mDownView.performClick();
        startService(activity);
        File catFile = new File(dir, "cat.png");
        MainDownSvcTest.waitFor(() -> catFile.length() == CAT.length);
        assertArrayEquals(CAT, Files.readAllBytes(catFile.toPath()));
        MainDownSvcTest.waitFor(() -> activity.downUrlDialog == null);

        // the second under the name the user gives
        DialogDownUrl dog = saveImage(activity, "/img/dog.jpg");
        dog.nameEdit.setText("puppy.jpg");
        dog.mDownView.performClick();
        startService(activity);
        File dogFile = new File(dir, "puppy.jpg");
        MainDownSvcTest.waitFor(() -> dogFile.length() == DOG.length);
        assertArrayEquals(DOG, Files.readAllBytes(dogFile.toPath()));
        MainDownSvcTest.waitFor(() -> activity.downUrlDialog == null);

        // an image the server does not have: the download fails and leaves no file
        saveImage(activity, "/img/gone.png").mDownView.performClick();
        startService(activity);
        MainDownSvcTest.waitFor(() -> activity.getString(R.string.down_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(dir, "gone.png").exists());
    }

    // An inline image of the given size, as a page holds it in a data: address
    private static String inline(int width, int height) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    @Test
    public void inlineImagesAreSavedByTheImageLoaderAndADamagedOneFails() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(url("/page.html"));

        // the image loader decodes the address (WebViewActivity$362) and the image is saved
        // into the download folder under the dialog's name, with no service
        DialogDownUrl first = saveImage(activity, inline(12, 8));
        first.nameEdit.setText("inline.png");
        first.mDownView.performClick();
        assertEquals(activity.getString(R.string.down_complete), WebViewDownloadTest.notice(activity, null));
        assertEquals(12, ImageIO.read(new File(dir, "inline.png")).getWidth());
        MainDownSvcTest.waitFor(() -> activity.downUrlDialog == null);

        DialogDownUrl second = saveImage(activity, inline(5, 9));
        second.nameEdit.setText("badge.png");
        MySnackbar firstNotice = activity.snackbar;
        second.mDownView.performClick();
        assertEquals(activity.getString(R.string.down_complete), WebViewDownloadTest.notice(activity, firstNotice));
        assertEquals(9, ImageIO.read(new File(dir, "badge.png")).getHeight());
        MainDownSvcTest.waitFor(() -> activity.downUrlDialog == null);

        // a damaged image: the save fails and leaves no file
        DialogDownUrl damaged = saveImage(activity, "data:image/png;base64,"
                + Base64.getEncoder().encodeToString(CAT));
        damaged.nameEdit.setText("damaged.png");
        MySnackbar secondNotice = activity.snackbar;
        damaged.mDownView.performClick();
        assertEquals(activity.getString(R.string.save_fail), WebViewDownloadTest.notice(activity, secondNotice));
        assertFalse(new File(dir, "damaged.png").exists());
    }
}
