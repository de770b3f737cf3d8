/*
 * Stage of adding a tab: copies the staged mAdd6 parameters, adds the tab item, then restages the
 * rest in mAdd7 fields and posts the next runnable on mainView.
 */
package com.mycompany.app.web;

class WebViewActivity$99$1$1$1$1 implements Runnable
{
    public final WebViewActivity$99$1$1$1 runner;
    
    public WebViewActivity$99$1$1$1$1 (WebViewActivity$99$1$1$1 run)
    {
        runner = run;
    }
    
    public void run()
    {
        WebViewActivity activity = runner.runner.parent.owner.activity;
        WebNestFrame cFrame = activity.mAdd6Frame;
        String url = activity.mAdd6Url;
        boolean forceNew = activity.mAdd6ForceNew;
        boolean confirm = activity.mAdd6Confirm;
        boolean focus = activity.mAdd6Focus;
        boolean addHist = activity.mAdd6Hist;
        boolean getPreview = activity.mAdd6Preview;
        WebViewActivity.TabAddListener addListener = activity.mAdd6Listener;
        boolean cScroll = activity.mAdd6Scroll;
        boolean getNest = activity.mAdd6Reused;
        // Only the reference fields are nulled; the mAdd6 booleans keep their values.
        activity.mAdd6Frame = null;
        activity.mAdd6Url = null;
        activity.mAdd6Listener = null;
        WebTabAdapter.WebTabItem parentItem = null;
        if (activity.webFrame != null) {
            parentItem = activity.webFrame.getBackItem();
        }
        // Example: with a back item the new tab copies its mType; without one, getTabType is asked
        // with true if forceNew or confirm is set.
        int curType = parentItem != null ? parentItem.mType : activity.getTabType(forceNew || confirm);
        activity.tabIndex = activity.addTabItem(curType, url, activity.webFrame, forceNew, confirm);
        if (cScroll) {
            WebTabAdapter.WebTabItem addItem = activity.getTabItem(activity.tabIndex);
            if (addItem != null) {
                addItem.mKeepScroll = true;
            }
        }
        // forceNew, confirm and cScroll are used up here and not passed on.
        activity.mAdd7Frame = cFrame;
        activity.mAdd7Url = url;
        activity.mAdd7Focus = focus;
        activity.mAdd7Hist = addHist;
        activity.mAdd7Preview = getPreview;
        activity.mAdd7Listener = addListener;
        activity.mAdd7Reused = getNest;
        // With no mainView the next stage is never posted.
        if (activity.mainView != null) {
            activity.mainView.post(new WebViewActivity$100 (activity));
        }
    }
}
