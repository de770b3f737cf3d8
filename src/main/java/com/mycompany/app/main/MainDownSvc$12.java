/*
 * Saves the part of an item between startIndex and endIndex under path by calling
 * DownSavePath.savePart, and reports to the given listener. The task only carries the captured
 * values, and the zero and false arguments are fixed.
 */
package com.mycompany.app.main;

import com.mycompany.app.down.DownSavePath;

class MainDownSvc$12 implements Runnable {
    public final MainDownSvc service;
    public final MainDownSvc.DownItem item;
    public final String path;
    public final int startIndex;
    public final int endIndex;
    public final MainDownSvc.DownSaveListener listener;

    public MainDownSvc$12(MainDownSvc service, MainDownSvc.DownItem item, String path, int startIndex, int endIndex, MainDownSvc.DownSaveListener listener) {
        this.service = service;
        this.item = item;
        this.path = path;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The service context is read when the task runs, not when it is built.
        DownSavePath.savePart(this.service.context, this.item, this.path, this.startIndex, this.endIndex, 0, 0, false, this.listener);
    }
}
