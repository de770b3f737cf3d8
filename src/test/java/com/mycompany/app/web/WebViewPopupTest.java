package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mycompany.app.db.book.DbBookPop;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.setting.SettingWeb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A page's window.open: the new window gets the overlay web view, and the address it loads opens
 * in a new tab; with the popup blocker on, it is held back in the popup snackbar, whose action
 * opens it in a new tab and whose menu opens the popup dialog (allow the site).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewPopupTest {

    private static final String PAGE = "http://127.0.0.1:8000/page.html";
    private static final String POPUP = "http://127.0.0.1:8000/popup.html";
    private static final String OTHER = "http://localhost:8000/other.html";

    @After
    public void resetPrefs() {
        PrefWeb.popupMode = 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The page asks for a new window as the engine does: the chrome client gets a message whose
     * transport takes the window's web view. Returns the transport.
     */
    private static WebView.WebViewTransport openWindow(WebViewActivity activity, WebView from) {
        WebView.WebViewTransport transport = activity.webView.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        WebChromeClient chrome = shadowOf((WebView) activity.webView).getWebChromeClient();
        boolean taken = chrome.onCreateWindow(from, false, false, message);
        idle();
        return taken ? transport : null;
    }

    /** The popup window starts loading url, as its engine tells its client. */
    private static void popupLoads(WebViewActivity activity, String url) {
        WebViewClient client = shadowOf((WebView) activity.mPopupView).getWebViewClient();
        client.onPageStarted(activity.mPopupView, url, null);
        idle();
    }

    @Test
    public void popupWindowOpensInNewTab() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        int tabs = activity.tabList.size();
        // The page's window.open asks the chrome client for a window
        assertTrue(activity.webView.getSettings().supportMultipleWindows());
        assertTrue(activity.webView.getSettings().getJavaScriptCanOpenWindowsAutomatically());

        WebView.WebViewTransport transport = openWindow(activity, activity.webView);
        assertNotNull(transport);
        // The overlay web view is the new window, hidden in the frame until its address is known
        assertNotNull(activity.mPopupView);
        assertSame(activity.mPopupView, transport.getWebView());
        assertFalse(activity.mPopupOpening);

        // Its blank start is not an address; the first real one goes to a new tab
        popupLoads(activity, "about:blank");
        assertNotNull(activity.mPopupView);
        popupLoads(activity, POPUP);
        assertNull(activity.mPopupView);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return activity.tabList.size() == tabs + 1;
        });
        assertEquals(POPUP, activity.tabList.get(activity.tabIndex).url);
        assertNull(activity.newTabReferer);

        // A window asked for by a view that is not the page of the tab gets none
        assertNull(openWindow(activity, new WebView(activity)));
    }

    @Test
    public void blockedPopupWaitsInTheSnackbar() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        int tabs = activity.tabList.size();
        // The blocker asks for every popup page
        PrefWeb.popupMode = 3;

        openWindow(activity, activity.webView);
        popupLoads(activity, POPUP);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return activity.popupSnackbar != null;
        });
        assertEquals(tabs, activity.tabList.size());
        assertEquals(POPUP, activity.popupSnackbar.getSnackItem().popupUrl);

        // The snackbar's menu opens the popup dialog; its "allow" item lets the site's popups by
        activity.popupSnackbar.menuView.performClick();
        idle();
        assertNotNull(activity.popupDialog);
        activity.popupDialog.listener.onMenuItemSelected(4, POPUP, PAGE);
        idle();
        assertNull(activity.popupDialog);
        // The page's host is in the list of sites whose popups open
        assertEquals(1L, DatabaseUtils.queryNumEntries(DbBookPop.getInstance(activity).getReadableDatabase(),
                "DbBookPop_table", "_path=?", new String[]{"127.0.0.1"}));
        assertEquals(tabs, activity.tabList.size());
    }

    @Test
    public void snackbarActionOpensTheBlockedPopup() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        int tabs = activity.tabList.size();
        PrefWeb.popupMode = 3;

        openWindow(activity, activity.webView);
        popupLoads(activity, POPUP);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return activity.popupSnackbar != null;
        });
        activity.popupSnackbar.actionView.performClick();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return activity.tabList.size() == tabs + 1;
        });
        assertEquals(POPUP, activity.tabList.get(activity.tabIndex).url);
    }

    /** The popup blocker row of the web settings (from the browser's settings), and the mode picked in its menu. */
    private static void pickPopupMode(WebViewActivity activity, int mode) throws Exception {
        SettingWeb web = WebViewSettingScreensTest.openRow(WebViewSettingScreensTest.openMain(activity), 18,
                SettingWeb.class);
        ((SettingListAdapter.ViewHolder) web.listView.findViewHolderForAdapterPosition(SettingWeb.ITEM_POPUP))
                .rowView.performClick();
        idle();
        web.popupMenu.listView.measure(600, 1200);
        web.popupMenu.listView.layout(0, 0, 600, 1200);
        web.popupMenu.listView.findViewHolderForAdapterPosition(mode).itemView.performClick();
        idle();
        assertEquals(mode, PrefWeb.popupMode);
        assertEquals(mode, PrefSet.getPref(activity, 14).getInt("popupMode", -1));
    }

    @Test
    public void popupModeTwoAsksForAnotherSitesPopupAndModeZeroOpensBoth() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        int tabs = activity.tabList.size();
        pickPopupMode(activity, 2);
        // the same site's popup opens in a new tab, another site's waits in the snackbar
        openWindow(activity, activity.webView);
        popupLoads(activity, POPUP);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return activity.tabList.size() == tabs + 1;
        });
        openWindow(activity, activity.webView);
        popupLoads(activity, OTHER);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return activity.popupSnackbar != null;
        });
        assertEquals(OTHER, activity.popupSnackbar.getSnackItem().popupUrl);
        assertEquals(tabs + 1, activity.tabList.size());

        // off: another site's popup opens too
        pickPopupMode(activity, 0);
        openWindow(activity, activity.webView);
        popupLoads(activity, OTHER);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return activity.tabList.size() == tabs + 2;
        });
        assertEquals(OTHER, activity.tabList.get(activity.tabIndex).url);
    }
}
