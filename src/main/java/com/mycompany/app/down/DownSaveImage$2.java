/*
 * Runnable that makes one download attempt for the item at index by calling
 * DownSaveImage.downloadImage with the carried counters. scheduleRetry runs it directly, or
 * DownSaveImage$1 forwards it after a delay. It carries the same ten values as DownSaveImage$1 and
 * passes waitCount and retryCount as downloadImage's pauseCount and failCount.
 */
package com.mycompany.app.down;

import android.content.Context;

import com.mycompany.app.main.MainDownSvc;

import java.util.List;

class DownSaveImage$2 implements Runnable {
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

    public DownSaveImage$2(int index, int pauseCount, int realCount, long timeStamp, Context context, MainDownSvc.DownImageListener listener, MainDownSvc.ImageItem item, String out, List<MainDownSvc.ImageItem> list, boolean isRefresh) {
        this.listener = listener;
        this.context = context;
        this.list = list;
        this.dir = out;
        this.index = index;
        this.isRefresh = isRefresh;
        this.time = timeStamp;
        this.waitCount = pauseCount;
        this.retryCount = realCount;
        this.item = item;
    }

    @Override
    public void run() {
        // A stopped listener means the batch is over, so the attempt is dropped without changing
        // the item's state or notifying anyone.
        if (!this.listener.isRunning()) {
            return;
        }
        try {
            Context context = this.context;
            List<MainDownSvc.ImageItem> list = this.list;
            String dir = this.dir;
            int index = this.index;
            boolean isRefresh = this.isRefresh;
            long time = this.time;
            int waitCount = this.waitCount;
            int retryCount = this.retryCount;
            MainDownSvc.DownImageListener listener = this.listener;

            DownSaveImage.downloadImage(context, list, dir, index, isRefresh, time, waitCount, retryCount, listener);
        } catch (OutOfMemoryError e) {
            this.item.state = 4;
            this.listener.onUpdate(this.list, this.isRefresh);
        }
    }
}
