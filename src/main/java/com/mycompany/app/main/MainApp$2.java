/*
 * Flushes WebView cookies to persistent storage through the app's CookieManager. Every error is
 * ignored, including NoSuchMethodError.
 */
package com.mycompany.app.main;

import android.webkit.CookieManager;

class MainApp$2 implements Runnable {
    public final MainApp app;

    public MainApp$2(MainApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        try {
            CookieManager cookieManager = MainApp.getCookieManager(app.getApplicationContext());
            if (cookieManager != null) {
                cookieManager.flush();
            }
        } catch (NoSuchMethodError e) {
            // 무시
        } catch (Exception e) {
            // 무시
        }
        // cookieFlushing is reset after the attempt, whether the flush succeeded, was skipped for
        // a null manager, or threw.
        app.cookieFlushing = false;
    }
}
