/*
 * Second save listener with the same rules as MainDownSvc$11. onFailed and onStop set states 4 and
 * 2 unless already set and publish them through updateItem, and onAbort acts only on a running
 * item. onPartDone posts a MainDownSvc$20 check after 200 ms, and onProgress refreshes the item
 * and sends its progress while it is in state 1.
 */
package com.mycompany.app.main;

import android.os.Handler;

class MainDownSvc$18 implements MainDownSvc.DownSaveListener {
    public final MainDownSvc service;

    public MainDownSvc$18(MainDownSvc mainDownSvc) {
        this.service = mainDownSvc;
    }

    @Override
    public final Handler getHandler() {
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
        // State 1 is the only state an abort acts on. removeActive is called before onItemDone, so
        // the item is removed before the done handling runs.
        if (downItem == null || downItem.state != 1) {
            return;
        }
        int tick = MainDownSvc.syncTick;
        this.service.removeActive(downItem);
        MainDownSvc.onItemDone(this.service, downItem);
    }

    @Override
    public final void onPartDone(MainDownSvc.DownItem downItem) {
        Handler handler;
        int tick = MainDownSvc.syncTick;
        // With no service handler, the delayed completion check is not scheduled.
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
