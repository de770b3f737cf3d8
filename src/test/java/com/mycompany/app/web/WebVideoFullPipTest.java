/*
 * Loads a local page with or without a video element in the browser activity, hands a view to the
 * chrome client as the web view does on entering full screen, shows the controls and clicks the
 * pip button. The outcome is read from the activity shadow's queue of started activities: either a
 * player launch carrying the video's address and a pip extra, or nothing and a toast. The launch
 * intent then builds the player activity, with Robolectric's media player told the clip's duration
 * so that it can prepare.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.video.VideoActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The pip button of a page's video in full screen: the video the page requested opens on the
 * player screen in picture-in-picture (WebVideoFull$10, launchVideoPlayer(1), WebViewActivity$350).
 * The app's own MainApp runs here: it holds the address playing in picture-in-picture (mPipUrl).
 */
@RunWith(RobolectricTestRunner.class)
public class WebVideoFullPipTest {
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 takes a free port; base records the one chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            String type;
            // The movie page's video points at /media/movie.mp4, the still page has none, and
            // every other path gets 64 zero bytes typed video/mp4.
            if (path.equals("/movie.html")) {
                body = "<html><body><video src=\"/media/movie.mp4\"></video></body></html>"
                        .getBytes(StandardCharsets.UTF_8);
                type = "text/html";
            } else if (path.equals("/still.html")) {
                body = "<html><body><p>no video</p></body></html>".getBytes(StandardCharsets.UTF_8);
                type = "text/html";
            } else {
                body = new byte[64];
                type = "video/mp4";
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static void idle(long millis) {
        // Advances the looper clock by the given time, running delayed tasks that fall due in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The page hands its video to the chrome client; the controls show and the pip button is tapped. */
    private static WebVideoFull tapPip(WebViewActivity activity) {
        WebChromeClient chrome = shadowOf((WebView) activity.webView).getWebChromeClient();
        // Any view will do as the page's full-screen view; the callback ignores the hide call.
        chrome.onShowCustomView(new FrameLayout(activity), () -> { });
        WebVideoFull full = activity.videoFull;
        assertNotNull(full);
        // Waits until the entering steps have built the buttons and attached the screen view.
        MainDownSvcTest.waitFor(() -> full.pipButton != null && full.checkButton != null
                && full.screenView.getParent() == full);
        // Shows the controls directly rather than by a tap, so that the pip button is visible when
        // clicked.
        WebVideoFull.showControls(full, true, false);
        assertEquals(View.VISIBLE, full.pipButton.getVisibility());
        full.pipButton.performClick();
        // Leaves time for the button's delayed action to run.
        idle(300);
        return full;
    }

    private WebViewActivity open(String page) throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(base + page);
        // Loads the page once more through the helper after the activity starts on it.
        WebViewVideoFindTest.loadPage(activity, base + page);
        return activity;
    }

    @Test
    public void pipButtonOpensThePageVideoInPictureInPicture() throws Exception {
        WebViewActivity activity = open("/movie.html");
        WebVideoFull full = tapPip(activity);

        MainDownSvcTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // The video's src, /media/movie.mp4, resolved against the page's server address.
        assertEquals(base + "/media/movie.mp4", intent.getDataString());
        assertTrue(intent.getBooleanExtra("EXTRA_PIP", false));
        assertFalse(activity.mVideoRunning);
        // the next tap is taken again
        assertFalse(full.clickPending);
        assertSame(full, activity.videoFull);

        // the player screen goes picture-in-picture once it shows
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                intent.getData()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // setup runs the activity's create, start and resume with the launch intent.
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        MainDownSvcTest.waitFor(player::isInPictureInPictureMode);
    }

    @Test
    public void pipButtonOpensNothingWithoutAVideoOrWhenItIsAlreadyInPictureInPicture() throws Exception {
        // a page whose video was not found: a notice, no player
        WebViewActivity activity = open("/still.html");
        WebVideoFull full = tapPip(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.no_down_video), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.mVideoRunning);
        assertFalse(full.clickPending);
        // Leaves full screen so that the next tapPip enters it anew.
        activity.closeVideoFull();

        // the page's video already plays in picture-in-picture: it is not opened again
        WebViewVideoFindTest.loadPage(activity, base + "/movie.html");
        // The app now holds the same address as playing in picture-in-picture, so the click must
        // not start the player again.
        MainApp.getApp(activity).mPipUrl = base + "/media/movie.mp4";
        tapPip(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.mVideoRunning);
    }
}
