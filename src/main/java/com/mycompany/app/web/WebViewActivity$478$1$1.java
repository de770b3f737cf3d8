/*
 * Runnable that deletes one group of tabs starting at botListener.index. Under tabLock it gathers
 * the tabs sharing botListener.groupId, detaches each one's web view, and passes that list with
 * the start index to a WebViewActivity$129 task. If the index is out of range or no tab is
 * gathered, it resets linear's block mode, makes text clickable again and shows a failure toast.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;

class WebViewActivity$478$1$1 implements Runnable {
    public final WebViewActivity$478$1 clickListener;

    public WebViewActivity$478$1$1(WebViewActivity$478$1 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        WebViewActivity$478 botListener = this.clickListener.botListener;
        WebViewActivity activity = botListener.activity;
        if (activity.contentFrame == null) {
            return;
        }
        int n2 = botListener.index;
        long l2 = botListener.groupId;
        ArrayList list = activity.tabList;
        if (list != null) {
            int size = list.size();
            // An index at or past the size, such as 5 in a list of 5 tabs, goes straight to the
            // failure path.
            if (n2 < size) {
                ArrayList object = new ArrayList<>();
                synchronized (activity.tabLock) {
                    // collect the consecutive tabs of the group starting at the index
                    for (int n = n2; n < size; n++) {
                        WebTabAdapter.WebTabItem webTabItem = (WebTabAdapter.WebTabItem) activity.tabList.get(n);
                        if (webTabItem != null) {
                            if (webTabItem.groupId != l2) {
                                // The scan stops at the first non-null tab of another group, while
                                // null entries are passed over without ending it.
                                break;
                            }
                            WebNestFrame nestFrame = webTabItem.nestFrame;
                            if (nestFrame != null) {
                                nestFrame.setWebView(null);
                                webTabItem.nestFrame = null;
                            }
                            object.add(webTabItem);
                        }
                    }
                }
                if (!object.isEmpty()) {
                    activity.runTask(new WebViewActivity$129(activity, object, n2));
                    return;
                }
            }
        }
        // Reached only when nothing was queued: a null list, an index out of range, or an empty
        // collection.
        this.clickListener.linear.setBlockMode(0, 0, false, false);
        this.clickListener.text.setClickable(true);
        MainUtil.showToast(this.clickListener.botListener.activity, R.string.fail);
    }
}
