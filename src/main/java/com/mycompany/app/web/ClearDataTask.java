/*
 * Starts the data-clearing chain chosen by the PrefWeb.clearFlags bits. Each step posts the next
 * one on a handler, and the chain ends in LoadPageTask.
 */
package com.mycompany.app.web;

import android.os.Build;
import android.webkit.WebViewDatabase;

import com.mycompany.app.pref.PrefWeb;

class ClearDataTask implements Runnable {
    public final WebViewActivity activity;

    public ClearDataTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Bit 4 clears WebView form data here only below Android O.
        if ((PrefWeb.clearFlags & 4) == 4 &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            WebViewDatabase db = WebViewDatabase.getInstance(activity.appContext);
            db.clearFormData();
        }

        // Bits 8 and 16 return after posting, so only the first matching step is queued here;
        // ClearPostTask checks bit 16 again later in the chain.
        if ((PrefWeb.clearFlags & 8) == 8) {
            if (activity.mainHandler != null) {
                activity.mainHandler.post(new ClearWebStorageTask(activity));
            }
            return;
        }

        if ((PrefWeb.clearFlags & 16) == 16) {
            if (activity.mainHandler != null) {
                activity.mainHandler.post(new ClearCacheTask(activity));
            }
            return;
        }

        if (activity.mainHandler != null) {
            activity.mainHandler.post(new LoadPageTask(activity));
        }
    }
}
