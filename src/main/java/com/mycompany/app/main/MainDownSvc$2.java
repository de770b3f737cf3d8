package com.mycompany.app.main;

import android.os.Handler;
import android.os.Looper;

/**
 * Start-up: binds the main-thread handler and runs setup. It then links the service and MainApp
 * both ways and posts MainApp$12.
 */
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
        MainApp mainAppInstance = MainApp.getInstance(this.service.context);
        if (mainAppInstance != null) {
            // The flags and pending fields are reset only on the first run for a MainApp instance;
            // later runs keep them.
            if (!mainAppInstance.initialized) {
                mainAppInstance.initialized = true;
                mainAppInstance.serviceReady = true;
                mainAppInstance.downReady = true;
                mainAppInstance.startTime = 0L;
                mainAppInstance.retryCount = 0;
                mainAppInstance.pendingItem = null;
                mainAppInstance.pendingList = null;
                mainAppInstance.pendingPath = null;
                mainAppInstance.pendingIndex = 0;
                mainAppInstance.pendingResult = null;
            }
            // Runs on every start, so a new service replaces the reference and takes the current
            // listeners.
            mainAppInstance.downService = this.service;
            final MainDownSvc.DownBusyListener downBusyListener = mainAppInstance.busyListener;
            final MainDownSvc.DownListListener downListListener = mainAppInstance.listListener;
            this.service.busyListener = downBusyListener;
            this.service.listListener = downListListener;
            // Posted last, after downService and both listeners are in place.
            mainAppInstance.postTask(new MainApp$12(mainAppInstance));
        }
    }
}
