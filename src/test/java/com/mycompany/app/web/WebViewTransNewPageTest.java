package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefAlbum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The page translator state (WebViewActivity.transMode, 3 ready) belongs to the page it was
 * loaded into: a new page starting in the tab's web view starts without it, so the translate bar
 * loads the translator again.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTransNewPageTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(application = MainApp.class)  // the translator's language list is kept on MainApp
    public void aNewPageStartsWithoutTheTranslatorOfThePageBefore() throws Exception {
        PrefAlbum.transLang = null;
        WebViewActivity activity = WebViewAddressTest.start("https://127.0.0.1:8443/trans.html");
        WebViewMenuCodesTest.tapMenuRow(activity, 11);
        MainDownSvcTest.waitFor(() -> activity.transControl != null
                && activity.transControl.getVisibility() == View.VISIBLE);
        activity.transControl.confirmView.performClick();
        idle();
        Object bridge = shadowOf(activity.webView).getJavascriptInterface("android");
        ((WebViewActivity.WebAppInterface) bridge).onJsResult("onTransList", "en\tEnglish\nfr\tFrench");
        idle();
        assertEquals(3, activity.transMode);

        // a link of the page opens the next page in the same web view
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        activity.webView.loadUrl("https://127.0.0.1:8443/next.html");
        client.onPageStarted(activity.webView, "https://127.0.0.1:8443/next.html", null);
        assertEquals(0, activity.transMode);
    }
}
