/*
 * Listener for desk setting changes. It ignores isLaunch, releases the activity's filterSvc and
 * clears the field.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetDesk;

class WebViewActivity$218$1 implements DialogSetDesk.SetDeskListener {
    public final WebViewActivity$218 parent;

    public WebViewActivity$218$1(WebViewActivity$218 parent) {
        this.parent = parent;
    }

    @Override
    public final void onDeskChanged(boolean isLaunch) {
        // The null check means a repeated change does not release twice.
        if (this.parent.activity.filterSvc != null) {
            this.parent.activity.filterSvc.release();
            this.parent.activity.filterSvc = null;
        }
    }
}
