/*
 * Posted after a split reset to redo the frame layout. When screenMode equals 1234, it reapplies
 * the split orientation and size, and in multi-window mode also resyncs the split mode if the
 * split's quick flag differs. Frame layout and bars are refreshed in every case.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewFrameShowTask implements Runnable {
    public final WebViewFrameListener owner;

    public WebViewFrameShowTask(WebViewFrameListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WebViewActivity activity = owner.activity;
        if (activity.screenMode == 1234) {
            int autoOrient = activity.getSplitOrient();
            activity.setSplitView(autoOrient, activity.getSplitSize());
            if (MainUtil.isMultiWindow() && activity.splitQuickMode != activity.quickMode) {
                activity.updateSplitMode(autoOrient, activity.getSplitRatio());
            }
        }
        activity.updateFrameLayout();
        activity.refreshBars();
    }
}
