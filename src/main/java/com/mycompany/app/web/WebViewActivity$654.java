/*
 * Exits the activity, either at once or after saving the current tab's state. The clear flags and
 * secret mode decide which path runs. On the save path it queues a one-second fallback ($655) and
 * passes a save callback ($656); both of them end in exitNow.
 */
package com.mycompany.app.web;

import android.os.Handler;

import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$654 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$654(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void run() {
        int flags = PrefWeb.clearFlags;
        // Only a value of exactly 126 exits at once. Any other value goes on to the bit checks
        // below.
        if (flags == 126) {
            this.activity.exitNow();
        } else {
            // In normal mode bit 32 forces an immediate exit; in secret mode bit 64 does.
            if (!PrefSync.secretMode) {
                if ((flags & 32) == 32) {
                    this.activity.exitNow();
                    return;
                }
            } else if ((flags & 64) == 64) {
                this.activity.exitNow();
                return;
            }
            // There is nothing to save when saving is turned off, there is no web view, or the web
            // view is already closed.
            if (this.activity.skipSaveState || this.activity.webView == null || this.activity.webView.isClosed) {
                this.activity.exitNow();
                return;
            }
            // A missing tab item for tabIndex also means an immediate exit, since saveBundle needs
            // its url and tabKey.
            WebTabAdapter.WebTabItem item = this.activity.getTabItem(this.activity.tabIndex);
            if (item == null) {
                this.activity.exitNow();
            } else {
                Handler handler = this.activity.mainHandler;
                if (handler != null) {
                    // exit anyway if saving the tab state does not report back in time
                    handler.postDelayed(new WebViewActivity$655(this.activity), 1000);
                    this.activity.webView.saveBundle(this.activity.tabIndex, item.url, item.tabKey, new WebViewActivity$656(this.activity));
                }
            }
        }
    }
}
