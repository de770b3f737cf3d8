/*
 * Runnable that startPart submits to MainApp.runTask to run one attempt for a part. It holds the
 * arguments captured when it was created and calls savePart with isRetry set to true, so bytes
 * already on disk are not added to doneSize a second time.
 */
package com.mycompany.app.down;

import android.content.Context;

import com.mycompany.app.main.MainDownSvc;

class DownSavePath$2 implements Runnable {
    public final MainDownSvc.DownItem downItem;
    public final Context context;
    public final String url;
    public final int partIndex;
    public final int subIndex;
    public final int retryCount;
    public final int retryCount2;
    public final MainDownSvc.DownSaveListener downSaveListener;

    public DownSavePath$2(int partIndex, int subIndex, int retryCount, int retryCount2, Context context,
            MainDownSvc.DownItem downItem, MainDownSvc.DownSaveListener downSaveListener, String url) {
        this.downItem = downItem;
        this.context = context;
        this.url = url;
        this.partIndex = partIndex;
        this.subIndex = subIndex;
        this.retryCount = retryCount;
        this.retryCount2 = retryCount2;
        this.downSaveListener = downSaveListener;
    }

    @Override
    public final void run() {
        // An item that has left state 1 since this runnable was queued is dropped without a
        // request or callback.
        if (downItem.state != 1) {
            return;
        }
        try {
            DownSavePath.savePart(context, downItem, url, partIndex, subIndex, retryCount, retryCount2, true,
                    downSaveListener);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            downItem.memError = true;
            downSaveListener.onFailed(downItem);
        }
    }
}
