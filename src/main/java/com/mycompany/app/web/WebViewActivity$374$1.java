/*
 * Finishes an image save: it reads the result fields the save task left on the activity, clears
 * the saved path and hides the progress. On success it shows a notice with the saved id and path
 * when PrefZone.downNotice is on, or a completion toast when it is off. On failure it shows the
 * same notice as a failed download.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$374$1 implements Runnable {
    public final WebViewActivity$374 saveTask;

    public WebViewActivity$374$1(WebViewActivity$374 saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public final void run() {
        boolean done = this.saveTask.activity.saveImageDone;
        String path = this.saveTask.activity.savedImagePath;
        long id = this.saveTask.activity.savedImageId;
        // The path is cleared right after it is read, so a later save cannot pick up this one.
        this.saveTask.activity.savedImagePath = null;
        this.saveTask.activity.hideDownProgress();
        if(done) {
            if(PrefZone.downNotice) {
                this.saveTask.activity.showDownNotice(id, 3, path, "image/*", 0);
                return;
            }

            MainUtil.showToast(this.saveTask.activity, R.string.down_complete);
            return;
        }

        this.saveTask.activity.showDownNotice(0L, 4, null, null, 1);
    }
}
