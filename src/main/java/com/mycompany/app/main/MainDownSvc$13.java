/*
 * Downloads an item to path through DownSaveAudio.downloadToFile and reports to the given
 * listener, passing fixed zero and false arguments.
 */
package com.mycompany.app.main;

import com.mycompany.app.down.DownSaveAudio;

class MainDownSvc$13 implements Runnable {
    public final MainDownSvc service;
    public final MainDownSvc.DownItem item;
    public final String path;
    public final MainDownSvc.DownSaveListener listener;

    public MainDownSvc$13(MainDownSvc service, MainDownSvc.DownItem item, String path, MainDownSvc.DownSaveListener listener) {
        this.service = service;
        this.item = item;
        this.path = path;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The context is read from the service at run time, so whatever the field holds then is
        // what the saver gets.
        DownSaveAudio.downloadToFile(this.service.context, this.item, this.path, 0, 0, false, this.listener);
    }
}
