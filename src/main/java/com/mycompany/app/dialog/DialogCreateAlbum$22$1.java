/*
 * Refreshes the verification progress views from the album's counters: the count text, the
 * progress bar position and the failure line.
 */
package com.mycompany.app.dialog;

import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogCreateAlbum$22$1 implements Runnable {
    public final DialogCreateAlbum$22 parent;

    public DialogCreateAlbum$22$1(DialogCreateAlbum$22 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Skipped unless verification is running and the progress views still exist.
        if (this.parent.album.verifying && this.parent.album.progressText != null) {
            this.parent.album.progressText.setText(MainUtil.getCountText(this.parent.album.doneCount, this.parent.album.totalCount));
            this.parent.album.progressBar.setProgress((float) this.parent.album.doneCount);
            // With no errors the line shows 0 in the color picked by MainApp.isDarkMode; otherwise
            // it shows the not_loaded string, four spaces and the count in one fixed color.
            if (this.parent.album.errorCount <= 0) {
                this.parent.album.failText.setText("0");
                this.parent.album.failText.setTextColor(MainApp.isDarkMode ? -328966 : -16777216);
            } else {
                TextView errorView = this.parent.album.failText;
                StringBuilder sb = new StringBuilder();
                sb.append(this.parent.album.context.getString(R.string.not_loaded));
                sb.append("    ");
                sb.append(this.parent.album.errorCount);
                errorView.setText(sb.toString());
                this.parent.album.failText.setTextColor(-769226);
            }
        }
        // Cleared on every run, even when nothing was drawn.
        this.parent.album.updatePosted = false;
    }
}
