/*
 * Runs the tab close the dialog asked for, chosen by tabCloseMode. Mode 1 keeps only the tab at
 * tabCloseIndex, mode 2 closes that one tab, mode 3 closes the range from tabCloseFrom to
 * tabCloseIndex, and any other mode closes all tabs. Each path yields a flag that is true once a
 * close has been handed on. When the flag is false, the dialog is released by posting a runnable
 * to the main view.
 */
package com.mycompany.app.web;

import android.view.View;

import java.util.ArrayList;

class WebViewActivity$480$1$1
  implements Runnable
 {
    public final WebViewActivity$480$1 parent;

    public WebViewActivity$480$1$1(WebViewActivity$480$1 param1)
    {
      this.parent = param1;
    }
    
    @Override
    public void run()
    {
      WebViewActivity localWebViewActivity = parent.parent.activity;
      // The activity may have been torn down between the post and this run, so nothing is done
      // once the main view is gone.
      if (localWebViewActivity.mainView == null) {
        return;
      }
      int j = localWebViewActivity.tabCloseMode;
      boolean bool = false;
      if (j == 1)
      {
        int k = localWebViewActivity.tabCloseIndex;
        // Mode 1 stays false, and so releases the dialog, when there is no web view or no tab at
        // tabCloseIndex.
        if (localWebViewActivity.webView != null)
        {
          WebTabAdapter.WebTabItem localWebTabItem = localWebViewActivity.getTabItem(k);
          if (localWebTabItem != null)
          {
            localWebViewActivity.clearTabViews();
            localWebViewActivity.setTabChanged(true);
            // Tab list walks hold tabLock, the lock the other tab code here also takes around the
            // list.
            synchronized (localWebViewActivity.tabLock)
            {
              for (WebTabAdapter.WebTabItem localWebTabItem1 : (ArrayList<WebTabAdapter.WebTabItem>) localWebViewActivity.tabList)
              {
                // Null entries are skipped, and the kept tab is matched by tabId rather than by
                // reference.
                if ((localWebTabItem1 == null) || (localWebTabItem1.tabId == localWebTabItem.tabId)) {
                  continue;
                }
                WebNestFrame localWebNestFrame = localWebTabItem1.nestFrame;
                if (localWebNestFrame != null)
                {
                  localWebNestFrame.setNestView(null);
                  localWebTabItem1.nestFrame = null;
                }
              }
            }
            // The kept tab is stored on the activity before the task that finishes the close is
            // run.
            localWebViewActivity.remainTab = localWebTabItem;
            localWebViewActivity.runTask(new WebViewActivity$130(localWebViewActivity));
            bool = true;
          }
        }
      }
      else if (j == 2)
      {
        bool = WebViewActivity.closeTabAt(localWebViewActivity, localWebViewActivity.tabCloseIndex);
      }
      else if (j == 3)
      {
        bool = WebViewActivity.closeTabRange(localWebViewActivity, localWebViewActivity.tabCloseFrom, localWebViewActivity.tabCloseIndex);
      }
      else
      {
        bool = localWebViewActivity.closeAllTabs(false);
      }
      if (bool) {
        return;
      }
      // The activity is looked up again here; a null main view means no release post is made.
      View localView = parent.parent.activity.mainView;
      if (localView == null) {
        return;
      }
      localView.post(new WebViewActivity$480$1$1$1(this));
    }
  }
