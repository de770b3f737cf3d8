/*
 * Packs the arguments of a DownSaveZip.start call into a Runnable, capturing them once in final
 * fields at construction, so the zip step can run wherever the runnable is executed.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.down.DownSaveZip;
import com.mycompany.app.main.MainDownSvc;

import java.util.ArrayList;

class DialogCreateAlbum$23 implements Runnable {
    public final int endIndex;
    public final MainDownSvc.DownZipListener listener;
    public final int mode;
    public final ArrayList items;
    public final DialogCreateAlbum album;
    public final int startIndex;

    public DialogCreateAlbum$23(DialogCreateAlbum album, ArrayList items, int startIndex, int endIndex, int mode, MainDownSvc.DownZipListener listener) {
        this.album = album;
        this.items = items;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The context is read from the album when this runs, not when it is built.
        DownSaveZip.start(album.context, items, startIndex, endIndex, mode, listener);
    }
}
