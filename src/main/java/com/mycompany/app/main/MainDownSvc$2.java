/*
 * Attaches the service to the application object. It ensures a Handler on the main looper and
 * calls setup. If MainApp.getApp returns an app, it resets the app's pending download fields on
 * first use, stores the service in the app, and copies the app's busy and list listeners onto the
 * service. A MainApp$12 task is then handed to MainApp.runOnUi.
 */
package com.mycompany.app.main;

import android.os.Handler;
import android.os.Looper;

class MainDownSvc$2 implements Runnable {
    public final MainDownSvc service;

    public MainDownSvc$2(MainDownSvc mainDownSvc) {
        this.service = mainDownSvc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.service.handler == null) {
            this.service.handler = new Handler(Looper.getMainLooper());
        }
        MainDownSvc.setup(this.service);
        MainApp mainAppInstance = MainApp.getApp(this.service.context);
        if (mainAppInstance != null) {
            // The pending fields are reset only once, guarded by initialized, so a later attach
            // keeps whatever is pending at that time.
            if (!mainAppInstance.initialized) {
                mainAppInstance.initialized = true;
                mainAppInstance.downSvcBound = true;
                mainAppInstance.pendingKey = 0L;
                mainAppInstance.pendingType = 0;
                mainAppInstance.pendingUri = null;
                mainAppInstance.pendingList = null;
                mainAppInstance.pendingPath = null;
                mainAppInstance.pendingMode = 0;
                mainAppInstance.pendingUrl = null;
            }
            mainAppInstance.downSvc = this.service;
            final MainDownSvc.DownBusyListener downBusyListener = mainAppInstance.busyListener;
            final MainDownSvc.DownListListener downListListener = mainAppInstance.downListListener;
            // Only the listener references the app holds at this moment are copied. A listener the
            // app sets later is not seen by the service until this task runs again.
            this.service.busyListener = downBusyListener;
            this.service.listListener = downListListener;
            // Posted last, after downSvc and both listeners are in place.
            MainApp.runOnUi(this.service.context, new MainApp$12(mainAppInstance));
        }
    }
}
