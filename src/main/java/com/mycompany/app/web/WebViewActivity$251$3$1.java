/*
 * Task handed to the activity's runTask that deletes all recent-book records and then posts the
 * dialog-closing step back to the main view.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.db.book.DbBookRecent;
import com.mycompany.app.pref.PrefSync;

class WebViewActivity$251$3$1 implements Runnable {
    public final WebViewActivity$251$3 parent;

    public WebViewActivity$251$3$1(WebViewActivity$251$3 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity$251$3 clickListener = this.parent;
        // The current PrefSync.secretMode flag is passed through to the deletion.
        DbBookRecent.deleteAll(clickListener.parent.activity.context, PrefSync.secretMode);
        View mainView = clickListener.parent.activity.mainView;
        if (mainView == null) {
            return;
        }
        // View.post queues the dismissal on the UI thread; with no main view, the records stay
        // deleted but the dialog is not closed.
        mainView.post(new WebViewActivity$251$3$1$1(this));
    }
}
