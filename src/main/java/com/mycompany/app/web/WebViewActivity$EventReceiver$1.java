/*
 * Shows a notice for a download event carried by downIntent. The field is cleared on every run, so
 * a given intent is handled at most once.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZone;

class WebViewActivity$EventReceiver$1 implements Runnable {
    public final WebViewActivity.EventReceiver receiver;

    public WebViewActivity$EventReceiver$1(WebViewActivity.EventReceiver eventReceiver) {
        this.receiver = eventReceiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = receiver.activity;
        Intent intent = webViewActivity.downIntent;
        String path = null;
        webViewActivity.downIntent = null;
        // When mainView is gone nothing is shown, but the intent has still been consumed.
        if (intent != null && webViewActivity.mainView != null) {
            // A missing status counts as 3. Status 3 is shown only when PrefZone.mShowDownDone is
            // set, while any other status is always shown.
            int intExtra = intent.getIntExtra("EXTRA_STATUS", 3);
            if (PrefZone.mShowDownDone || intExtra != 3) {
                // A missing id becomes -1 and is passed on as it is, both to the path lookup and
                // to the notice.
                long longExtra = intent.getLongExtra("EXTRA_ID", -1L);
                String stringExtra = intent.getStringExtra("EXTRA_TYPE");
                intent.getBooleanExtra("secretMode", PrefSync.secretMode);
                // Status 2 passes a null path and others the saved file's path, which the notice
                // opens, with 4 plus a live file giving "live".
                if (intExtra != 2) {
                    path = DbBookDown.getDownPath(webViewActivity.context, longExtra);
                    if (intExtra == 4 && MainDownSvc.isLiveFile(path)) {
                        path = "live";
                    }
                }
                webViewActivity.showDownNotice(longExtra, intExtra, path, stringExtra, 0);
            }
        }
    }
}
