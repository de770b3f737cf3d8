package com.mycompany.app.main;

/**
 * The queue runnable (queueRunnable), posted on the handler; it hands the queue pick in
 * MainDownSvc$31$1 to postWork.
 */
class MainDownSvc$31 implements Runnable {
    public final MainDownSvc svc;

    public MainDownSvc$31(MainDownSvc svc) {
        this.svc = svc;
    }

    @Override
    public final void run() {
        MainDownSvc$31$1 task = new MainDownSvc$31$1(this);
        svc.postWork(task);
    }
}
