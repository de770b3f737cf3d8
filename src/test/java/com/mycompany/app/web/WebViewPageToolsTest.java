/*
 * Drives four page-tool dialogs on the browser screen, with each test building its own activity on
 * a local or unreachable page. The text size, theme and reader dialogs are created the way the
 * menu creates them, each with a dismiss listener that clears the activity's field. One test
 * reaches the text size dialog through tapMenuRow instead. The asserts check the result in three
 * places: PrefZone or PrefWeb statics, their SharedPreferences files, and the web view settings.
 * The source test serves a page from a local HttpServer to check the escaped text and the find
 * bar. idle, layout and tapRow are shared helpers.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.dialog.DialogSeekWebText;
import com.mycompany.app.dialog.DialogSetDark;
import com.mycompany.app.dialog.DialogSetRead;
import com.mycompany.app.dialog.DialogViewSrc;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The page tools of the main menu (text size, theme, reader choice, page source), opened on the browser
 * screen as the menu's dispatcher (WebViewActivity$516) opens them: a change in the dialog is
 * stored where the browser reads it and applied to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewPageToolsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the view out at a fixed 720 by 1600, so a RecyclerView binds holders for its visible
     * rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1600);
    }

    /** Taps the row of a select list that shows the text. */
    private static void tapRow(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            MainSelectAdapter.ViewHolder holder =
                    (MainSelectAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (text.equals(holder.titleText.getText().toString())) {
                holder.container.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void textSizeIsAppliedToThePageAndStoredOnClose() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/page.html");
        // Sets both the stored size and the web view's size to 100, so the steps below start from
        // a known value.
        PrefZone.mTextZoom = 100;
        activity.webView.getSettings().setTextZoom(100);
        // A one-element array lets the lambda count change callbacks while the local stays
        // effectively final.
        int[] changed = new int[1];

        // menu code 19
        activity.webTextDialog = new DialogSeekWebText(activity, activity.webView, () -> changed[0]++);
        // This listener is what clears activity.webTextDialog on dismiss. It is checked once the
        // dialog closes.
        activity.webTextDialog.setOnDismissListener(new WebViewActivity$559(activity));
        DialogSeekWebText dialog = activity.webTextDialog;
        MainDownSvcTest.waitFor(() -> dialog.mPlusButton != null && dialog.isShowing());
        assertEquals("100%", dialog.mValueText.getText().toString());

        // Each plus step adds 1 percent, so three clicks take 100 to 103.
        for (int i = 0; i < 3; i++) {
            dialog.mPlusButton.performClick();
        }
        // the page shows the new size while the dialog is open; it is stored on close
        assertEquals(103, activity.webView.getSettings().getTextZoom());
        assertEquals("103%", dialog.mValueText.getText().toString());
        // While the dialog is open only the web view changes, and the stored size is still 100.
        assertEquals(100, PrefZone.mTextZoom);

        dialog.dismiss();
        idle();
        assertEquals(103, PrefZone.mTextZoom);
        // On dismiss the new size is written both to the static and to the PrefZone preferences
        // file under mTextZoom.
        assertEquals(103, activity.getSharedPreferences("PrefZone", Context.MODE_PRIVATE)
                .getInt("mTextZoom", 0));
        assertEquals(1, changed[0]);
        assertNull(activity.webTextDialog);

        // a size moved and moved back is neither stored again nor reported
        DialogSeekWebText again = new DialogSeekWebText(activity, activity.webView, () -> changed[0]++);
        MainDownSvcTest.waitFor(() -> again.mPlusButton != null && again.isShowing());
        again.mPlusButton.performClick();
        again.mMinusButton.performClick();
        again.dismiss();
        idle();
        assertEquals(1, changed[0]);
        assertEquals(103, activity.webView.getSettings().getTextZoom());
    }

    @Test
    public void textSizeSetBeforeARestartAppliesToTheNextPage() throws Exception {
        PrefZone.mTextZoom = 100;
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/page.html");
        WebViewMenuCodesTest.tapMenuRow(activity, 19);
        MainDownSvcTest.waitFor(() -> activity.webTextDialog != null && activity.webTextDialog.mPlusButton != null
                && activity.webTextDialog.isShowing());
        // Two plus clicks from 100 give 102.
        activity.webTextDialog.mPlusButton.performClick();
        activity.webTextDialog.mPlusButton.performClick();
        activity.webTextDialog.dismiss();
        idle();
        activity.finish();

        // the next start reads the stored size, and its page has it
        PrefZone.mTextZoom = 100;
        PrefZone.load(activity);
        WebViewActivity next = WebViewAddressTest.start("http://127.0.0.1:8/next.html");
        assertEquals(102, next.webView.getSettings().getTextZoom());
        // Puts the static back to 100 for later tests.
        PrefZone.mTextZoom = 100;
    }

    @Test
    public void thePickedThemeIsStoredAndReadForPagesAndUi() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/page.html");
        PrefWeb.themeSys = true;
        PrefWeb.themeUi = 0;
        PrefWeb.themeWeb = 0;
        // Collects each boolean the dialog reports. A change is reported as true and a repeat of
        // the current theme as false.
        List<Boolean> reports = new ArrayList<>();

        // menu code 66
        activity.darkDialog = new DialogSetDark(activity, reports::add);
        activity.darkDialog.setOnDismissListener(new WebViewActivity$563(activity));
        DialogSetDark dialog = activity.darkDialog;
        MainDownSvcTest.waitFor(() -> dialog.recyclerView != null && dialog.isShowing());
        tapRow(dialog.recyclerView, activity.getString(R.string.dark_mode));

        // Picking dark mode turns off following the system and sets both the interface and web
        // themes to 1.
        assertFalse(PrefWeb.themeSys);
        assertEquals(1, PrefWeb.themeUi);
        assertEquals(1, PrefWeb.themeWeb);
        assertTrue(MainUtil.checkDarkMode(activity.getResources(), false));
        assertTrue(MainUtil.checkDarkMode(activity.getResources(), true));
        // The web theme is also written to the PrefWeb preferences file under mThemeWeb.
        assertEquals(1, activity.getSharedPreferences("PrefWeb", Context.MODE_PRIVATE)
                .getInt("mThemeWeb", 0));
        assertEquals(List.of(true), reports);
        assertFalse(dialog.isShowing());
        // The dialog closes after the pick, and the dismiss listener clears the activity's field.
        assertNull(activity.darkDialog);

        // picking the theme in use changes nothing and says so
        DialogSetDark again = new DialogSetDark(activity, reports::add);
        MainDownSvcTest.waitFor(() -> again.recyclerView != null && again.isShowing());
        tapRow(again.recyclerView, activity.getString(R.string.dark_mode));
        // The second pick of the same theme adds false to the reports and leaves themeWeb at 1.
        assertEquals(List.of(true, false), reports);
        assertEquals(1, PrefWeb.themeWeb);
    }

    @Test
    public void theReadChoiceGoesToTheListenerWithThePage() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8/page.html");
        List<String> picks = new ArrayList<>();

        // menu code 31 while no read mode is set
        String url = activity.webView.getUrl();
        // The listener joins the page URL and the choice, so a reader pick on this page is
        // recorded as the URL followed by " true".
        activity.readDialog = new DialogSetRead(activity, url, (pageUrl, useRead) -> picks.add(pageUrl + " " + useRead));
        activity.readDialog.setOnDismissListener(new WebViewActivity$577(activity));
        DialogSetRead dialog = activity.readDialog;
        MainDownSvcTest.waitFor(() -> dialog.recyclerView != null && dialog.isShowing());
        tapRow(dialog.recyclerView, activity.getString(R.string.reader_mode));

        assertEquals(List.of(url + " true"), picks);
        assertFalse(dialog.isShowing());
        assertNull(activity.readDialog);
    }

    @Test
    public void thePageSourceIsShownAsTextAndTheFindBarOpensOnIt() throws Exception {
        String page = "<html><head><title>Tools</title></head><body><p>a &amp; b</p></body></html>";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page.html", exchange -> {
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html";
            WebViewActivity activity = WebViewAddressTest.start(url);

            // menu code 32
            activity.viewSrcDialog = new DialogViewSrc(activity, activity.webView, url, "Tools");
            DialogViewSrc dialog = activity.viewSrcDialog;
            // The dialog fetches the source itself, and it equals the served page byte for byte.
            MainDownSvcTest.waitFor(() -> dialog.pageSource != null);
            assertEquals(page, dialog.pageSource);
            assertTrue(dialog.isShowing());
            // the source is shown as text, not as the page
            ShadowWebView.LoadDataWithBaseURL shown = shadowOf(dialog.webView).getLastLoadDataWithBaseURL();
            assertTrue(shown.data.contains("&lt;title&gt;Tools&lt;/title&gt;"));
            // The page's "&amp;" is escaped again for display as "&amp;amp;".
            assertTrue(shown.data.contains("a &amp;amp; b"));
            assertEquals("Tools", dialog.titleText.getText().toString());

            // the find button opens the find bar with nothing found yet
            dialog.findButton.performClick();
            idle();
            assertEquals(View.VISIBLE, dialog.findView.getVisibility());
            // With no query the count reads "0 / 0" and the up button is disabled.
            assertEquals("0 / 0", dialog.findCount.getText().toString());
            assertFalse(dialog.findUp.isEnabled());
            dialog.findEdit.setText("title");
            assertEquals(View.VISIBLE, dialog.findClear.getVisibility());
            // the clear button empties the search, and back closes the bar before the dialog
            dialog.findClear.performClick();
            assertEquals("", dialog.findEdit.getText().toString());
            // Clearing empties the field and hides the clear button as INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, dialog.findClear.getVisibility());
            // The first back press closes only the find bar, and the dialog stays shown.
            dialog.onBackPressed();
            assertEquals(View.GONE, dialog.findView.getVisibility());
            assertTrue(dialog.isShowing());

            dialog.dismiss();
            idle();
            assertFalse(dialog.isShowing());
        } finally {
            // The server is stopped in finally even when an assert fails.
            server.stop(0);
        }
    }
}
