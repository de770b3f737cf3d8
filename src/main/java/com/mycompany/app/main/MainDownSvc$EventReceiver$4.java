/*
 * Runnable that calls stopDown(true, false) on the receiver's service when run.
 */
package com.mycompany.app.main;

class MainDownSvc$EventReceiver$4 implements Runnable {
    public final MainDownSvc.EventReceiver receiver;

    public MainDownSvc$EventReceiver$4(MainDownSvc.EventReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        this.receiver.service.stopDown(true, false);
    }
}
