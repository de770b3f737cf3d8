/*
 * Runnable that retryPart posts on the listener's Handler for a delayed part retry. It keeps the
 * part position, both retry counters and the URL to use, which is the redirect target when one was
 * followed. run passes them to startPart, so the download is queued through MainApp.runTask.
 */
package com.mycompany.app.down;

import android.content.Context;

import com.mycompany.app.main.MainDownSvc;

class DownSavePath$1 implements Runnable {
    public final Context context;
    public final MainDownSvc.DownItem downItem;
    public final String url;
    public final int partIndex;
    public final int subIndex;
    public final int retryCount;
    public final int retryCount2;
    public final MainDownSvc.DownSaveListener downSaveListener;

    public DownSavePath$1(int partIndex, int subIndex, int retryCount, int retryCount2, Context context,
            MainDownSvc.DownItem downItem, MainDownSvc.DownSaveListener downSaveListener, String url) {
        this.context = context;
        this.downItem = downItem;
        this.url = url;
        this.partIndex = partIndex;
        this.subIndex = subIndex;
        this.retryCount = retryCount;
        this.retryCount2 = retryCount2;
        this.downSaveListener = downSaveListener;
    }

    @Override
    public final void run() {
        DownSavePath.startPart(partIndex, subIndex, retryCount, retryCount2, context, downItem, downSaveListener, url);
    }
}
