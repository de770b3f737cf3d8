/*
 * Fourth restore step: it detaches the current frame from its parent and hands a frame and the
 * listener to the load step.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class RestoreTabFinalRunnable implements Runnable {

    public final WebViewActivity activity;

    public RestoreTabFinalRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        WebTabAdapter.WebTabItem item = activity.restoreFinalItem;
        WebViewActivity.PrevPageListener task = activity.restoreFinalListener;
        activity.restoreFinalItem = null;
        activity.restoreFinalListener = null;
        // A missing item or frame ends the restore: the listener finishes and the page change is
        // cleared.
        if (item == null || activity.curFrame == null) {
            if (task != null) {
                task.onDone();
            }
            activity.isPageChanging = false;
            return;
        }
        MainUtil.removeFromParent(activity.curFrame);
        WebNestFrame nestFrame;
        // With keepBackItem the frame keeps the item and is handed on. Otherwise its back data is
        // dropped and null is handed on.
        if (PrefWeb.keepBackItem) {
            activity.curFrame.setBackItem(item);
            nestFrame = activity.curFrame;
        } else {
            activity.curFrame.setBackData(null);
            nestFrame = null;
        }
        activity.restoreLoadListener = task;
        activity.restoreLoadFrame = nestFrame;
        if (activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new RestoreTabLoadRunnable(activity));
    }

}
