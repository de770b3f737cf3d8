/*
 * Ad listener for slot 1, the number it passes to loadAdDelayed and adBusyListener. Update,
 * change, failed and loaded events are forwarded to adLocalListener when one is set. Busy events
 * go to adBusyListener.
 */
package com.mycompany.app.main;

import com.mycompany.app.view.MyAdNative;

class MainApp$3 implements MyAdNative.AdNativeListener {
    public final MainApp app;

    public MainApp$3(MainApp app) {
        this.app = app;
    }

    @Override
    public final boolean isAdEnabled() {
        // 광고 사용 여부.
        return app.isAdAllowed();
    }

    @Override
    public final void onAdUpdate(MyAdNative adNative) {
        if (app.adLocalListener != null) {
            app.adLocalListener.onAdUpdate(adNative);
        }
    }

    @Override
    public final void onAdChanged(MyAdNative adNative) {
        if (app.adLocalListener != null) {
            app.adLocalListener.onAdChanged(adNative);
        }
    }

    @Override
    public final void onAdIdle() {
        // Idle schedules a reload only when no local listener is attached; with one set it does
        // nothing.
        if (app.adLocalListener == null) {
            app.loadAdDelayed(1, 20000L);
        }
    }

    @Override
    public final void onAdFailed() {
        if (app.adLocalListener != null) {
            app.adLocalListener.onAdFailed();
            return;
        }
        // Reached only when adLocalListener is null, so a failed load schedules another load with
        // 20000L as the second argument.
        app.loadAdDelayed(1, 20000L);
    }

    @Override
    public final void onAdLoaded(MyAdNative adNative) {
        if (app.adLocalListener != null) {
            app.adLocalListener.onAdLoaded(adNative);
            return;
        }
        // Likewise, a loaded ad with no local listener to show it schedules the next load.
        app.loadAdDelayed(1, 20000L);
    }

    @Override
    public final void onAdBusy(boolean isResume) {
        if (app.adBusyListener != null) {
            app.adBusyListener.onAdBusy(1, isResume);
        }
    }
}
