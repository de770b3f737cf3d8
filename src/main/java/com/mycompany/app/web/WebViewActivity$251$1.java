/*
 * Deletes all recent-book records for the current secret mode, then posts WebViewActivity$251$1$1
 * to the main view to close the message dialog.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.db.book.DbBookRecent;
import com.mycompany.app.pref.PrefSync;

class WebViewActivity$251$1 implements Runnable {

    public final WebViewActivity$251 owner;

    public WebViewActivity$251$1(final WebViewActivity$251 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.owner.activity;
        DbBookRecent.deleteAll(activity.context, PrefSync.secretMode);
        View mainView = activity.mainView;
        // Without a main view, the records are still deleted but the dialog is not closed by this
        // task.
        if (mainView == null) {
            return;
        } else {
            mainView.post(new WebViewActivity$251$1$1(this));
        }
    }
}
