package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebViewClient;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookScript;
import com.mycompany.app.dialog.DialogEditScript;
import com.mycompany.app.dialog.DialogEditUrl;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * User scripts: scripts added in the script edit dialog are stored with their text, and when a
 * page finishes loading the texts of the enabled scripts whose @match or @include take its address
 * are handed to the page; a disabled script and one for other sites are not. An empty text is
 * refused in the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WebUserScriptTest {

    @After
    public void tearDown() {
        if (DbBookScript.instance != null) {
            DbBookScript.instance.close();
            DbBookScript.instance = null;
        }
    }

    /** Types the text into the script edit dialog and taps its apply button. */
    private static void save(DialogEditScript dialog, String text) {
        dialog.editText.setText(text);
        dialog.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String script(String name, String match, String body) {
        return "// ==UserScript==\n// @name " + name + "\n// @namespace http://127.0.0.1/\n"
                + "// @match " + match + "\n// @exclude *://127.0.0.1:8000/news/private*\n"
                + "// ==/UserScript==\n" + body + "\n";
    }

    /** Loads url from the address field and reports its end, as the web view does. */
    private static void open(WebViewActivity activity, String url) {
        activity.editAuto.requestFocus();
        activity.editAuto.setText(url);
        activity.editAuto.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageStarted(activity.webView, url, null);
        client.onPageFinished(activity.webView, url);
    }

    @Test
    public void enabledScriptsRunOnTheirPagesOnly() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        List<Long> ids = new ArrayList<>();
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
        assertEquals(2, activity.scriptCache.criterias.length);

        // An excluded page of the same site gets no script
        activity.webView.evaluateJavascript("0", null);
        long loaded = activity.scriptTime;
        open(activity, "http://127.0.0.1:8000/news/private.html");
        MainDownSvcTest.waitFor(() -> activity.scriptTime != loaded);
        int[] rounds = {0};
        MainDownSvcTest.waitFor(() -> ++rounds[0] >= 5);
        assertFalse(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("newsMark"));
    }
}
