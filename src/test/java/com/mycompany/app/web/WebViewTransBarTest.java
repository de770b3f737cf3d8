package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The page translation bar of menu code 11 (translate): WebViewActivity$411 places it under the
 * address bar; its translate button loads the page translator (WebViewActivity.startTranslate),
 * which answers through the bridge with its languages; the language button opens the bar's menu
 * ($412), whose language item opens DialogTransLang ($415); a pick translates the page ($391,
 * $398). On a plain-http page the buttons warn instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewTransBarTest {

    @Before
    public void setUp() {
        PrefAlbum.transLang = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1600);
    }

    private static WebTransControl openBar(WebViewActivity activity) throws Exception {
        WebViewMenuCodesTest.tapMenuRow(activity, 11);
        MainDownSvcTest.waitFor(() -> activity.transControl != null
                && activity.transControl.getVisibility() == View.VISIBLE);
        WebTransControl bar = activity.transControl;
        assertTrue(bar.getParent() == activity.transFrame);
        assertTrue(activity.transFrame.getParent() == activity.mainView);
        return bar;
    }

    /**
     * The language button opens the bar's menu, its language item the language dialog (of count
     * languages), and the language at position is picked: the page is translated into code.
     */
    private static void pick(WebViewActivity activity, WebTransControl bar, int count, int position, String code)
            throws Exception {
        bar.langView.performClick();
        idle();
        assertNotNull(activity.transPopup);
        RecyclerView menu = activity.transPopup.listView;
        layout(menu);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertNull(activity.transPopup);
        assertNull(activity.transControl);
        assertNotNull(activity.transLangDialog);
        MainDownSvcTest.waitFor(() -> activity.transLangDialog.selectAdapter != null
                && activity.transLangDialog.isShowing());
        RecyclerView list = activity.transLangDialog.recyclerView;
        assertEquals(count, list.getAdapter().getItemCount());
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowWebView page = shadowOf(activity.webView);
        MainDownSvcTest.waitFor(() -> page.getLastEvaluatedJavascript().contains("'" + code + "'"));
    }

    @Test
    @Config(application = MainApp.class)  // the translator's language list is kept on MainApp
    public void theBarTranslatesTheSecurePageIntoThePickedLanguage() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("https://127.0.0.1:8443/trans.html");
        WebTransControl bar = openBar(activity);

        // translate: the translator is loaded into the page, which lists its languages
        bar.confirmView.performClick();
        idle();
        assertEquals(1, activity.transMode);
        ShadowWebView page = shadowOf(activity.webView);
        assertTrue(page.getLastEvaluatedJavascript().contains("onTransList"));
        Object bridge = page.getJavascriptInterface("android");
        ((WebViewActivity.WebAppInterface) bridge).onJsResult("onTransList", "en\tEnglish\nfr\tFrench");
        idle();
        assertEquals(3, activity.transMode);
        // still no language chosen: the bar asks for one
        bar.confirmView.performClick();
        idle();
        assertEquals(activity.getString(R.string.select_lang), ShadowToast.getTextOfLatestToast());

        pick(activity, bar, 2, 1, "fr");
        assertNull(activity.transLangDialog);
        assertEquals("fr", PrefAlbum.transLang);
        assertTrue(page.getLastEvaluatedJavascript().contains("sbTransApply"));
    }

    @Test
    @Config(application = MainApp.class)
    public void thePickedLanguageShowsInTheBarAndOriginalPageRestoresThePage() throws Exception {
        String[][] pages = {{"https://127.0.0.1:8443/news.html", "en\tEnglish\nja\tJapanese", "1", "ja"},
                {"https://127.0.0.1:8443/blog.html", "de\tGerman\nes\tSpanish\nko\tKorean", "2", "ko"}};
        for (String[] p : pages) {
            WebViewActivity activity = WebViewAddressTest.start(p[0]);
            WebTransControl bar = openBar(activity);
            bar.confirmView.performClick();
            idle();
            ShadowWebView page = shadowOf(activity.webView);
            WebViewActivity.WebAppInterface bridge = (WebViewActivity.WebAppInterface) page.getJavascriptInterface("android");
            bridge.onJsResult("onTransList", p[1]);
            idle();
            pick(activity, bar, p[1].split("\n").length, Integer.parseInt(p[2]), p[3]);

            // the translator's observer tells that the page is now in the picked language
            bridge.onObserDet(p[3], 2);
            idle();
            bar = openBar(activity);
            assertEquals(p[3], bar.langView.getText().toString());
            assertTrue(bar.restoreView.isEnabled());
            bar.restoreView.performClick();
            idle();
            assertTrue(page.getLastEvaluatedJavascript().contains("sbTransCmd('restore')"));
            assertNull(activity.transControl);

            // the original page again: the bar asks for a language
            bridge.onObserDet("en", 0);
            idle();
            bar = openBar(activity);
            assertEquals(activity.getString(R.string.select_lang), bar.langView.getText().toString());
            assertFalse(bar.restoreView.isEnabled());
        }
    }

    @Test
    public void aPlainHttpPageWarnsAndATapOutsideClosesTheBar() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/trans.html");
        WebTransControl bar = openBar(activity);

        bar.confirmView.performClick();
        idle();
        assertEquals(activity.getString(R.string.http_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.transMode);
        assertFalse(shadowOf(activity.webView).getLastEvaluatedJavascript() != null
                && shadowOf(activity.webView).getLastEvaluatedJavascript().contains("onTransList"));

        // a tap on the frame outside the bar closes it
        activity.transFrame.performClick();
        idle();
        assertNull(activity.transControl);
        assertNull(activity.transFrame);
    }
}
