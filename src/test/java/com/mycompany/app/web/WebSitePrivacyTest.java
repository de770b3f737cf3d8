package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.mycompany.app.data.book.DataBookAds;
import com.mycompany.app.data.book.DataBookJava;
import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.dialog.DialogSetAdblock;
import com.mycompany.app.dialog.DialogSetCookie;
import com.mycompany.app.dialog.DialogSetJava;
import com.mycompany.app.dialog.DialogSetPrivacy;
import com.mycompany.app.dialog.DialogSetVpn;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.vpn.VpnSvc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * The site settings of the main menu, opened as the menu dispatcher (WebViewActivity$516) opens
 * them: JavaScript of the site (code 49), the ad blocker (code 62) and the VPN (code 41). A switch
 * is stored at once and the page follows it. Clear data (code 40) and cookies (code 48) run from
 * their menu rows.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSitePrivacyTest {

    @After
    public void resetPrefs() {
        PrefWeb.blockAds = true;
        PrefWeb.mDataDelete2 = 0;
        PrefWeb.mCookieType = 0;
        PrefWeb.mThirdType = 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the shown dialog list with this id, laid out. */
    private static SettingListAdapter.ViewHolder row(androidx.recyclerview.widget.RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1600);
        return (SettingListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(id);
    }

    /** Taps the switch of the row and returns what the switch shows then. */
    static boolean tap(androidx.recyclerview.widget.RecyclerView list, int id) {
        SettingListAdapter.ViewHolder holder = row(list, id);
        holder.switchView.performClick();
        idle();
        return holder.switchView.checked;
    }

    /** A GET request of the page for url, as the web view hands it to its client. */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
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
    public void javaScriptOffForTheSiteTurnsItOffInThePageAndItsNextLoads() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/js.html");
        WebNestView view = activity.webView;
        assertTrue(view.getSettings().getJavaScriptEnabled());

        activity.javaDialog = new DialogSetJava(activity, activity.getCurrentUrl(false), new WebViewActivity$573(activity));
        activity.javaDialog.setOnDismissListener(new WebViewActivity$574(activity));
        DialogSetJava dialog = activity.javaDialog;
        MainDownSvcTest.waitFor(() -> dialog.adapter != null && dialog.isShowing());
        assertEquals("127.0.0.1", row(dialog.recyclerView, DialogSetJava.ITEM_SITE).valueView.getText().toString());
        assertTrue(row(dialog.recyclerView, DialogSetJava.ITEM_JAVA).switchView.checked);

        // Off: the page's view runs no script and the page loads again
        assertFalse(tap(dialog.recyclerView, DialogSetJava.ITEM_JAVA));
        assertFalse(view.getSettings().getJavaScriptEnabled());
        assertEquals(1, shadowOf(view).getReloadInvocations());
        // kept for the site: its next page loads without script, another site's with it
        view.loadPageUrl("http://127.0.0.1:8000/next.html", null);
        assertFalse(view.getSettings().getJavaScriptEnabled());
        view.loadPageUrl("http://localhost:8000/other.html", null);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        view.loadPageUrl("http://127.0.0.1:8000/js.html", null);
        assertFalse(view.getSettings().getJavaScriptEnabled());

        // Closing clears the activity's dialog; opened again it shows the stored choice
        dialog.dismiss();
        idle();
        assertNull(activity.javaDialog);
        DialogSetJava again = new DialogSetJava(activity, activity.getCurrentUrl(false), new WebViewActivity$573(activity));
        MainDownSvcTest.waitFor(() -> again.adapter != null && again.isShowing());
        assertFalse(row(again.recyclerView, DialogSetJava.ITEM_JAVA).switchView.checked);
        // On again: the site leaves the list
        assertTrue(tap(again.recyclerView, DialogSetJava.ITEM_JAVA));
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertFalse(DataBookJava.getInstance(activity).hasUrl("http://127.0.0.1:8000/js.html"));
        assertFalse(DialogSetAdblock.isListed(activity, DialogSetAdblock.TYPE_JAVA, "127.0.0.1"));
        again.dismiss();

        // A page without a site (a blank page) has nothing to store: the switch goes back
        DialogSetJava blank = new DialogSetJava(activity, "about:blank", new WebViewActivity$573(activity));
        MainDownSvcTest.waitFor(() -> blank.adapter != null && blank.isShowing());
        assertTrue(tap(blank.recyclerView, DialogSetJava.ITEM_JAVA));
        assertEquals(activity.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        blank.dismiss();
    }

    @Test
    public void adBlockStopsAFilterMatchUnlessTheSiteAllowsAdsOrBlockingIsOff() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/ads.html");
        Context context = activity.appContext;
        WebNestView view = activity.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();
        String ad = "http://127.0.0.1:8000/ads/banner.js";
        String script = "http://127.0.0.1:8000/app.js";

        // A filter list with a rule for the banner path is turned on and read
        File list = new File(context.getCacheDir(), "privacy-filter.txt");
        try (FileOutputStream out = new FileOutputStream(list)) {
            out.write("! test list\n/ads/banner\n".getBytes(StandardCharsets.UTF_8));
        }
        assertNotNull(DbBookFilter.insertItem(context, list.getPath(), "test list"));
        activity.webClean.startClean(context, true, false);
        assertTrue(PrefWeb.blockAds);

        WebResourceResponse blocked = client.shouldInterceptRequest(view, request(ad));
        assertNotNull(blocked);
        assertEquals(-1, blocked.getData().read());
        assertNull(client.shouldInterceptRequest(view, request(script)));

        activity.adblockDialog = new DialogSetAdblock(activity, activity.getCurrentUrl(false), new WebViewActivity$569(activity));
        activity.adblockDialog.setOnDismissListener(new WebViewActivity$570(activity));
        DialogSetAdblock dialog = activity.adblockDialog;
        MainDownSvcTest.waitFor(() -> dialog.adapter != null && dialog.isShowing());
        assertTrue(row(dialog.recyclerView, DialogSetAdblock.ITEM_BLOCK).switchView.checked);
        assertFalse(row(dialog.recyclerView, DialogSetAdblock.ITEM_ADS).switchView.checked);

        // Ads allowed on this site: its requests load, and the page loads again
        assertTrue(tap(dialog.recyclerView, DialogSetAdblock.ITEM_ADS));
        assertTrue(DataBookAds.getInstance(context).hasUrl(activity.getCurrentUrl(false)));
        assertNull(client.shouldInterceptRequest(view, request(ad)));
        assertEquals(1, shadowOf(view).getReloadInvocations());
        // and not allowed again: blocked again
        assertFalse(tap(dialog.recyclerView, DialogSetAdblock.ITEM_ADS));
        assertFalse(DialogSetAdblock.isListed(context, DialogSetAdblock.TYPE_ADS, "127.0.0.1"));
        assertNotNull(client.shouldInterceptRequest(view, request(ad)));

        // Ad block off: stored, and nothing is blocked
        assertFalse(tap(dialog.recyclerView, DialogSetAdblock.ITEM_BLOCK));
        assertFalse(PrefWeb.blockAds);
        assertFalse(PrefSet.getPref(context, 14).getBoolean("blockAds", true));
        assertNull(client.shouldInterceptRequest(view, request(ad)));

        // Popups allowed on the site are kept in its list
        assertTrue(tap(dialog.recyclerView, DialogSetAdblock.ITEM_POP));
        assertTrue(DialogSetAdblock.isListed(context, DialogSetAdblock.TYPE_POP, "127.0.0.1"));

        dialog.dismiss();
        idle();
        assertNull(activity.adblockDialog);
    }

    @Test
    public void vpnSwitchStartsAndStopsTheServiceAndAsksForConsentFirst() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/vpn.html");
        MainApp app = MainApp.getApp(activity);
        shadowOf(app).clearStartedServices();

        activity.vpnDialog = new DialogSetVpn(activity, null);
        activity.vpnDialog.setOnDismissListener(new WebViewActivity$587(activity));
        DialogSetVpn dialog = activity.vpnDialog;
        MainDownSvcTest.waitFor(() -> dialog.adapter != null && dialog.isShowing());
        assertFalse(row(dialog.recyclerView, DialogSetVpn.ITEM_VPN).switchView.checked);

        // Without the user's consent the system asks for it and nothing starts
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE_TEST"));
        assertFalse(tap(dialog.recyclerView, DialogSetVpn.ITEM_VPN));
        assertEquals("android.net.vpn.PREPARE_TEST", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).peekNextStartedService());

        // With it, on starts the VPN service
        ShadowVpnService.setPrepareResult(null);
        assertTrue(tap(dialog.recyclerView, DialogSetVpn.ITEM_VPN));
        MainDownSvcTest.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VpnSvc.class.getName(), started.getComponent().getClassName());

        // The service is up once its interface is set: the switch shows it
        VpnSvc svc = Robolectric.buildService(VpnSvc.class, started).create().get();
        app.setVpnSvc(svc);
        idle();
        assertTrue(row(dialog.recyclerView, DialogSetVpn.ITEM_VPN).switchView.checked);

        // Off stops it
        assertFalse(tap(dialog.recyclerView, DialogSetVpn.ITEM_VPN));
        MainDownSvcTest.waitFor(() -> app.vpnSvc == null);
        assertTrue(shadowOf(svc).isStoppedBySelf());
        assertFalse(row(dialog.recyclerView, DialogSetVpn.ITEM_VPN).switchView.checked);

        // Closed, the dialog no longer takes the service's reports
        dialog.dismiss();
        idle();
        assertNull(activity.vpnDialog);
        assertNull(app.vpnListener);
    }

    /** Taps entry index of the popup menu of the cookie dialog. */
    private static void pick(DialogSetCookie dialog, int index) {
        androidx.recyclerview.widget.RecyclerView menu = dialog.popupMenu.listView;
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 600, 1200);
        menu.findViewHolderForAdapterPosition(index).itemView.performClick();
        idle();
    }

    @Test
    @Config(application = Application.class)
    public void clearDataRowDeletesThePickedDataAndCookieRowBlocksCookies() throws Exception {
        String page = "http://127.0.0.1:8000/clear.html";
        WebViewActivity activity = WebViewAddressTest.start(page);
        Context context = activity.getApplicationContext();
        ContentValues visit = new ContentValues();
        visit.put("_path", page);
        visit.put("_secret", 0);
        DbBookHistory.getInstance(context).getWritableDatabase().insert("DbBookHistory_table", null, visit);
        CookieManager.getInstance().setCookie(page, "id=1");

        // Clear data (code 40): with nothing picked the delete button stays off
        WebViewMenuCodesTest.tapMenuRow(activity, 40);
        DialogSetPrivacy clear = activity.privacyDialog;
        MainDownSvcTest.waitFor(() -> clear != null && clear.listAdapter != null && clear.isShowing());
        assertFalse(clear.actionText.isEnabled());
        // History and cookies picked: both are deleted, the choice is kept for next time
        row(clear.listView, 1).selectCheck.performClick();
        row(clear.listView, 2).selectCheck.performClick();
        assertTrue(clear.actionText.isEnabled());
        clear.actionText.performClick();
        MainDownSvcTest.waitFor(() -> activity.privacyDialog == null);
        assertEquals(activity.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(0L, DatabaseUtils.queryNumEntries(
                DbBookHistory.getInstance(context).getReadableDatabase(), "DbBookHistory_table"));
        assertNull(CookieManager.getInstance().getCookie(page));
        assertEquals(4 | 8, PrefWeb.mDataDelete2);

        // Cookies (code 48): site cookies and third-party cookies set to "always block", then applied
        WebViewMenuCodesTest.tapMenuRow(activity, 48);
        DialogSetCookie cookie = activity.cookieDialog;
        MainDownSvcTest.waitFor(() -> cookie != null && cookie.adapter != null && cookie.isShowing());
        for (int id = 0; id < 2; id++) {
            row(cookie.recyclerView, id).rowView.performClick();
            idle();
            pick(cookie, 1);
            assertEquals(activity.getString(R.string.always_block),
                    row(cookie.recyclerView, id).summaryView.getText().toString());
        }
        assertEquals(0, PrefWeb.mCookieType);
        cookie.applyText.performClick();
        idle();
        assertNull(activity.cookieDialog);
        assertEquals(1, PrefWeb.mCookieType);
        assertEquals(1, PrefWeb.mThirdType);
        assertFalse(CookieManager.getInstance().acceptCookie());
        assertFalse(CookieManager.getInstance().acceptThirdPartyCookies(activity.webView));
    }
}
