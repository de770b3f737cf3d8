/*
 * Starts the VPN only when permission is already in place. VpnService.prepare returns non-null
 * while user consent is still needed. That result, or an exception, breaks out of the
 * do-while(false), and only updateVpnState runs. With consent, an existing vpnSvc just refreshes
 * the state. Otherwise VpnSvc is started, in the foreground from Android O on, and a failed start
 * goes to onVpnFail.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;

import com.mycompany.app.vpn.VpnSvc;

class MainApp$13 implements Runnable {
    public final MainApp app;

    public MainApp$13(MainApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        Context context = app.getApplicationContext();
        do {
            try {
                if (VpnService.prepare(context) != null) {
                    break;
                }
            } catch (Exception e) {
                break;
            }

            // VPN 서비스 시작.
            if (app.vpnSvc != null) {
                app.updateVpnState();
                return;
            }
            try {
                Intent intent = new Intent(app.getApplicationContext(), VpnSvc.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    app.startForegroundService(intent);
                } else {
                    app.startService(intent);
                }
            } catch (Exception e) {
                app.onVpnFail();
            }
            return;
        } while (false);
        app.updateVpnState();
    }
}
