/*
 * Innermost of the nested step-39 runnables. It follows three parent links to reach the shared
 * WebVideoFull and stops there when the activity is gone.
 */
package com.mycompany.app.web;

class WebVideoFull$39$1$1$1 implements Runnable
{
    public final WebVideoFull$39$1$1 parent;

    public WebVideoFull$39$1$1$1(WebVideoFull$39$1$1 parent) {
        this.parent = parent;
    }

    /**
     * runs step 40 now and schedules step 41 one second later, if rootView still exists
     */
    @Override
    public final void run() {
        WebVideoFull videoFull = parent.parent.parent.webVideo;
        if (videoFull.activity == null) {
            return;
        }
        videoFull.runTask(new WebVideoFull$40(videoFull));
        // Step 40 has already been handed to runTask at this point, so a null rootView drops only
        // the delayed step 41.
        if (videoFull.rootView == null) {
            return;
        }
        videoFull.rootView.postDelayed(new WebVideoFull$41(videoFull), 1000);
    }
}
