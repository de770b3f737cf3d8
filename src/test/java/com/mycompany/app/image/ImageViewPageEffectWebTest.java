package com.mycompany.app.image;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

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

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

// The page-curl mode (view mode 0) on the images of a page (type 12), served here: the download
// button opens the download dialog for the shown image, and closing it lets other dialogs open;
// on a web album both page modes hand the near pages to their page loaders; the page the images
// came from is their referer.
// The image list is kept on MainApp (DataUrl), so the app is MainApp; the view mode is set once
// its start-up has loaded the preferences.
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewPageEffectWebTest {
    private HttpServer server;
    // The referer of the last image request.
    private volatile String referer;

    @Before
    public void setUp() throws Exception {
        SharedPreferences pref = PrefSet.getPref(RuntimeEnvironment.getApplication(), 3);
        pref.edit().putInt("viewModePort", 0).putInt("viewModeLand", 0).commit();
        waitFor(() -> MainApp.prefLoaded);
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
        new ImageViewListHoriTest().setUpLoader();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            referer = exchange.getRequestHeaders().getFirst("Referer");
            Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(exchange.getRequestURI().getPath().contains("2") ? Color.RED : Color.BLUE);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.size());
            exchange.getResponseBody().write(bytes.toByteArray());
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        PrefImage.viewModePort = 0;
        PrefImage.viewModeLand = 0;
    }

    @Test
    public void theDownloadButtonOpensTheDownloadDialogForTheShownImage() {
        Application app = RuntimeEnvironment.getApplication();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        DataUrl.getInstance(app).list = new ArrayList<>(Arrays.asList(base + "1.png", base + "2.png"));
        Intent intent = new Intent(app, ImageViewActivity.class);
        intent.putExtra("EXTRA_TYPE", 12);
        intent.putExtra("EXTRA_PATH", base);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        ImageViewPageEffect effect = (ImageViewPageEffect) activity.viewWrapper;
        waitFor(() -> ImageViewPageEffectTest.shownColor(effect.curlView) == Color.BLUE);
        assertEquals(2, effect.pageCount);

        effect.viewControl.downButton.performClick();
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return effect.downUrlDialog != null;
        });
        DialogDownUrl dialog = effect.downUrlDialog;
        assertNotNull(dialog);
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return dialog.isShowing();
        });
        // Closed, the dialog leaves the viewer free for the next one.
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertNull(effect.downUrlDialog);
        assertFalse(effect.isDialogShown());
    }

    // The images of a page open as its image grid opens them (OpenImageRunnable: no path, the
    // page as EXTRA_REFERER); they are fetched with the page as their referer.
    @Test
    public void thePageImagesAreFetchedWithThePageAsTheirReferer() {
        Application app = RuntimeEnvironment.getApplication();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        DataUrl.getInstance(app).list = new ArrayList<>(Arrays.asList(base + "1.png", base + "2.png"));
        Intent intent = new Intent(app, ImageViewActivity.class);
        intent.putExtra("EXTRA_TYPE", 12);
        intent.putExtra("EXTRA_NAME", "page");
        intent.putExtra("EXTRA_INDEX", 0);
        intent.putExtra("EXTRA_REFERER", base + "page.html");
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        ImageViewPageEffect effect = (ImageViewPageEffect) activity.viewWrapper;
        waitFor(() -> ImageViewPageEffectTest.shownColor(effect.curlView) == Color.BLUE);
        assertEquals(2, effect.pageCount);
        assertEquals(base + "page.html", referer);
    }

    // A web album (load type 1): the pages nearest to the shown one that are still page
    // addresses go to the hidden page loaders; the image a loader reports becomes that page's.
    // Robolectric's web view runs no page, so the test reports the image as the loader would.
    @Test
    public void aWebAlbumHandsItsNearPagesToTheLoadersAndShowsTheImageFound() {
        Application app = RuntimeEnvironment.getApplication();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        DataUrl.getInstance(app).list = new ArrayList<>(Arrays.asList(base + "1.png", base + "page-2",
                base + "page-3"));
        Intent intent = new Intent(app, ImageViewActivity.class);
        intent.putExtra("EXTRA_TYPE", 12);
        intent.putExtra("EXTRA_PATH", base);
        intent.putExtra("EXTRA_LOAD_TYPE", 1);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        ImageViewPageEffect effect = (ImageViewPageEffect) activity.viewWrapper;
        waitFor(() -> ImageViewPageEffectTest.shownColor(effect.curlView) == Color.BLUE);
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return effect.mainLoader != null && effect.subLoader != null;
        });
        assertEquals(1, effect.mainLoader.mEmgLoad.mIndex);
        assertEquals(2, effect.subLoader.mEmgLoad.mIndex);

        effect.mainLoader.mListener.onItemLoaded(1, base + "2.png");
        ShadowLooper.idleMainLooper();
        assertEquals(base + "2.png", effect.compress.getPath(1));
        waitFor(() -> effect.curlView.nextMesh != null && effect.curlView.nextMesh.bitmap != null
                && effect.curlView.nextMesh.bitmap.getPixel(30, 40) == Color.RED);
    }

    // The same web album in the page-scroll mode (view mode 1): its loaders get the near pages,
    // and the page a loader reports shows its image.
    @Test
    public void theScrollModeHandsTheNearPagesToTheLoadersAndShowsTheImageFound() {
        PrefImage.viewModePort = 1;
        PrefImage.viewModeLand = 1;
        Application app = RuntimeEnvironment.getApplication();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        DataUrl.getInstance(app).list = new ArrayList<>(Arrays.asList(base + "1.png", base + "page-2",
                base + "page-3"));
        Intent intent = new Intent(app, ImageViewActivity.class);
        intent.putExtra("EXTRA_TYPE", 12);
        intent.putExtra("EXTRA_PATH", base);
        intent.putExtra("EXTRA_LOAD_TYPE", 1);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        ImageViewPageScroll scroll = (ImageViewPageScroll) activity.viewWrapper;
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return scroll.webLoader != null && scroll.webLoadSecond != null;
        });
        assertEquals(1, scroll.webLoader.mEmgLoad.mIndex);
        assertEquals(2, scroll.webLoadSecond.mEmgLoad.mIndex);

        scroll.webLoader.mListener.onItemLoaded(1, base + "2.png");
        ShadowLooper.idleMainLooper();
        assertEquals(base + "2.png", scroll.compress.getPath(1));
        scroll.pager.setCurrentItem(1, false);
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            View page = scroll.pager.findViewWithTag(1);
            if (!(page instanceof ImageView)) {
                return false;
            }
            Drawable drawable = ((ImageView) page).getDrawable();
            return drawable instanceof BitmapDrawable
                    && ((BitmapDrawable) drawable).getBitmap().getPixel(30, 40) == Color.RED;
        });
    }
}
