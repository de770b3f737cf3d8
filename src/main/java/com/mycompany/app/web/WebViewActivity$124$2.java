/*
 * Takes backSyncViewLate and clears it, then removes the back tab at that view's back index. When
 * PrefWeb.syncBackUrl is set, it also sets the view's back URL and host again.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$124$2 implements Runnable {
    public final WebViewActivity$124 outer;
    
    public WebViewActivity$124$2(final WebViewActivity$124 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        final WebNestView view = this.outer.activity.backSyncViewLate;
        // The field is cleared before use, so a second run finds null and does nothing.
        this.outer.activity.backSyncViewLate = null;
        if (view == null) {
            return;
        }
        view.removeBackTab(true, view.getBackIndex(), null);
        if (PrefWeb.syncBackUrl) {
            view.updateBackUrl(view.getBackUrl(), view.getBackHost(), false);
        }
    }
}
