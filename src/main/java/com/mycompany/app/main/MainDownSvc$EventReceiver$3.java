/*
 * Runnable that records how one book download ended: with a context present it marks the download
 * row complete or stores the file path and name, sets a download state for the book, then calls
 * endDown.
 */
package com.mycompany.app.main;

import android.content.Context;

import com.mycompany.app.db.book.DbBookDown;

class MainDownSvc$EventReceiver$3 implements Runnable {
    public final MainDownSvc.EventReceiver receiver;

    public final boolean isDone;

    public final long bookId;

    public final String filePath;

    public MainDownSvc$EventReceiver$3(MainDownSvc.EventReceiver receiver, boolean isDone, long bookId, String filePath) {
        this.receiver = receiver;
        this.isDone = isDone;
        this.bookId = bookId;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        MainDownSvc svc = this.receiver.service;
        Context context = svc.context;
        // Without a context neither database call can run, so the task returns without changing
        // the state or calling endDown.
        if (context == null) {
            return;
        }
        if (this.isDone) {
            DbBookDown.completeDown(context, this.bookId);
            svc.setDownState(3, this.bookId);
        } else {
            // The row gets the path and the name MainUtil.getFileName derives from it; the flag
            // true is passed as it stands.
            DbBookDown.updateDown(this.bookId, context, this.filePath, MainUtil.getFileName(this.filePath), true);
            svc.setDownState(-1234, this.bookId);
        }
        // Runs on both branches after the state is set, and passes isDone through.
        svc.endDown(this.bookId, this.isDone);
    }
}
