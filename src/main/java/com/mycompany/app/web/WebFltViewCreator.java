package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.wview.WebFltView;

import java.util.List;

/**
 * Builds the floating password button and attaches it to the main layout, only once and only when
 * passList holds entries.
 */
class WebFltViewCreator implements Runnable {
    public final WebViewActivity activity;
    public WebFltViewCreator(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        if (activity.passFltView == null && activity.mainLayout != null) {
            try {
                List<MainItem.ChildItem> itemList = activity.passList;
                if (itemList == null || itemList.isEmpty()) {
                    return;
                }
                // Type 2 is passed as it stands. The listener gets this task so it can reach the
                // activity.
                activity.passFltView = new WebFltView(activity, 2);
                activity.passFltView.setup();
                activity.passFltView.setHideBlocked(true);
                activity.passFltView.setFltListener(new WebFltViewListener(this));
                // The view is square, with MainApp.mFltSize as both width and height.
                activity.mainLayout.addView(activity.passFltView, MainApp.mFltSize,
                        MainApp.mFltSize);
            } catch (Exception e) {
                // An exception while building the view is only logged, so the page goes on without
                // the button.
                e.printStackTrace();
            }
        }
    }
}
