/*
 * When DialogSetFull reports an apply, waits 500 ms and posts PostRefreshTask, which reschedules
 * the activity's fullRunnable. Nothing is posted once the root view is gone.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetFull;

class DialogApplyHandler implements DialogSetFull.DialogApplyListener {
    public final WebViewActivity activity;

    public DialogApplyHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApply() {
        if (this.activity.rootView == null) {
            return;
        }
        this.activity.rootView.postDelayed(new PostRefreshTask(this), 500);
    }
}
