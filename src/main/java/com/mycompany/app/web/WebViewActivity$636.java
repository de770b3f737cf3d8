/*
 * Asks the open link dialog, if any, to refresh its media; it runs 300 ms after the page parse
 * finds a video.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogUrlLink;

class WebViewActivity$636 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$636(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DialogUrlLink dialogUrlLink = activity.dialogUrlLink;
        if (dialogUrlLink != null) {
            dialogUrlLink.updateMedia();
        }
    }
}
