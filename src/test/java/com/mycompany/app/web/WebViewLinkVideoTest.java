package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.mycompany.app.dialog.DialogUrlLink;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.view.MyLinkView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * A long-press on a video of the page: the hit test finds no link or image, the page tells the
 * markup around the element under the finger (android.onLongPars2), and the link sheet opens
 * with the video's address. Robolectric runs no script: the test answers as the page does.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewLinkVideoTest {

    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("<html><body><div><video src=\"/clip.mp4\"></video></div>"
                    + "<div><img src=\"/poster.jpg\"><video src=\"/movie.mp4\"></video></div>"
                    + "<p>Text</p></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * The finger goes down on the page at (x, y) of the web view and stays: the web view's hit
     * test finds nothing it knows (a video) and it hands the long click to its listener. The
     * page gets the script that asks it for the markup there; the page's answer is html.
     */
    private static void longPressVideo(WebViewActivity activity, int x, int y, String html) throws Exception {
        int[] pos = new int[2];
        activity.webView.getLocationInWindow(pos);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pos[0] + x, pos[1] + y, 0);
        activity.dispatchTouchEvent(down);
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        assertFalse(shadow.getOnLongClickListener().onLongClick(activity.webView));
        MotionEvent cancel = MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_CANCEL, pos[0] + x, pos[1] + y, 0);
        activity.dispatchTouchEvent(cancel);
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadow.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("android.onLongPars2(ele.innerHTML)"));
        // the page's answer comes on the bridge's own thread
        WebViewActivity.WebAppInterface bridge =
                (WebViewActivity.WebAppInterface) shadow.getJavascriptInterface("android");
        Thread page = new Thread(() -> bridge.onLongPars2(html));
        page.start();
        page.join();
    }

    private static void waitParsed(WebViewActivity activity) {
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return activity.mLongParsed;
        });
    }

    private static void tap(MyLinkView list, int id) {
        for (int i = 0; i < list.items.size(); i++) {
            if (((MyLinkView.MainLinkItem) list.items.get(i)).itemId == id) {
                View row = list.itemLayouts.get(i);
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + id);
    }

    @Test
    public void longPressOnVideoOpensTheSheetWithItsAddress() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(base + "/page.html");
        shadowOf((WebView) activity.webView).getWebViewClient()
                .onPageFinished(activity.webView, base + "/page.html");
        WebPageCleanTest.waitClean(activity.webView);
        String clip = base + "/clip.mp4";

        // A video with no markup inside: the page sends its parent's; the sheet's image page has
        // the video's address, and copy puts it on the clipboard
        longPressVideo(activity, 40, 60, "<video src=\"/clip.mp4\"></video>");
        MainDownSvcTest.waitFor(() -> activity.dialogUrlLink != null && activity.dialogUrlLink.isShowing());
        DialogUrlLink sheet = activity.dialogUrlLink;
        assertEquals(clip, sheet.imageUrl);
        assertEquals(clip, sheet.titleView.getText().toString());
        assertTrue(sheet.linkView == null);
        tap(sheet.imageLinkView, DialogUrlLink.ITEM_COPY);
        ClipboardManager clip2 = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(clip, clip2.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(activity.dialogUrlLink);

        // An image beside the video: the sheet opens on the image (its preview), then takes the
        // video's address
        String movie = base + "/movie.mp4";
        longPressVideo(activity, 40, 200, "<img src=\"/poster.jpg\"><video src=\"/movie.mp4\"></video>");
        MainDownSvcTest.waitFor(() -> activity.dialogUrlLink != null && activity.dialogUrlLink.isShowing());
        DialogUrlLink movieSheet = activity.dialogUrlLink;
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return movie.equals(movieSheet.imageUrl);
        });
        assertEquals(movie, movieSheet.titleView.getText().toString());
        activity.closeUrlLink();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pressWithNoMediaOpensNothing() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(base + "/page.html");
        shadowOf((WebView) activity.webView).getWebViewClient()
                .onPageFinished(activity.webView, base + "/page.html");
        WebPageCleanTest.waitClean(activity.webView);

        // Plain text under the finger, and a video the page made from a blob (no address to
        // hand on): no sheet
        longPressVideo(activity, 40, 300, "Text");
        waitParsed(activity);
        longPressVideo(activity, 40, 60, "<video src=\"blob:" + base + "/3f2a\"></video>");
        waitParsed(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.dialogUrlLink);
        assertFalse(activity.mLongShown);
    }
}
