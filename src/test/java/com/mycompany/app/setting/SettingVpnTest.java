/*
 * Runs SettingVpn against Robolectric's VpnService shadow and its record of started services. The
 * switch tap must start VpnSvc. The switch then follows the service MainApp holds, and a second
 * tap makes the service stop itself. Because Robolectric starts no service on its own, the test
 * builds VpnSvc from the recorded intent and registers it with the app.
 */
package com.mycompany.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.vpn.VpnSvc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

/**
 * The VPN screen of SettingMain's row 28: its switch starts the VPN service, shows the service's
 * state, and stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingVpnTest {

    /**
     * Returns the switch state the screen shows after the click and idle, not the state before the
     * click.
     */
    private static boolean tap(SettingVpn screen) {
        SettingListAdapter.ViewHolder row = row(screen);
        row.switchView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row.switchView.checked;
    }

    /**
     * Lays the list out again on each call so the holder shows the switch's latest bind.
     */
    private static SettingListAdapter.ViewHolder row(SettingVpn screen) {
        screen.listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.listView.layout(0, 0, 720, 1600);
        return (SettingListAdapter.ViewHolder) screen.listView.findViewHolderForAdapterPosition(
                screen.listAdapter.findPositionById(SettingVpn.ITEM_VPN));
    }

    @Test
    public void vpnSwitchStartsTheServiceFollowsItAndStopsIt() {
        Context context = RuntimeEnvironment.getApplication();
        MainApp app = MainApp.getApp(context);
        SettingVpn screen = Robolectric.buildActivity(SettingVpn.class,
                new Intent(context, SettingVpn.class)).setup().get();
        MainDownSvcTest.waitFor(() -> screen.listAdapter != null);
        // Drops services started during setup, so the next recorded service comes from the tap.
        shadowOf(app).clearStartedServices();
        assertFalse(row(screen).switchView.checked);

        // A null prepare result means no consent screen is needed, so the tap can go straight to
        // starting the service.
        ShadowVpnService.setPrepareResult(null);
        // The switch reads on as soon as it is tapped.
        assertTrue(tap(screen));
        // Waits until the screen has actually recorded the service start.
        MainDownSvcTest.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VpnSvc.class.getName(), started.getComponent().getClassName());

        // The service reports itself up: the switch shows it
        VpnSvc svc = Robolectric.buildService(VpnSvc.class, started).create().get();
        // Registering the service with the app stands for the service reporting itself up; after
        // an idle the switch must show on.
        app.setVpnSvc(svc);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(screen).switchView.checked);

        // The second tap turns the switch off right away.
        assertFalse(tap(screen));
        // The stop is only finished once the app's vpnSvc reference is cleared.
        MainDownSvcTest.waitFor(() -> app.vpnSvc == null);
        // The service ended by calling stopSelf, not through an outside stopService call.
        assertTrue(shadowOf(svc).isStoppedBySelf());
        assertFalse(row(screen).switchView.checked);
    }
}
