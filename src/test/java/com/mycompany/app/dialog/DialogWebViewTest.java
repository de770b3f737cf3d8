package com.mycompany.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mycompany.app.db.book.DbBookUser;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.web.WebNestView;
import com.mycompany.app.web.WebViewActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A page in the dialog web view (DialogWebView, the filter help and filter home pages): the sheet
 * loads the page, its bar reloads, stops, loads a typed address and closes; a PDF link goes to the
 * listener's download and the page's "sb:link_setting" command to its settings action; reloading
 * with no address says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogWebViewTest {
    private HttpServer server;
    private String base;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html><body><a href='doc.pdf'>doc</a></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
        if (DbBookUser.instance != null) {
            DbBookUser.instance.close();
            DbBookUser.instance = null;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The browser from the launcher: the activity the sheet opens on. */
    private static WebViewActivity startBrowser() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        MainDownSvcTest.waitFor(() -> activity.webView != null && activity.tabList != null);
        return activity;
    }

    private DialogWebView open(WebViewActivity activity, String url) {
        DialogWebView dialog = new DialogWebView(activity, url, url, false, 2, new DialogWebView.DialogWebListener() {
            @Override
            public void onAction(int type, String url, String extra) {
                calls.add("action " + type + " " + url);
            }

            @Override
            public void onCloseRequest() {
            }

            @Override
            public void onDownload(String url, String extra, String mimeType, long length) {
                calls.add("download " + url + " " + mimeType);
            }

            @Override
            public void onUrlPage(WebNestView webView, String url) {
            }

            @Override
            public void onFinishRequest() {
            }

            @Override
            public void onDismissed() {
            }
        });
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.webView != null && shadowOf((WebView) dialog.webView).getLastLoadedUrl() != null;
        });
        return dialog;
    }

    /** A page's alert answer; answered holds whether the page got its answer. */
    private static JsResult jsResult(boolean[] answered) {
        return new JsResult(result -> answered[0] = true);
    }

    @Test
    public void pageLoadsAndTheBarWorks() throws Exception {
        WebViewActivity activity = startBrowser();
        String page = base + "help.html";
        DialogWebView dialog = open(activity, page);
        assertTrue(dialog.isShowing());
        assertEquals(page, shadowOf((WebView) dialog.webView).getLastLoadedUrl());
        assertEquals(page, dialog.urlEdit.getText().toString());

        // Loading: stop shows; stop ends the load and reload shows again
        WebViewClient client = dialog.webView.getWebViewClient();
        client.onPageStarted(dialog.webView, page, null);
        dialog.setProgress(30);
        assertEquals(View.VISIBLE, dialog.stopButton.getVisibility());
        dialog.stopButton.performClick();
        idle();
        client.onPageFinished(dialog.webView, page);
        idle();

        // A tap on the page goes through the sheet's swipe check to the page
        long now = android.os.SystemClock.uptimeMillis();
        dialog.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now,
                android.view.MotionEvent.ACTION_DOWN, 300, 400, 0));
        dialog.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50,
                android.view.MotionEvent.ACTION_UP, 300, 400, 0));
        assertEquals(2, dialog.swipeState);

        // Reload of the same address loads the page again
        dialog.reloadButton.performClick();
        assertEquals(1, shadowOf((WebView) dialog.webView).getReloadInvocations());

        // A typed address loads in the sheet
        String other = base + "other.html";
        dialog.urlEdit.setText(other);
        dialog.urlEdit.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(other, shadowOf((WebView) dialog.webView).getLastLoadedUrl());

        // A PDF link goes to the listener's download; a page link stays in the sheet
        assertTrue(client.shouldOverrideUrlLoading(dialog.webView, base + "doc.pdf"));
        assertEquals("download " + base + "doc.pdf application/pdf", calls.get(0));

        // The page's settings command goes to the listener as action 11 and is answered
        boolean[] confirmed = new boolean[1];
        assertTrue(dialog.webView.getWebChromeClient().onJsAlert(dialog.webView, page, "sb:link_setting",
                jsResult(confirmed)));
        assertTrue(confirmed[0]);
        assertEquals("action 11 " + dialog.currentUrl, calls.get(1));
        // A plain alert is left to the default dialog
        assertFalse(dialog.webView.getWebChromeClient().onJsAlert(dialog.webView, page, "hello",
                jsResult(new boolean[1])));

        // Close releases the sheet
        dialog.closeButton.performClick();
        idle();
        assertNull(dialog.webView);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void reloadWithNoAddressSaysSo() throws Exception {
        WebViewActivity activity = startBrowser();
        DialogWebView dialog = open(activity, base + "help.html");
        dialog.currentUrl = null;
        dialog.urlEdit.setText("");
        dialog.reloadButton.performClick();
        assertEquals(activity.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, dialog.reloadButton.getVisibility());
        assertEquals(0, shadowOf((WebView) dialog.webView).getReloadInvocations());
        dialog.dismiss();
        idle();
    }

    /**
     * As the program opens it: the user filter list's menu (MainListView$12) has "info" (id 12),
     * which opens the sheet on the filter help (MainListView$78); an address typed in its bar loads
     * from this machine, the page's settings command sends the page to the browser
     * (MainListView$104), and closing it clears the list's sheet.
     */
    @Test
    public void filterListInfoOpensTheSheet() throws Exception {
        WebViewActivity activity = startBrowser();
        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        config.listType = 26;
        config.titleResId = R.string.user_filter;
        DialogListBook book = new DialogListBook(activity, config, null, null);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return book.listView != null && book.listView.moreButton != null;
        });
        MainListView view = book.listView;
        view.moreButton.performClick();
        idle();
        assertNotNull("the list's menu did not open", view.menuPopup);
        boolean hasInfo = false;
        for (MyPopupAdapter.PopMenuItem entry : view.menuPopup.items) {
            hasInfo |= entry.id == 12 && entry.textRes == R.string.info;
        }
        assertTrue(hasInfo);
        view.menuPopup.adapter.listener.onItemClick(view.menuPopup.listView, 12);
        DialogWebView dialog = view.webViewDialog;
        assertNotNull("info opened no sheet", dialog);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return dialog.webView != null && shadowOf((WebView) dialog.webView).getLastLoadedUrl() != null;
        });
        assertTrue(dialog.isShowing());

        String page = base + "help.html";
        dialog.urlEdit.setText(page);
        dialog.urlEdit.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(page, shadowOf((WebView) dialog.webView).getLastLoadedUrl());
        dialog.webView.getWebViewClient().onPageFinished(dialog.webView, page);

        boolean[] confirmed = new boolean[1];
        assertTrue(dialog.webView.getWebChromeClient().onJsAlert(dialog.webView, page, "sb:link_setting",
                jsResult(confirmed)));
        assertTrue(confirmed[0]);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(page, started.getStringExtra("EXTRA_PATH"));

        dialog.closeButton.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(view.webViewDialog);
        book.dismiss();
        idle();
    }
}
