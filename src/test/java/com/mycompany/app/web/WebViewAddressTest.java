package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The address bar: what is typed and submitted with the keyboard's go key loads in the web view,
 * an address as it is and words as a search; the back, forward and home buttons of the bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewAddressTest {

    /** Starts the browser on url as a view intent and waits for the tab to load it (other tests start it so too). */
    static WebViewActivity start(String url) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The tabs load on a background thread
        long end = System.currentTimeMillis() + 20000L;
        while (System.currentTimeMillis() < end && (activity.webView == null || activity.webView.getUrl() == null)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20L);
        }
        return activity;
    }

    /**
     * Types text into the address field and presses the keyboard's go key, or with enterKey the
     * enter key of a hardware keyboard, as a user does.
     */
    private static String submit(WebViewActivity activity, String text, boolean enterKey) {
        activity.editAuto.requestFocus();
        activity.editAuto.setText(text);
        if (enterKey) {
            activity.editAuto.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            activity.editAuto.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            activity.editAuto.onEditorAction(EditorInfo.IME_ACTION_GO);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    /** Taps the bottom bar button of a page menu code. */
    private static void tapBar(WebViewActivity activity, int type) {
        int[] types = activity.bottomView.iconTypes;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == type) {
                activity.bottomView.iconViews[i].performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no bar button " + type);
    }

    @Test
    public void typedAddressAndWordsLoad() throws Exception {
        WebViewActivity activity = start("http://127.0.0.1:8000/start.html");

        // An address loads as it is, one without a scheme as a web address
        assertEquals("https://example.org/a", submit(activity, "example.org/a", true));

        // Words are a search with the search engine: the words are the query of its address
        String search = submit(activity, "red apples", true);
        Uri uri = Uri.parse(search);
        assertEquals("https", uri.getScheme());
        assertTrue(uri.getQuery().contains("red+apples") || uri.getQuery().contains("red%20apples"));
        assertEquals(search, activity.webView.getUrl());
    }

    @Test
    public void barButtonsGoBackForwardAndHome() throws Exception {
        // Stored and loaded: the app may load its preferences in the background as it starts
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 14).edit()
                .putString("mHomePage3", "http://127.0.0.1:8000/home.html").commit();
        PrefWeb.mHomePage3 = "http://127.0.0.1:8000/home.html";
        WebViewActivity activity = start("http://127.0.0.1:8000/one.html");
        shadowOf(activity.webView).pushEntryToHistory("http://127.0.0.1:8000/one.html");
        shadowOf(activity.webView).pushEntryToHistory("http://127.0.0.1:8000/two.html");

        tapBar(activity, 26);
        assertEquals("http://127.0.0.1:8000/one.html", activity.webView.getUrl());
        tapBar(activity, 27);
        assertEquals("http://127.0.0.1:8000/two.html", activity.webView.getUrl());
        tapBar(activity, 28);
        assertEquals("http://127.0.0.1:8000/home.html", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
