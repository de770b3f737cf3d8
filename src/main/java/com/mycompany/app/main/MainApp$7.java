/*
 * Runs a preference sync of PrefSync.syncItem through MainUtil.runPrefSync, using the application
 * context and false as the last argument.
 */
package com.mycompany.app.main;

import com.mycompany.app.pref.PrefSync;

class MainApp$7 implements Runnable {
    public final MainApp app;

    public MainApp$7(MainApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        MainUtil.runPrefSync(app.getApplicationContext(), PrefSync.syncItem, false);
    }
}
