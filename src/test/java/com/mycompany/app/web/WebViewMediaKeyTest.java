package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainDownSvcTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Media keys (a headset's or keyboard's rewind, play/pause and fast forward) drive the page's video
 * while it is in full screen; with the video back in the page they are left to the system.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewMediaKeyTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static String press(WebViewActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) activity.webView).getLastLoadedUrl();
    }

    @Test
    public void mediaKeysMoveAndToggleTheFullScreenVideo() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html><body><video src=\"/clip.mp4\" controls></video></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        WebViewActivity activity = WebViewAddressTest.start(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/video.html");

        // the page's video goes full screen, as its full-screen button makes the web view do
        WebChromeClient chrome = shadowOf((WebView) activity.webView).getWebChromeClient();
        chrome.onShowCustomView(new FrameLayout(activity), () -> { });
        WebVideoFull full = activity.videoFull;
        assertNotNull(full);
        // the entering steps build the controls and set up the page's functions first
        MainDownSvcTest.waitFor(() -> full.checkButton != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        String script = press(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(script, script.startsWith("javascript:(function(){var ele=document.querySelector(\"video\");"));
        assertTrue(script, script.contains("if(ele.paused){ele.play();}else{ele.pause();}"));
        script = press(activity, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        assertTrue(script, script.contains("if(pos+10<ele.duration){ele.currentTime=pos+10;}else{ele.currentTime=ele.duration;}"));
        script = press(activity, KeyEvent.KEYCODE_MEDIA_REWIND);
        assertTrue(script, script.contains("if(pos>10){ele.currentTime=pos-10;}else{ele.currentTime=0;}"));

        // back in the page, the keys are not the browser's
        activity.closeVideoFull();
        assertNull(activity.videoFull);
        assertEquals(script, press(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
    }
}
