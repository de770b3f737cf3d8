/*
 * Counterpart of MainApp$3 for slot 0, which this class passes to loadAdDelayed and
 * adBusyListener. Update, change, failed and loaded events are forwarded to adExitListener when it
 * is set. Busy events go to adBusyListener.
 */
package com.mycompany.app.main;

import com.mycompany.app.view.MyAdNative;

class MainApp$4 implements MyAdNative.AdNativeListener {
    public final MainApp app;

    public MainApp$4(MainApp app) {
        this.app = app;
    }

    @Override
    public final boolean isAdEnabled() {
        // 광고 사용 여부.
        return app.isAdAllowed();
    }

    @Override
    public final void onAdUpdate(MyAdNative adNative) {
        if (app.adExitListener != null) {
            app.adExitListener.onAdUpdate(adNative);
        }
    }

    @Override
    public final void onAdChanged(MyAdNative adNative) {
        if (app.adExitListener != null) {
            app.adExitListener.onAdChanged(adNative);
        }
    }

    @Override
    public final void onAdIdle() {
        // Idle schedules a reload only when no exit listener is attached.
        if (app.adExitListener == null) {
            app.loadAdDelayed(0, 20000L);
        }
    }

    @Override
    public final void onAdFailed() {
        if (app.adExitListener != null) {
            app.adExitListener.onAdFailed();
            return;
        }
        // Reached only when adExitListener is null, so a failed load schedules another load with
        // 20000L as the second argument.
        app.loadAdDelayed(0, 20000L);
    }

    @Override
    public final void onAdLoaded(MyAdNative adNative) {
        if (app.adExitListener != null) {
            app.adExitListener.onAdLoaded(adNative);
            return;
        }
        // A loaded ad with no exit listener likewise schedules the next load.
        app.loadAdDelayed(0, 20000L);
    }

    @Override
    public final void onAdBusy(boolean isResume) {
        if (app.adBusyListener != null) {
            app.adBusyListener.onAdBusy(0, isResume);
        }
    }
}
