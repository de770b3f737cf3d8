/*
 * Asks the link dialog, when one is open, to refresh its video; WebViewActivity$643 posts this 300
 * ms after finding a video address.
 */
package com.mycompany.app.web;

    class WebViewActivity$647 implements Runnable {
        public final WebViewActivity activity;

        public WebViewActivity$647(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (this.activity.dialogUrlLink == null) {
                return;
            }
            this.activity.dialogUrlLink.updateVideo();
        }
    }
