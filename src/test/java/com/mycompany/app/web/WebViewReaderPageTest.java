/*
 * Opens the reader from the browser's menu and answers the two scripts it evaluates on the page,
 * first the language and then the inner HTML. It waits until the reader has built its read page,
 * then drives that page's web view client by hand. The font preferences are static fields that the
 * reader reads when the read page finishes loading, so a test sets them before opening the reader.
 * Each reader is closed with back before the next one opens, so that activity.mDialogViewRead is
 * cleared and the wait in openReader picks up the new dialog.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.mycompany.app.dialog.DialogViewRead;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefRead;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;

/**
 * The reader of the main menu (code 69) once its read page is there: the loaded page takes the
 * reader font (WebViewActivity.onReadPageFinished), a link in it opens in a new tab and the page
 * the reader paused goes on (WebViewActivity$579 onOpenUrl, $579$1), and closing it after the
 * screen turned gives the screen its sizes again ($579$2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewReaderPageTest {

    @After
    public void resetFont() {
        // PrefRead fields are static and live for the whole test run, so the values set by the
        // font test would otherwise reach later tests.
        PrefRead.mUserFont = false;
        PrefRead.mFontPath = null;
        PrefRead.mFontBold = false;
    }

    private static void idle() {
        // Runs every task queued on the Robolectric main looper, so work posted by callbacks has
        // finished before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(WebViewActivity activity, String script, String json) throws Exception {
        ShadowWebView shadow = shadowOf(activity.webView);
        // Waits until the expected script is the last one evaluated on the page's view. Answering
        // earlier would deliver the value to the callback of the previous script.
        MainDownSvcTest.waitFor(() -> script.equals(shadow.getLastEvaluatedJavascript()));
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(json);
        idle();
    }

    /**
     * Returns once readData is set, which is after the language and HTML answers have been turned
     * into the read page.
     */
    private static DialogViewRead openReader(WebViewActivity activity) throws Exception {
        PrefRead.mGuideRead = false;
        WebViewMenuCodesTest.tapMenuRow(activity, 69);
        MainDownSvcTest.waitFor(() -> activity.mDialogViewRead != null);
        DialogViewRead reader = activity.mDialogViewRead;
        answer(activity, "document.documentElement.lang", "\"en\"");
        // The HTML has one relative link, to other.html, which the link test follows.
        answer(activity, "document.documentElement.innerHTML",
                "\"<body><p>One <a href='other.html'>link</a></p><p>Two</p></body>\"");
        MainDownSvcTest.waitFor(() -> reader.readData != null);
        return reader;
    }

    /** The read page finished loading, as its web view reports it; the script it got then. */
    private static String finishReadPage(DialogViewRead reader) {
        ShadowWebView shadow = shadowOf(reader.webView);
        // The script from before the call is kept, so a null or unchanged script afterwards counts
        // as nothing evaluated and gives "". Escaped slashes "\/" are turned back into "/" so the
        // CSS can be compared as plain text.
        String before = shadow.getLastEvaluatedJavascript();
        shadow.getWebViewClient().onPageFinished(reader.webView, "http://127.0.0.1:8000/article.html");
        String script = shadow.getLastEvaluatedJavascript();
        return script == null || script.equals(before) ? "" : script.replace("\\/", "/");
    }

    private static WebResourceRequest request(String url) {
        // Looks like a user's tap on a link: main frame, not a redirect, with a gesture, GET, no
        // headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void theReadPageTakesTheReaderFont() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/article.html");

        PrefRead.mUserFont = true;
        PrefRead.mFontPath = "app://serif";
        PrefRead.mFontBold = true;
        DialogViewRead reader = openReader(activity);
        String script = finishReadPage(reader);
        assertTrue(script, script.contains("body{font-family:serif;font-weight:bold;}"));
        // Closing clears mDialogViewRead, so the next openReader waits for a new dialog rather
        // than finding this one.
        reader.onBackPressed();
        idle();

        // a font file, not bold
        PrefRead.mFontPath = "/sdcard/Fonts/my font's.ttf";
        PrefRead.mFontBold = false;
        reader = openReader(activity);
        script = finishReadPage(reader);
        assertTrue(script, script.contains("@font-face{font-family:'userfont';src:url('file:///sdcard/Fonts/my font%27s.ttf');}"));
        assertTrue(script, script.contains("body{font-family:'userfont';}"));
        reader.onBackPressed();
        idle();

        // the custom font off: the page keeps its own
        PrefRead.mUserFont = false;
        reader = openReader(activity);
        // With the custom font off, finishing the page evaluates no new script, so finishReadPage
        // returns "".
        assertEquals("", finishReadPage(reader));
    }

    @Test
    public void aLinkInTheReadPageOpensInANewTab() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/article.html");
        int tabs = activity.tabList.size();
        DialogViewRead reader = openReader(activity);

        ShadowWebView page = shadowOf(activity.webView);
        // Opening the reader paused the browser's own page view.
        assertTrue(page.wasOnPauseCalled());
        // The shadow's resume flag is cleared so that the later wasOnResumeCalled check can only
        // pass through a resume after the link.
        ReflectionHelpers.setField(page, "onResumeCalled", false);
        WebViewClient client = shadowOf(reader.webView).getWebViewClient();
        // True means the reader takes the link itself instead of loading it in its own view.
        assertTrue(client.shouldOverrideUrlLoading(reader.webView, request("http://127.0.0.1:8000/other.html")));
        assertNull(activity.mDialogViewRead);
        // The reader is gone and detached at once, before the looper runs.
        assertNull(reader.getParent());
        idle();
        // The new tab is added later, so the tab count is waited on.
        MainDownSvcTest.waitFor(() -> activity.tabList.size() == tabs + 1);
        assertEquals("http://127.0.0.1:8000/other.html", activity.tabList.get(activity.tabIndex).url);
        // the page the reader paused goes on
        assertTrue(page.wasOnResumeCalled());
        // the screen did not turn while reading
        assertFalse(activity.mReadChanged);

        // a reader opens again after it
        DialogViewRead again = openReader(activity);
        // The new reader is a different dialog instance.
        assertNotEquals(reader, again);
    }

    @Test
    public void closingTheReaderAfterTheScreenTurnedTakesTheSizesAgain() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/article.html");
        DialogViewRead reader = openReader(activity);
        // Display width while still in portrait.
        int dispWidth = activity.mReadDispWidth;

        RuntimeEnvironment.setQualifiers("+land");
        // The "+land" qualifier turns the screen. The layout request and idle let the open reader
        // see the new size, which is why isChanged is true.
        activity.getWindow().getDecorView().requestLayout();
        idle();
        assertTrue(reader.isChanged());
        reader.onBackPressed();
        idle();

        assertNull(activity.mDialogViewRead);
        // On close, the activity takes its sizes again from the turned screen rather than keeping
        // the portrait ones.
        assertEquals(activity.mainView.getWidth(), activity.mReadWidth);
        assertNotEquals(dispWidth, activity.mReadDispWidth);
        assertEquals(activity.webBody.getWidth(), activity.viewWidth);
        assertEquals(activity.webBody.getHeight(), activity.viewHeight);
    }
}
