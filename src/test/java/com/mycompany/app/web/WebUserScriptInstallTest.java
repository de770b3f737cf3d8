package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookScript;
import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.dialog.DialogUpdateScript;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.soulbrowser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * A page offers user scripts by linking to their ".user.js" addresses: a tap on such a link asks
 * to install the script instead of opening it, and its install button downloads and stores it, so
 * that it runs on the pages it names; offered again, it is marked as installed and the button
 * updates it. A script without its metadata block is refused with a notice and stores nothing. A
 * link to a plain script file opens as before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebUserScriptInstallTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        if (DbBookScript.instance != null) {
            DbBookScript.instance.close();
            DbBookScript.instance = null;
        }
    }

    /** A link tap of the page, as the web view's engine asks its client about it. */
    private static boolean tapLink(WebViewActivity activity, String url) {
        WebResourceRequest request = new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
        boolean handled = shadowOf(activity.webView).getWebViewClient()
                .shouldOverrideUrlLoading(activity.webView, request);
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** Waits for the install offer of a tapped script link and returns it. */
    private static DialogSetMsg offer(WebViewActivity activity) {
        MainDownSvcTest.waitFor(() -> activity.mScriptMsgDialog != null
                && activity.mScriptMsgDialog.mFirstButton != null);
        return activity.mScriptMsgDialog;
    }

    /** The stored scripts, with url those that came from it. */
    private static int rows(WebViewActivity activity, String url) {
        try (Cursor cursor = DbUtil.query(DbBookScript.getInstance(activity).getWritableDatabase(),
                "DbBookScript_table", null, url == null ? null : "_downurl=?",
                url == null ? null : new String[]{url}, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    @Test
    public void scriptLinksOfAPageInstallAndTheValidOneRuns() throws Exception {
        Map<String, String> files = Map.of(
                "/news.user.js", "// ==UserScript==\n// @name News\n// @namespace http://127.0.0.1/\n// @match *://127.0.0.1:8000/news/*\n"
                        + "// ==/UserScript==\nwindow.newsMark = 1;\n",
                "/broken.user.js", "// @name Broken\nwindow.brokenMark = 1;\n");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.getOrDefault(exchange.getRequestURI().getPath(), "")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/scripts.html");

        // A plain script file is no user script: the page opens it
        assertFalse(tapLink(activity, base + "/lib.js"));
        assertNull(activity.mScriptMsgDialog);

        // The script without its metadata block is offered, but its download is refused
        assertTrue(tapLink(activity, base + "/broken.user.js"));
        DialogSetMsg dialog = offer(activity);
        String text = dialog.mMessageView.getText().toString();
        assertTrue(text.contains("broken"));
        assertFalse(text.contains(activity.getString(R.string.already_install)));
        assertEquals(activity.getString(R.string.install), dialog.mFirstButton.getText().toString());
        dialog.mFirstButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.mScriptMsgDialog);
        DialogUpdateScript update = activity.updateScriptDialog;
        assertNotNull(update);
        MainDownSvcTest.waitFor(() -> update.failed);
        assertEquals(activity.getString(R.string.invalid_file), update.errorView.getText().toString());
        assertEquals(0, rows(activity, null));
        update.cancel();
        MainDownSvcTest.waitFor(() -> activity.updateScriptDialog == null);

        // The other installs and runs on its page
        String news = base + "/news.user.js";
        assertTrue(tapLink(activity, news));
        offer(activity).mFirstButton.performClick();
        MainDownSvcTest.waitFor(() -> activity.updateScriptDialog == null && activity.scriptCache != null);
        assertEquals(1, rows(activity, news));
        assertEquals(1, rows(activity, null));

        String page = "http://127.0.0.1:8000/news/today.html";
        activity.editAuto.requestFocus();
        activity.editAuto.setText(page);
        activity.editAuto.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageStarted(activity.webView, page, null);
        client.onPageFinished(activity.webView, page);
        MainDownSvcTest.waitFor(() -> {
            String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
            return js != null && js.contains("window.newsMark = 1;");
        });

        // Offered again, it shows as installed and the button updates it; closed, nothing is kept
        assertTrue(tapLink(activity, news));
        DialogSetMsg again = offer(activity);
        assertTrue(again.mMessageView.getText().toString()
                .contains(activity.getString(R.string.already_install)));
        assertEquals(activity.getString(R.string.update), again.mFirstButton.getText().toString());
        again.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.mScriptMsgDialog);
        assertNull(activity.mScriptUrl);
        assertNull(activity.updateScriptDialog);
    }
}
