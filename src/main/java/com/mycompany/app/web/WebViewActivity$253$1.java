/*
 * Deletes all recent-book records for the current secret mode, then posts the dialog-closing
 * runnable to mainView.
 */
package com.mycompany.app.web;

import com.mycompany.app.db.book.DbBookRecent;
import com.mycompany.app.pref.PrefSync;

class WebViewActivity$253$1 implements Runnable
{
    public final WebViewActivity$253 parent;
    
    public WebViewActivity$253$1(final WebViewActivity$253 parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        DbBookRecent.deleteAll(this.parent.activity.context, PrefSync.secretMode);
        // Without mainView the records are still deleted, but the dialog is left open.
        if (this.parent.activity.mainView == null) {
            return;
        }
        this.parent.activity.mainView.post(new WebViewActivity$253$1$1(this));
    }
}
