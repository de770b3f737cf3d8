/*
 * Closes a run of adjacent tabs that starts at botListener.tabIndex and shares botListener.tabId.
 * While holding tabLock, it walks tabList forward, detaching each matching frame and collecting
 * the item. The list and tabIndex are then handed to WebViewActivity$129 through runTask. If
 * nothing is collected, the dialog's loading state is cleared, the apply view is made clickable
 * again and a failure toast is shown.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;

class WebViewActivity$481$1$1 implements Runnable {
   public final WebViewActivity$481$1 clickListener;

   public WebViewActivity$481$1$1(WebViewActivity$481$1 clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void run() {
      if (this.clickListener.botListener.activity.mainLayout == null) {
         return;
      } else {
         int tabIndex = this.clickListener.botListener.tabIndex;
         long tabId = this.clickListener.botListener.tabId;
         if (this.clickListener.botListener.activity.tabList != null) {
            int size = this.clickListener.botListener.activity.tabList.size();
            // Example: with 5 tabs and tabIndex 5, no tab is scanned and the failure path below
            // runs.
            if (tabIndex < size) {
               ArrayList closeList = new ArrayList();
               // Collects the following tabs that share the same tab id
               synchronized(this.clickListener.botListener.activity.tabLock) {

                  for(int i = tabIndex; i < size; ++i) {
                     WebTabAdapter.WebTabItem item = (WebTabAdapter.WebTabItem)this.clickListener.botListener.activity.tabList.get(i);
                     if (item == null) {
                        continue;
                     }

                     // The scan stops at the first differing tab. For tabIds A, A, B, A at indices
                     // 2 to 5 with tabIndex 2, only indices 2 and 3 are collected.
                     if (item.tabId != tabId) {
                        break;
                     }

                     if (item.frame != null) {
                        // Frames are detached under the lock, before the close task runs.
                        item.frame.setWebView(null);
                        item.frame = null;
                     }

                     closeList.add(item);
                  }
               }

               if (!closeList.isEmpty()) {
                  WebViewActivity activity = this.clickListener.botListener.activity;
                  activity.runTask(new WebViewActivity$129(activity, closeList, tabIndex));
                  return;
               }
            }
         }

         // Reached when tabList is null, tabIndex is out of range or no tab matched. It undoes the
         // loading state so the user can try again.
         this.clickListener.dialogLayout.setLoading(0, 0, false, false);
         this.clickListener.applyView.setClickable(true);
         MainUtil.showToast(this.clickListener.botListener.activity, R.string.fail);
      }
   }
}
