/*
 * Shows the result of the verification pass and picks the next action from the error count and the
 * number of images found. It fills in the totals, then sets up one of four outcomes: close with
 * the empty notice, zip preparation, retry only, or create with a separate retry button.
 */
package com.mycompany.app.dialog;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

class DialogCreateAlbum$22$2 implements Runnable {
    public final DialogCreateAlbum$22 parent;

    public DialogCreateAlbum$22$2(DialogCreateAlbum$22 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.album.resultFrame != null) {
            this.parent.album.resetViews();
            this.parent.album.scrollView.setVisibility(View.VISIBLE);
            this.parent.album.resultFrame.setVisibility(View.VISIBLE);
            // A null imagePaths counts as zero images.
            int imageSize;
            if (this.parent.album.imagePaths != null) {
                imageSize = this.parent.album.imagePaths.size();
            } else {
                imageSize = 0;
            }
            this.parent.album.totalText.setText(this.parent.album.totalCount + "");
            this.parent.album.imageText.setText(imageSize + "");
            // The error line is formatted as in the verification progress view, but written to
            // errorText.
            if (this.parent.album.errorCount <= 0) {
                this.parent.album.errorText.setText("0");
                this.parent.album.errorText.setTextColor(MainApp.isDarkMode ? -328966 : -16777216);
            } else {
                TextView errorView = this.parent.album.errorText;
                StringBuilder sb = new StringBuilder();
                sb.append(this.parent.album.context.getString(R.string.not_loaded));
                sb.append("    ");
                sb.append(this.parent.album.errorCount);
                errorView.setText(sb.toString());
                this.parent.album.errorText.setTextColor(-769226);
            }
            // No errors and no images: the apply button becomes a close action, the empty notice
            // shows, and DialogCreateAlbum$20 is posted to the scroll view.
            if (this.parent.album.errorCount <= 0) {
                if (imageSize == 0) {
                    this.parent.album.applyButton.setActivated(true);
                    this.parent.album.applyButton.setText(R.string.close);
                    this.parent.album.applyButton.setTextColor(MainApp.isDarkMode ? -328966 : -16777216);
                    this.parent.album.emptyText.setVisibility(View.VISIBLE);
                    if (this.parent.album.scrollView != null) {
                        this.parent.album.scrollView.post(new DialogCreateAlbum$20(this.parent.album));
                    }
                } else if (this.parent.album.imagePaths != null) {
                    if (!this.parent.album.imagePaths.isEmpty()) {
                        this.parent.album.prepareZip();
                        if (this.parent.album.applyButton != null) {
                            this.parent.album.applyButton.post(new DialogCreateAlbum$24(this.parent.album));
                        }
                    }
                }
            } else if (imageSize == 0) {
                this.parent.album.applyButton.setActivated(false);
                this.parent.album.applyButton.setText(R.string.retry);
                this.parent.album.applyButton.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
            } else {
                // Errors with some images: the apply button still offers album creation, and the
                // separate retry button appears.
                this.parent.album.applyButton.setActivated(false);
                this.parent.album.applyButton.setText(R.string.create_album);
                this.parent.album.applyButton.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
                this.parent.album.retryButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
