/*
 * Carries out the tab delete dialog's confirm action according to the stored delete type, and
 * fills the dialog row with a tab count. Type 1 closes one tab by position, 2 closes tabs up to a
 * position, 3 closes tabs between a start and a position, and any other value closes all tabs.
 * When the chosen path reports that nothing was closed, a retry task posted to the main view
 * closes the dialog.
 */
package com.mycompany.app.web;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.dialog.DialogDeleteItem;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyRoundImage;

import java.util.List;

class WebViewTabDeleteListener implements DialogDeleteItem.DelItemListener
{
    public final WebViewActivity activity;

    public WebViewTabDeleteListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onDelete()
    {
        if (activity.tabDeleteDialog == null) return;

        boolean isTab = false;
        if (activity.tabDeleteType == 1)
        {
            int position = activity.tabDeletePos;
            if (activity.webView != null)
            {
                // Type 1 needs both a web view and a tab at the position. Without either, isTab
                // stays false and the dialog is closed.
                WebTabAdapter.WebTabItem tabItem = activity.getTabItem(position);
                if (tabItem != null)
                {
                    isTab = true;
                    activity.closeTabPopup();
                    // 다른 이미지 뷰 모두 공백으로 처리
                    activity.clearTabImages(true);
                    // Under the tab lock, every other tab loses its frame image, while the tab
                    // being closed keeps its own.
                    synchronized (activity.tabLock)
                    {
                        for (WebTabAdapter.WebTabItem item : (List<WebTabAdapter.WebTabItem>) activity.tabList)
                        {
                            if (item == null || item.tabId == tabItem.tabId) continue;
                            if (item.frame != null)
                            {
                                item.frame.setImage(null);
                                item.frame = null;
                            }
                        }
                    }
                    // The tab is stored as pending and handed to a background task rather than
                    // closed here.
                    activity.pendingTabItem = tabItem;
                    activity.runBackground(new WebViewClearPendingTabTask(activity));
                }
            }
        }
        else
        {
            if (activity.tabDeleteType == 2)
                isTab = WebViewActivity.closeTabsTo(activity, activity.tabDeletePos);
            else if (activity.tabDeleteType == 3)
                isTab = WebViewActivity.closeTabsBetween(activity, activity.tabDeleteStart, activity.tabDeletePos);
            else
                isTab = activity.closeAllTabs(false);
        }

        if (!isTab)
        {
            if (activity.mainView != null)
                activity.mainView.post(new WebViewTabDeleteRetryTask(this));
        }
    } // onDelete()

    @Override
    public final void onBind(MyRoundImage iconView, AppCompatTextView titleView)
    {
        int count = activity.tabDeleteCount;
        if (activity.tabDeleteDialog == null) return;

        StringBuilder descBuilder = new StringBuilder();
        // A space separates the count from the label: count 2 gives "2 " followed by the plural
        // tab label.
        descBuilder.append(count).append(" ");
        if (count > 1) descBuilder.append(activity.context.getString(R.string.tab_items));
        else descBuilder.append(activity.context.getString(R.string.tab_item));
        iconView.setIconRes(-460552, R.drawable.outline_public_black_24);
        titleView.setText(descBuilder.toString());
    } // onBind(MyRoundImage iconView, AppCompatTextView titleView) {...}
}
