/*
 * When vpnSvc is present it is stopped and set to null; updateVpnState runs either way.
 */
package com.mycompany.app.main;

// VPN 서비스 종료.
class MainApp$15 implements Runnable {
    public final MainApp app;

    public MainApp$15(MainApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        if (app.vpnSvc != null) {
            app.vpnSvc.stopSvc();
            app.vpnSvc = null;
        }
        app.updateVpnState();
    }
}
