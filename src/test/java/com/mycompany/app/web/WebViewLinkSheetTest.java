package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.mycompany.app.dialog.DialogUrlLink;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.image.MainImagePreview;
import com.mycompany.app.view.MyLinkView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * A long-press on a link or an image of the page opens the link sheet (DialogUrlLink) with the
 * actions for it (open, new tab, background tab, copy, share, download); a long-press on a
 * link with no address opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewLinkSheetTest {

    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("<html><body><a href=\"/next.html\">Next</a><a>No address</a>"
                    + "<img src=\"/cat.png\"></body></html>").getBytes(StandardCharsets.UTF_8);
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
     * The web view's hit test finds type and extra under the finger, and the finger stays down:
     * the web view hands the long click to its listener (Robolectric's WebView has no engine to
     * do that from the touches, so the test hands it on as the engine does).
     */
    private static boolean longPress(WebViewActivity activity, int type, String extra) {
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        boolean handled = shadow.getOnLongClickListener().onLongClick(activity.webView);
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    private static DialogUrlLink openSheet(WebViewActivity activity, int type, String extra) {
        assertTrue(longPress(activity, type, extra));
        MainDownSvcTest.waitFor(() -> activity.dialogUrlLink != null
                && activity.dialogUrlLink.isShowing());
        return activity.dialogUrlLink;
    }

    /** Taps the row of the item id in the shown list. */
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
    public void longPressOnLinkAndImageOpensTheSheet() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(base + "/page.html");
        String link = base + "/next.html";

        // A link: the sheet shows the link list with its address as the title; copy puts the
        // address on the clipboard and closes the sheet
        DialogUrlLink sheet = openSheet(activity, WebView.HitTestResult.SRC_ANCHOR_TYPE, link);
        assertEquals(link, sheet.titleView.getText().toString());
        assertTrue(sheet.imageLinkView == null);
        tap(sheet.linkView, DialogUrlLink.ITEM_COPY);
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(sheet.isShowing());
        assertNull(activity.dialogUrlLink);

        // An image: the image list; a background tab gets the image and the page stays
        String image = base + "/cat.png";
        int tabs = activity.tabList.size();
        int current = activity.tabIndex;
        DialogUrlLink imageSheet = openSheet(activity, WebView.HitTestResult.IMAGE_TYPE, image);
        assertTrue(imageSheet.linkView == null);
        tap(imageSheet.imageLinkView, DialogUrlLink.ITEM_BACK_TAB);
        assertEquals(tabs + 1, activity.tabList.size());
        assertEquals(current, activity.tabIndex);
        assertEquals(image, activity.tabList.get(current + 1).url);

        // The link opened here: the web view loads it
        openSheet(activity, WebView.HitTestResult.SRC_ANCHOR_TYPE, link);
        tap(activity.dialogUrlLink.linkView, DialogUrlLink.ITEM_OPEN);
        MainDownSvcTest.waitFor(() -> link.equals(shadowOf((WebView) activity.webView).getLastLoadedUrl()));
    }

    @Test
    public void newTabShareAndDownloadTakeTheAddress() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(base + "/page.html");
        String link = base + "/next.html";
        String image = base + "/cat.png";

        // A second tab behind the first (menu code 71); the first stays shown
        activity.runMenuItem(71);
        shadowOf(Looper.getMainLooper()).idle();
        int tabs = activity.tabList.size();
        int current = activity.tabIndex;
        WebTabAdapter.WebTabItem after = activity.tabList.get(current + 1);

        // A link in a new tab: between the current tab and the next one, and shown
        tap(openSheet(activity, WebView.HitTestResult.SRC_ANCHOR_TYPE, link).linkView, DialogUrlLink.ITEM_NEW_TAB);
        assertEquals(tabs + 1, activity.tabList.size());
        assertEquals(current + 1, activity.tabIndex);
        assertEquals(link, activity.tabList.get(current + 1).url);
        assertEquals(after, activity.tabList.get(current + 2));

        // An image shared: the share sheet gets its address as text
        shadowOf(activity).getNextStartedActivity();
        tap(openSheet(activity, WebView.HitTestResult.IMAGE_TYPE, image).imageLinkView, DialogUrlLink.ITEM_SHARE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(image, send.getStringExtra(Intent.EXTRA_TEXT));

        // An image downloaded: the download dialog opens for its address
        tap(openSheet(activity, WebView.HitTestResult.IMAGE_TYPE, image).imageLinkView, DialogUrlLink.ITEM_DOWNLOAD);
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return activity.downUrlDialog != null && activity.downUrlDialog.isShowing();
        });
        assertEquals(image, activity.downUrlDialog.downUrl);
        activity.downUrlDialog.dismiss();
    }

    @Test
    public void viewImageOpensThePreviewWithThePageAsReferer() throws Exception {
        String page = base + "/page.html";
        WebViewActivity activity = WebViewAddressTest.start(page);
        String image = base + "/cat.png";

        // The image list's "view image": the image preview gets the image and the page it is on
        shadowOf(activity).getNextStartedActivity();
        tap(openSheet(activity, WebView.HitTestResult.IMAGE_TYPE, image).imageLinkView, DialogUrlLink.ITEM_VIEW_IMAGE);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainImagePreview.class.getName(), preview.getComponent().getClassName());
        assertEquals(image, preview.getStringExtra("EXTRA_PATH"));
        assertEquals(page, preview.getStringExtra("EXTRA_REFERER"));
        assertFalse(activity.mImageRunning);
    }

    @Test
    public void linkWithNoAddressOpensNothing() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(base + "/page.html");

        // The hit test finds a link without an address: the web view keeps the press
        assertFalse(longPress(activity, WebView.HitTestResult.SRC_ANCHOR_TYPE, ""));
        // Text of the page is not a link: no sheet either
        assertFalse(longPress(activity, WebView.HitTestResult.UNKNOWN_TYPE, null));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(activity.dialogUrlLink);
    }
}
