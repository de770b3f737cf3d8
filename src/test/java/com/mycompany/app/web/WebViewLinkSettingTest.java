/*
 * Checks the link sheet's list settings against a local HTTP server that returns the same page,
 * with one link and one image, for every path. A test long-presses through the shadow web view to
 * open the link sheet, opens its settings popup from the setting button, then taps switch rows in
 * the popup's recycler view and reads the item ids shown in the sheet's link or image list. The
 * sheet must be open before its settings, and switch state persists between sheets, so the cleanup
 * step clears static item state after each test.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.dialog.DialogSetPopup;
import com.mycompany.app.dialog.DialogUrlLink;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.view.MyLinkView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The setting button of the link sheet opens the list settings sheet (DialogSetPopup) of the
 * shown list: a switch turned off hides that item from the list at once and from the next sheet;
 * the link list and the image list keep their own settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewLinkSettingTest {

    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back after start to build
        // the base address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path, including /page.html, /next.html and /cat.png, gets this same HTML body.
        server.createContext("/", exchange -> {
            byte[] body = ("<html><body><a href=\"/next.html\">Next</a><img src=\"/cat.png\"></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
        // Clears static item state so a later test in the same process does not start from the
        // switches set here.
        PrefZone.firstItemState = null;
        PrefZone.secondItemState = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric's web view has no engine to turn touches into a long click, so the hit test
     * result is set and the long-click listener is called directly; true means the press was
     * taken.
     */
    private static DialogUrlLink openSheet(WebViewActivity activity, int type, String extra) {
        ShadowWebView shadow = shadowOf((WebView) activity.webView);
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        assertTrue(shadow.getOnLongClickListener().onLongClick(activity.webView));
        idle();
        MainDownSvcTest.waitFor(() -> activity.dialogUrlLink != null
                && activity.dialogUrlLink.isShowing());
        return activity.dialogUrlLink;
    }

    private static DialogSetPopup openSettings(DialogUrlLink sheet) {
        // Checking visibility first proves a user could reach the button, since performClick runs
        // the listener even on a hidden view.
        assertEquals(View.VISIBLE, sheet.settingButton.getVisibility());
        sheet.settingButton.performClick();
        // Each poll idles the main looper so posted work runs; a non-null adapter means the
        // popup's rows are ready to tap.
        MainDownSvcTest.waitFor(() -> {
            idle();
            return sheet.popupDialog != null && ((DialogSetPopup) sheet.popupDialog).adapter != null
                    && sheet.popupDialog.isShowing();
        });
        return (DialogSetPopup) sheet.popupDialog;
    }

    /** Taps the switch of the row of the item id. */
    private static void tapSwitch(DialogSetPopup popup, int id) {
        RecyclerView list = popup.recyclerView;
        // Without a measure and layout pass the recycler view binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(720, 1600);
        list.layout(0, 0, 720, 1600);
        // Matching on the item id rather than the position keeps the tap independent of row order.
        for (int i = 0; i < popup.items.size(); i++) {
            if (popup.items.get(i).id == id) {
                ((SettingListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(i)).switchView.performClick();
                idle();
                return;
            }
        }
        // An id missing from the popup fails the test instead of passing silently.
        throw new AssertionError("no item " + id);
    }

    private static List<Integer> ids(MyLinkView list) {
        List<Integer> ids = new ArrayList<>();
        for (Object item : list.items) {
            ids.add(((MyLinkView.MainLinkItem) item).itemId);
        }
        return ids;
    }

    @Test
    public void switchedOffItemsLeaveTheirList() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(base + "/page.html");
        String link = base + "/next.html";

        // The link list: copy switched off leaves the shown list at once
        DialogUrlLink sheet = openSheet(activity, WebView.HitTestResult.SRC_ANCHOR_TYPE, link);
        assertTrue(ids(sheet.linkView).contains(DialogUrlLink.ITEM_COPY));
        DialogSetPopup popup = openSettings(sheet);
        // Six switches for the link list; after copy goes off the shown list holds five, so all
        // six were shown before.
        assertEquals(6, popup.items.size());
        tapSwitch(popup, DialogUrlLink.ITEM_COPY);
        assertFalse(ids(sheet.linkView).contains(DialogUrlLink.ITEM_COPY));
        assertEquals(5, sheet.linkView.items.size());
        popup.dismiss();
        idle();
        // Dismissing the popup also clears the sheet's reference to it.
        assertNull(sheet.popupDialog);
        sheet.dismiss();
        idle();

        // The image list keeps its own items; share switched off there
        DialogUrlLink imageSheet = openSheet(activity, WebView.HitTestResult.IMAGE_TYPE, base + "/cat.png");
        // Copy is still here although it is off in the link list, which shows that the image list
        // keeps its own settings.
        assertTrue(ids(imageSheet.imageLinkView).contains(DialogUrlLink.ITEM_COPY));
        DialogSetPopup imagePopup = openSettings(imageSheet);
        tapSwitch(imagePopup, DialogUrlLink.ITEM_SHARE);
        assertFalse(ids(imageSheet.imageLinkView).contains(DialogUrlLink.ITEM_SHARE));
        imagePopup.dismiss();
        imageSheet.dismiss();
        idle();

        // The next link sheet shows the link list as set; the switch turned back on restores copy
        DialogUrlLink next = openSheet(activity, WebView.HitTestResult.SRC_ANCHOR_TYPE, link);
        // Copy stays off from the first sheet, while share stays on because it was switched off
        // only in the image list.
        assertFalse(ids(next.linkView).contains(DialogUrlLink.ITEM_COPY));
        assertTrue(ids(next.linkView).contains(DialogUrlLink.ITEM_SHARE));
        DialogSetPopup again = openSettings(next);
        tapSwitch(again, DialogUrlLink.ITEM_COPY);
        assertTrue(ids(next.linkView).contains(DialogUrlLink.ITEM_COPY));
    }
}
