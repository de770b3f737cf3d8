package com.mycompany.app.vpn;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.core.app.NotificationCompat;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

/**
 * The VPN service MainApp starts (MainApp$13) once the user allowed it. It sets up the VPN
 * interface for this app and links itself to MainApp, which reports the state to its listener:
 * 1 running, 0 ended, 2 failed.
 */
public class VpnSvc extends VpnService {

    public interface VpnSvcListener {
        void onVpnState(int state);
    }

    private static final String CHANNEL_ID = "vpn";
    private static final int NOTI_VPN = 2147483641;

    public VpnSvcListener listener;
    public ParcelFileDescriptor vpnInterface;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService, so the notification goes up at once.
        try {
            startForeground(NOTI_VPN, getNoti());
        } catch (Exception e) {
        }
        if (vpnInterface != null) {
            return START_NOT_STICKY;
        }
        vpnInterface = establishVpn();
        MainApp app = MainApp.getApp(this);
        if (vpnInterface == null) {
            if (listener != null) {
                listener.onVpnState(2);
            } else if (app != null) {
                app.onVpnFail();
            }
            stopSvc();
            return START_NOT_STICKY;
        }
        if (app != null) {
            listener = app.setVpnSvc(this);
        }
        return START_NOT_STICKY;
    }

    // The interface carries this app only; null when the user has not allowed the VPN.
    private ParcelFileDescriptor establishVpn() {
        try {
            Builder builder = new Builder();
            builder.setSession(getString(R.string.vpn));
            builder.addAddress("10.0.0.2", 32);
            builder.addAllowedApplication(getPackageName());
            return builder.establish();
        } catch (Exception e) {
            return null;
        }
    }

    private Notification getNoti() {
        NotificationManager manager = MainApp.getNotificationManager(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null
                && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.vpn),
                    NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.outline_vpn_key_dark_24)
                .setContentTitle(getString(R.string.vpn))
                .setOngoing(true)
                .build();
    }

    /**
     * Closes the interface and ends the service (MainApp$15).
     */
    public void stopSvc() {
        closeVpn();
        try {
            stopForeground(true);
        } catch (Exception e) {
        }
        stopSelf();
    }

    private void closeVpn() {
        ParcelFileDescriptor descriptor = vpnInterface;
        vpnInterface = null;
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (Exception e) {
            }
        }
    }

    // The user turned the VPN off in the system settings.
    @Override
    public void onRevoke() {
        stopSvc();
    }

    @Override
    public void onDestroy() {
        closeVpn();
        MainApp app = MainApp.getApp(this);
        if (app != null && app.vpnSvc == this) {
            app.setVpnSvc(null);
        }
        listener = null;
        super.onDestroy();
    }
}
