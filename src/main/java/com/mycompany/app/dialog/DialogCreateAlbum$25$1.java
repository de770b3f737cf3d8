/*
 * Refreshes the progress views while the zip task runs, using the album's zip counters.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;

class DialogCreateAlbum$25$1 implements Runnable {
    public final DialogCreateAlbum$25 parent;

    public DialogCreateAlbum$25$1(DialogCreateAlbum$25 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Does nothing once zipTask is cleared or the progress view is gone.
        if (this.parent.album.zipTask != null && this.parent.album.progressText != null) {
            this.parent.album.progressText.setText(MainUtil.getCountText(this.parent.album.zipDone, this.parent.album.zipTotal));
            this.parent.album.progressBar.setProgress((float) this.parent.album.zipDone);
            // Zero errors shows 0 in the mode color and returns; otherwise the bare error count
            // appears in one fixed color, without the not_loaded label that the verification step
            // uses.
            if (this.parent.album.zipError <= 0) {
                this.parent.album.failText.setText("0");
                this.parent.album.failText.setTextColor(MainApp.isDarkMode ? -328966 : -16777216);
                return;
            }
            this.parent.album.failText.setText(this.parent.album.zipError + "");
            this.parent.album.failText.setTextColor(-769226);
        }
    }
}
