/*
 * Listener given to MainFilterSvc. Each callback releases and drops the current filter service,
 * and a true flag also runs WebViewActivity$667 with true through runTask.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetDesk;

class WebViewActivity$211$1 implements DialogSetDesk.SetDeskListener {
    public final WebViewActivity$211 parent;

    public WebViewActivity$211$1(WebViewActivity$211 parent) {
        this.parent = parent;
    }

    @Override
    public final void onDeskChanged(boolean deskMode) {
        WebViewActivity activity = this.parent.activity;
        if (activity.filterSvc != null) {
            activity.filterSvc.release();
            activity.filterSvc = null;
        }
        // A list that was downloaded again: the cleaner reads the rules anew
        if (deskMode) {
            // Only a true flag starts the task; false just drops the service.
            activity.runTask(new WebViewActivity$667(activity, true));
        }
    }
}
