package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.dialog.DialogViewTrans;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Translating a text chosen in a page: the page's selection menu gets a translate item
 * (WebViewActivity.onActionModeStarted, $637), the page answers with its language and the chosen
 * text (the bridge's onJsResult), and DialogViewTrans lays the text out, starts the page
 * translator in it with that language and shows the translation bar, whose language button opens
 * DialogTransLang once the translator has listed its languages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTranslateTest {
    private HttpServer server;
    private String pageUrl;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page.html", exchange -> {
            byte[] body = "<html lang='en'><body><p>Hello world</p></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        pageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html";
        PrefAlbum.transLang = null;
        PrefAlbum.sourceLang = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The floating selection menu a page's text selection opens. */
    private static class SelectionMode extends ActionMode {
        final RoboMenu menu;
        boolean finished;

        SelectionMode(android.content.Context context) {
            menu = new RoboMenu(context);
        }

        @Override public int getType() { return TYPE_FLOATING; }
        @Override public void setTitle(CharSequence title) { }
        @Override public void setTitle(int resId) { }
        @Override public void setSubtitle(CharSequence subtitle) { }
        @Override public void setSubtitle(int resId) { }
        @Override public void setCustomView(View view) { }
        @Override public void invalidate() { }
        @Override public void finish() { finished = true; }
        @Override public Menu getMenu() { return menu; }
        @Override public CharSequence getTitle() { return null; }
        @Override public CharSequence getSubtitle() { return null; }
        @Override public View getCustomView() { return null; }
        @Override public MenuInflater getMenuInflater() { return null; }
    }

    /**
     * Selects text in the page and taps the menu's translate item; the page answers the two
     * scripts with its language and the chosen text.
     */
    private static SelectionMode translateSelection(WebViewActivity activity, String langJson, String text) {
        SelectionMode mode = new SelectionMode(activity);
        activity.onActionModeStarted(mode);
        idle();
        MenuItem item = null;
        for (int i = 0; i < mode.menu.size(); i++) {
            if (activity.getString(R.string.translate).contentEquals(mode.menu.getItem(i).getTitle())) {
                item = mode.menu.getItem(i);
            }
        }
        assertNotNull(item);
        ((org.robolectric.fakes.RoboMenuItem) item).click();
        ShadowWebView page = shadowOf(activity.webView);
        assertEquals("document.documentElement.lang", page.getLastEvaluatedJavascript());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(langJson);
        idle();
        assertTrue(page.getLastEvaluatedJavascript().contains("window.getSelection().toString()"));
        Object bridge = page.getJavascriptInterface("android");
        ((WebViewActivity.WebAppInterface) bridge).onJsResult("onActionTrans", text);
        idle();
        return mode;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1600);
    }

    @Test
    @Config(application = MainApp.class)  // the translator's language list is kept on MainApp
    public void aChosenTextIsTranslatedInTheSheet() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(pageUrl);

        SelectionMode mode = translateSelection(activity, "\"en\"", "Hello <world>\n\n Second line ");
        assertTrue(mode.finished);
        DialogViewTrans dialog = activity.transDialog;
        assertNotNull(dialog);
        MainDownSvcTest.waitFor(() -> dialog.transControl != null && dialog.webView.getVisibility() == View.VISIBLE);
        assertTrue(dialog.isShowing());

        // the text is a page of its own, one paragraph a line, its markup shown as text
        ShadowWebView sheet = shadowOf((WebView) dialog.webView);
        String html = sheet.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<p id='0'>Hello &lt;world&gt;</p><p id='1'>Second line</p>"));
        // the translator starts in it with the page's language; until it lists its languages the
        // bar asks to wait
        idle();
        assertTrue(sheet.getLastEvaluatedJavascript().contains("sb_trans_el")
                || sheet.getLastEvaluatedJavascript().contains("sbTransTarget"));
        assertEquals(1, dialog.transState);

        Object bridge = sheet.getJavascriptInterface("android");
        ((DialogViewTrans.WebAppInterface) bridge).onJsResult("onTransList", "en\tEnglish\nfr\tFrench");
        idle();
        assertEquals(3, dialog.transState);

        // the bar's language button opens the list; French is picked and the text translated into it
        dialog.transControl.langView.performClick();
        idle();
        assertNotNull(dialog.langDialog);
        MainDownSvcTest.waitFor(() -> dialog.langDialog.selectAdapter != null && dialog.langDialog.isShowing());
        RecyclerView list = dialog.langDialog.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertNull(dialog.langDialog);
        assertEquals("fr", PrefAlbum.transLang);
        assertTrue(sheet.getLastEvaluatedJavascript().contains("'fr'"));

        // the page says the text is translated into French: the bar shows it
        ((DialogViewTrans.WebAppInterface) bridge).onObserDet("fr", 2);
        idle();
        assertEquals("fr", dialog.transControl.langView.getText().toString());

        dialog.dismiss();
        idle();
        assertNull(activity.transDialog);
    }

    @Test
    public void aSecondTextReplacesTheFirstAndAnEmptyChoiceOpensNothing() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(pageUrl);

        translateSelection(activity, "\"de\"", "Erster Text");
        DialogViewTrans first = activity.transDialog;
        assertNotNull(first);
        MainDownSvcTest.waitFor(() -> first.webView != null && first.webView.getVisibility() == View.VISIBLE);
        assertEquals("de", first.pageLang);

        // a page that states no language, and another text: the first sheet gives way
        translateSelection(activity, "\"\"", "Zweiter Text");
        DialogViewTrans second = activity.transDialog;
        assertNotNull(second);
        assertTrue(second != first);
        MainDownSvcTest.waitFor(() -> second.webView != null && second.webView.getVisibility() == View.VISIBLE);
        String html = shadowOf((WebView) second.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<p id='0'>Zweiter Text</p>"));
        second.dismiss();
        idle();
        assertNull(activity.transDialog);

        // nothing chosen: a notice instead of a sheet
        translateSelection(activity, "\"en\"", "");
        assertNull(activity.transDialog);
        assertEquals(activity.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
    }
}
