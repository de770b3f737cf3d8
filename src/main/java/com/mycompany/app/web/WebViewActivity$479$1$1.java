/*
 * Carries out a pending tab close request chosen by activity.closeMode. Mode 1 keeps only the tab
 * at closeIndex. Mode 2 calls closeTabsTo, mode 3 calls closeTabsIn with closeStart and
 * closeIndex, and any other value calls closeAllTabs(false). When the chosen path reports it did
 * nothing, a runnable that dismisses the tab close dialog is posted to mainLayout.
 */
package com.mycompany.app.web;

import android.view.View;

import java.util.ArrayList;

class WebViewActivity$479$1$1 implements Runnable {
   public final WebViewActivity$479$1 clickListener;

   public WebViewActivity$479$1$1(WebViewActivity$479$1 clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.clickListener.listener.activity;
      // Returning here posts no dismissal, so the dialog is left as it is.
      if (activity.mainView == null) {
         return;
      }

      int mode = activity.closeMode;
      boolean done = false;
      if (mode == 1) {
         int index = activity.closeIndex;
         if (activity.webView != null) {
            WebTabAdapter.WebTabItem keepItem = activity.getTabItem(index);
            if (keepItem != null) {
               activity.closeTabView();
               activity.setTabBusy(true);
               // Releases the frames of every tab except the one being kept
               synchronized (activity.tabLock) {
                  for (WebTabAdapter.WebTabItem tabItem : (ArrayList<WebTabAdapter.WebTabItem>) activity.tabList) {
                     // Tabs are matched by itemId rather than by reference, so the kept tab keeps
                     // its frame. Null entries are skipped.
                     if (tabItem == null || tabItem.itemId == keepItem.itemId) {
                        continue;
                     }
                     WebNestFrame frame = tabItem.frame;
                     if (frame != null) {
                        frame.setWebView(null);
                        tabItem.frame = null;
                     }
                  }
               }
               // keepTab is assigned before the WebViewActivity$130 task is queued, and after
               // every other frame has been detached.
               activity.keepTab = keepItem;
               activity.runTask(new WebViewActivity$130(activity));
               done = true;
            }
         }
      } else {
         done = mode == 2 ? WebViewActivity.closeTabsTo(activity, activity.closeIndex)
               : mode == 3 ? WebViewActivity.closeTabsIn(activity, activity.closeStart, activity.closeIndex)
               : activity.closeAllTabs(false);
      }

      // In mode 1, done stays false when webView is null or getTabItem finds nothing at
      // closeIndex.
      if (!done) {
         View mainLayout = this.clickListener.listener.activity.mainLayout;
         if (mainLayout == null) {
            return;
         }

         mainLayout.post(new WebViewActivity$479$1$1$1(this));
      }

   }
}
