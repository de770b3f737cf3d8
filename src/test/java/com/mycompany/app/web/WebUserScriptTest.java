/*
 * Scripts are entered through the edit dialog, whose listener collects the new row ids, or are
 * parsed and stored directly; one is switched off by writing its enabled column. Pages are loaded
 * through the address field, and the web view client's start and finish callbacks are then called
 * by hand. Injection is seen as the last JavaScript the shadowed web view evaluated. The update
 * test sets the static update preferences so that a check is due and serves a newer text from a
 * local HTTP server; tearDown puts those statics back and closes the shared database.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebViewClient;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookScript;
import com.mycompany.app.dialog.DialogEditScript;
import com.mycompany.app.dialog.DialogEditUrl;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.script.Script;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

/**
 * User scripts: scripts added in the script edit dialog are stored with their text, and when a
 * page finishes loading the texts of the enabled scripts whose @match or @include take its address
 * are handed to the page; a disabled script and one for other sites are not. An empty text is
 * refused in the dialog. At start-up, once the update period has passed, the enabled scripts that
 * came from a web address are downloaded again and their new text runs from then on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebUserScriptTest {
    /**
     * Only the update test starts a server, hence the null check in tearDown.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        // Static preference fields outlive a test, so auto update, the last check time and the
        // period are set back here.
        PrefPdf.mScriptAuto = false;
        PrefPdf.mScriptTime = 0;
        PrefPdf.mScriptDays = 7;
        if (DbBookScript.instance != null) {
            DbBookScript.instance.close();
            DbBookScript.instance = null;
        }
    }

    /** Types the text into the script edit dialog and taps its apply button. */
    private static void save(DialogEditScript dialog, String text) {
        dialog.editText.setText(text);
        dialog.applyButton.performClick();
        // Idling lets the dialog's save and dismissal run before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String script(String name, String match, String body) {
        return "// ==UserScript==\n// @name " + name + "\n// @namespace http://127.0.0.1/\n"
                + "// @match " + match + "\n// @exclude *://127.0.0.1:8000/news/private*\n"
                + "// ==/UserScript==\n" + body + "\n";
    }

    /** Loads url from the address field and reports its end, as the web view does. */
    private static void open(WebViewActivity activity, String url) {
        // Focus plus the GO action loads as the keyboard would; the assertion that follows shows
        // the typed address itself was loaded.
        activity.editAuto.requestFocus();
        activity.editAuto.setText(url);
        activity.editAuto.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
        // Robolectric's web view loads nothing, so the client callbacks that the activity uses to
        // hand scripts to the page are called directly.
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageStarted(activity.webView, url, null);
        client.onPageFinished(activity.webView, url);
    }

    @Test
    public void enabledScriptsRunOnTheirPagesOnly() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        List<Long> ids = new ArrayList<>();
        // Ids are recorded in save order, so ids.get(2) is the third script, Off.
        DialogEditUrl.EditUrlListener listener = (id, url, name) -> ids.add(id);

        // An empty text stays in the dialog with a notice and stores nothing
        DialogEditScript dialog = new DialogEditScript(activity, null, listener);
        MainDownSvcTest.waitFor(() -> dialog.editText != null);
        save(dialog, "");
        assertEquals(activity.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(ids.isEmpty());
        save(dialog, script("News", "*://127.0.0.1:8000/news/*", "window.newsMark = 1;"));
        assertFalse(dialog.isShowing());

        // One script matches another host only; the other matches every local page and is disabled
        // below.
        String[] others = {script("Other", "*://other.test/*", "window.otherMark = 1;"),
                script("Off", "*://127.0.0.1:8000/*", "window.offMark = 1;")};
        for (String text : others) {
            DialogEditScript next = new DialogEditScript(activity, null, listener);
            MainDownSvcTest.waitFor(() -> next.editText != null);
            save(next, text);
        }
        assertEquals(3, ids.size());
        // The third is switched off in the script list
        ContentValues off = new ContentValues();
        off.put("_enabled", 0);
        DbUtil.updateById(DbBookScript.getInstance(activity).getWritableDatabase(), "DbBookScript_table",
                off, ids.get(2));

        open(activity, "http://127.0.0.1:8000/news/today.html");
        MainDownSvcTest.waitFor(() -> {
            String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
            return js != null && js.contains("window.newsMark = 1;");
        });
        String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
        assertFalse(js.contains("otherMark"));
        assertFalse(js.contains("offMark"));
        // Two entries, as many as the enabled scripts: News and Other, even though this page does
        // not take Other.
        assertEquals(2, activity.scriptCache.criterias.length);

        // An excluded page of the same site gets no script
        activity.webView.evaluateJavascript("0", null);
        long loaded = activity.scriptTime;
        open(activity, "http://127.0.0.1:8000/news/private.html");
        // A changed scriptTime shows the new page's load was handled.
        MainDownSvcTest.waitFor(() -> activity.scriptTime != loaded);
        // That no script arrives cannot be waited for, so the check just follows five polling
        // rounds.
        int[] rounds = {0};
        MainDownSvcTest.waitFor(() -> ++rounds[0] >= 5);
        assertFalse(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("newsMark"));
    }

    @Test
    public void dueUpdateCheckStoresTheNewTextOfEnabledScripts() throws Exception {
        // Counts requests per path; the server answers on its own threads, hence the concurrent
        // map.
        Map<String, AtomicInteger> asked = new ConcurrentHashMap<>();
        byte[] news = script("News", "*://127.0.0.1:8000/news/*", "window.newsMark = 2;")
                .getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets the new News text, so only these counts show whether Off was
            // downloaded.
            asked.computeIfAbsent(exchange.getRequestURI().getPath(), k -> new AtomicInteger()).incrementAndGet();
            exchange.sendResponseHeaders(200, news.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(news);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context context = RuntimeEnvironment.getApplication();
        Script first = Script.parse(context, base + "/news.user.js", null,
                script("News", "*://127.0.0.1:8000/news/*", "window.newsMark = 1;"), null, null, true);
        MainItem.ChildItem item = DbBookScript.updateScript(context, first, null, null, null);
        // Off also comes from the server but is disabled right after storing, so the check must
        // not download it.
        Script off = Script.parse(context, base + "/off.user.js", null,
                script("Off", "*://127.0.0.1:8000/*", "window.offMark = 1;"), null, null, true);
        ContentValues disabled = new ContentValues();
        disabled.put("_enabled", 0);
        DbUtil.updateById(DbBookScript.getInstance(context).getWritableDatabase(), "DbBookScript_table",
                disabled, DbBookScript.updateScript(context, off, null, null, null).id);
        PrefPdf.mScriptAuto = true;
        PrefPdf.mScriptDays = 1;
        // Last check two days ago (2 * 24 * 3600000 = 172,800,000 ms) against a one-day period, so
        // a check is due at start.
        PrefPdf.mScriptTime = System.currentTimeMillis() - 2 * 24 * 3600000L;

        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        // Done when the update service is gone, News was requested and its stored text holds the
        // new body.
        MainDownSvcTest.waitFor(() -> activity.mScriptSvc == null && asked.containsKey("/news.user.js")
                && DbBookScript.readScript(context, item.id).contains("newsMark = 2"));
        assertFalse(asked.containsKey("/off.user.js"));
        // The last-check time is set anew, within the last hour.
        assertTrue(PrefPdf.mScriptTime > System.currentTimeMillis() - 3600000L);

        open(activity, "http://127.0.0.1:8000/news/today.html");
        MainDownSvcTest.waitFor(() -> {
            String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
            return js != null && js.contains("window.newsMark = 2;");
        });
        assertFalse(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("offMark"));
    }
}
