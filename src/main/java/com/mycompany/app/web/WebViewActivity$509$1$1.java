/*
 * Clears the app's stored web data through the activity's context, then passes a follow-up task to
 * the activity's runTask.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$509$1$1 implements Runnable {
	public final WebViewActivity$509$1 owner;

    public WebViewActivity$509$1$1(WebViewActivity$509$1 owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        MainUtil.clearWebData(owner.parent.activity.mContext);
        WebViewActivity activity = owner.parent.activity;
        activity.runTask(new WebViewActivity$510(activity));
    }
}
