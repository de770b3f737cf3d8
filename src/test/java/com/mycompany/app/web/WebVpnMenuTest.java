/*
 * Opens the VPN sheet from the main menu and taps its switch twice, with the VPN service shadow's
 * prepare result deciding whether consent is still needed. With a prepare intent set, the tap
 * leaves the switch off, starts that consent intent and starts no service. With null, meaning
 * consent was already given, the switch turns on and VpnSvc is started. Services started during
 * activity start-up are cleared first, so only starts caused by the switch are seen.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.dialog.DialogSetVpn;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.vpn.VpnSvc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

/**
 * The VPN row of the main menu (code 41) opens the VPN sheet, whose switch starts the VPN service
 * once the user has given the system's consent; refused, nothing starts.
 */
@RunWith(RobolectricTestRunner.class)
public class WebVpnMenuTest {

    /**
     * Lays the list out at a fixed 720 by 1600 so the VPN row has a view holder, taps its switch,
     * drains the main looper and returns whether the switch ended up checked.
     */
    private static boolean tapSwitch(DialogSetVpn dialog) {
        dialog.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        dialog.recyclerView.layout(0, 0, 720, 1600);
        SettingListAdapter.ViewHolder holder = (SettingListAdapter.ViewHolder)
                dialog.recyclerView.findViewHolderForAdapterPosition(DialogSetVpn.ITEM_VPN);
        holder.switchView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return holder.switchView.checked;
    }

    @Test
    public void menuRowOpensTheSheetThatStartsTheVpnAfterConsent() throws Exception {
        // No server is started for this address; it only gives the activity a page to open on.
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/vpn-menu.html");
        MainApp app = MainApp.getApp(activity);
        shadowOf(app).clearStartedServices();

        WebViewMenuCodesTest.tapMenuRow(activity, 41);
        DialogSetVpn dialog = activity.vpnDialog;
        // The adapter and the showing state are awaited before the list is laid out in tapSwitch.
        MainDownSvcTest.waitFor(() -> dialog.adapter != null && dialog.isShowing());

        // Consent refused: the system's consent screen was shown and nothing started
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE_TEST"));
        assertFalse(tapSwitch(dialog));
        // The consent intent is started from the activity and recognised by the test action handed
        // to prepare.
        assertEquals("android.net.vpn.PREPARE_TEST", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).peekNextStartedService());

        // A null prepare result means consent is already in place, so the same tap can now turn
        // the switch on.
        ShadowVpnService.setPrepareResult(null);
        assertTrue(tapSwitch(dialog));
        // The service start may come after the tap returns, so it is awaited.
        MainDownSvcTest.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(VpnSvc.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
