/*
 * Posted 200 ms after a part finishes. While the item is still in state 1, it hands a
 * MainDownSvc$20$1 file check to postWork; in any other state the check is dropped.
 */
package com.mycompany.app.main;

class MainDownSvc$20 implements Runnable {
    public final MainDownSvc service;
    public final MainDownSvc.DownItem item;

    public MainDownSvc$20(MainDownSvc mainDownSvc, MainDownSvc.DownItem downItem) {
        this.service = mainDownSvc;
        this.item = downItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.item.state != 1) {
            return;
        }
        MainDownSvc$20$1 checkTask = new MainDownSvc$20$1(this);
        int tick = MainDownSvc.syncTick;
        this.service.postWork(checkTask);
    }
}
