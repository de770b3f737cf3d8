/*
 * Receives VPN state changes, clears vpnStarting, and forwards the type to vpnListener when one is
 * set.
 */
package com.mycompany.app.main;

import com.mycompany.app.vpn.VpnSvc;

class MainApp$14 implements VpnSvc.VpnSvcListener {
    public final MainApp app;

    public MainApp$14(MainApp app) {
        this.app = app;
    }

    @Override
    public final void onVpnState(int type) {
        app.vpnStarting = false;
        if (app.vpnListener != null) {
            app.vpnListener.onVpnState(type);
        }
    }
}
