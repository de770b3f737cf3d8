/*
 * Gathers the run of tabs that starts at the given position and shares the given group id,
 * detaching each one's nest frame under tabLock. Null entries are skipped, and the walk stops at
 * the first tab of another group. For example, with groups [A, B, B, C] and position 1 with group
 * B, it collects indices 1 and 2 and then stops at 3. A non-empty result is passed, with the
 * position, to a task that closes the group. Otherwise the dialog is reset and a failure toast is
 * shown.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;

class WebViewActivity$482$1$1
  implements Runnable
 {
    public final WebViewActivity$482$1 parent;

    public WebViewActivity$482$1$1(WebViewActivity$482$1 param1)
    {
      this.parent = param1;
    }
    
    @Override
    public void run()
    {
      WebViewActivity$482 local482 = parent.parent;
      WebViewActivity localWebViewActivity = local482.activity;
      if (localWebViewActivity.mainView == null) {
        return;
      }
      int i = local482.position;
      long l = local482.groupId;
      ArrayList localArrayList = localWebViewActivity.tabList;
      if (localArrayList != null)
      {
        int k = localArrayList.size();
        if (i < k)
        {
          ArrayList localArrayList1 = new ArrayList<>();
          synchronized (localWebViewActivity.tabLock)
          {
            int j = i;
            while (j < k)
            {
              WebTabAdapter.WebTabItem localWebTabItem = (WebTabAdapter.WebTabItem)localWebViewActivity.tabList.get(j);
              if (localWebTabItem != null)
              {
                if (localWebTabItem.groupId != l) {
                  break;
                }
                WebNestFrame localWebNestFrame = localWebTabItem.nestFrame;
                if (localWebNestFrame != null)
                {
                  localWebNestFrame.setNestView(null);
                  localWebTabItem.nestFrame = null;
                }
                localArrayList1.add(localWebTabItem);
              }
              j += 1;
            }
          }
          if (!localArrayList1.isEmpty())
          {
            localWebViewActivity.runTask(new WebViewActivity$129(localWebViewActivity, localArrayList1, i));
            return;
          }
        }
      }
      // This is reached when the tab list is null, the position is at or past its end, or no tab
      // matched. Progress is hidden and apply is re-enabled so the user can try again.
      parent.layout.showProgress(0, 0, false, false);
      parent.applyView.setClickable(true);
      localWebViewActivity = parent.parent.activity;
      int m = R.string.fail;
      MainUtil.showToast(localWebViewActivity, m);
    }
  }
