/*
 * Save listener through which the download savers report back to the service. onFailed and onStop
 * set states 4 and 2 and publish them with updateItem, and onAbort takes a running item out with
 * removeActive and hands it to onItemDone. onPartDone schedules a MainDownSvc$20 check 200 ms
 * later, and onProgress refreshes the item and sends its progress. Each callback ignores a null
 * item, and ignores an item whose state is already the target (4 or 2) or, for the others, is not
 * 1, so repeated calls do nothing.
 */
package com.mycompany.app.main;

import android.os.Handler;

class MainDownSvc$11 implements MainDownSvc.DownSaveListener {
    public final MainDownSvc service;

    public MainDownSvc$11(MainDownSvc mainDownSvc) {
        this.service = mainDownSvc;
    }

    @Override
    public final Handler getHandler() {
        // Returns the service's handler, which is still null until one of the start-up tasks
        // creates it.
        return this.service.handler;
    }

    @Override
    public final void onFailed(MainDownSvc.DownItem downItem) {
        if (downItem == null || downItem.state == 4) {
            return;
        }
        downItem.state = 4;
        int tick = MainDownSvc.syncTick;
        this.service.updateItem(downItem);
    }

    @Override
    public final void onStop(MainDownSvc.DownItem downItem) {
        if (downItem == null || downItem.state == 2) {
            return;
        }
        downItem.state = 2;
        int tick = MainDownSvc.syncTick;
        this.service.updateItem(downItem);
    }

    @Override
    public final void onAbort(MainDownSvc.DownItem downItem) {
        if (downItem == null || downItem.state != 1) {
            return;
        }
        int tick = MainDownSvc.syncTick;
        // Only a running item in state 1 gets here, so an abort after a stop or failure does
        // nothing. removeActive runs before onItemDone.
        this.service.removeActive(downItem);
        MainDownSvc.onItemDone(this.service, downItem);
    }

    @Override
    public final void onPartDone(MainDownSvc.DownItem downItem) {
        Handler handler;
        int tick = MainDownSvc.syncTick;
        // With no service handler, no follow-up check is scheduled for this part.
        if (downItem == null || downItem.state != 1 || (handler = this.service.handler) == null) {
            return;
        }
        handler.postDelayed(new MainDownSvc$20(this.service, downItem), 200L);
    }

    @Override
    public final void onProgress(MainDownSvc.DownItem downItem) {
        // The saver calls this at most every 800 ms while bytes arrive.
        if (downItem == null || downItem.state != 1) {
            return;
        }
        this.service.refreshItem(downItem);
        this.service.sendProgress(downItem);
    }
}
