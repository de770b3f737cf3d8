/*
 * Runnable that scheduleRetry posts to the listener's Handler when a retry must wait. When it
 * fires it does not download anything itself: it hands a DownSaveImage$2 built from the same
 * values to MainApp.runTask, so the attempt runs wherever runTask places it rather than on the
 * Handler's thread. If creating or submitting that task runs out of memory, the item is marked
 * failed (state 4) and the listener is told.
 */
package com.mycompany.app.down;

import android.content.Context;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;

import java.util.List;

class DownSaveImage$1 implements Runnable {
    public final Context context;
    public final List<MainDownSvc.ImageItem> list;
    public final String dir;
    public final int index;
    public final boolean isRefresh;
    public final long time;
    public final int waitCount;
    public final int retryCount;
    public final MainDownSvc.DownImageListener listener;
    public final MainDownSvc.ImageItem item;

    public DownSaveImage$1(int index, int pauseCount, int realCount, long timeStamp, Context context, MainDownSvc.DownImageListener listener, MainDownSvc.ImageItem item, String out, List<MainDownSvc.ImageItem> list, boolean isRefresh) {
        this.context = context;
        this.list = list;
        this.dir = out;
        this.index = index;
        this.isRefresh = isRefresh;
        this.time = timeStamp;
        // pauseCount and realCount arrive in this order and are stored as waitCount and
        // retryCount, and DownSaveImage$2 takes them in the same positions.
        this.waitCount = pauseCount;
        this.retryCount = realCount;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Context context = this.context;
            List<MainDownSvc.ImageItem> list = this.list;
            String dir = this.dir;
            int index = this.index;
            boolean isRefresh = this.isRefresh;
            long time = this.time;
            int waitCount = this.waitCount;
            int retryCount = this.retryCount;
            MainDownSvc.ImageItem item = this.item;
            MainDownSvc.DownImageListener listener = this.listener;

            MainApp.runTask(context, new DownSaveImage$2(index, waitCount, retryCount, time, context, listener, item, dir, list, isRefresh));
        } catch (OutOfMemoryError e) {
            item.state = 4;
            listener.onUpdate(list, isRefresh);
        }
    }
}
