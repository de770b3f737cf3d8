/*
 * Handles the confirm and bind callbacks of the group delete dialog. onBind fills the dialog row
 * with the group's title and a color icon. onDelete collects the run of tabs that belong to the
 * chosen group, starting at the stored position, and hands them to a background batch close task.
 * When no tab is collected, a retry task is posted to the main view; it ends the dialog's loading
 * state and reports failure.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.dialog.DialogDeleteItem;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyRoundImage;

import java.util.ArrayList;
import java.util.List;

class WebViewGroupDeleteListener implements DialogDeleteItem.DelItemListener
{
    public final WebViewActivity activity;

    public WebViewGroupDeleteListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onDelete()
    {
        final int position = activity.groupDeletePos;
        final long pageId = activity.groupDeleteId;
        if (activity.groupDeleteDialog == null)
        {
            return;
        }
        if (activity.tabList != null)
        {
            int size = activity.tabList.size();
            // A position past the end, such as 5 in a four-tab list, skips collection and falls
            // through to the failure path below.
            if (position < size)
            {
                List<WebTabAdapter.WebTabItem> tabList = new ArrayList<>();
                synchronized (activity.tabLock)
                {
                    // The list is read again under the lock. Only the contiguous run starting at
                    // position is taken: with groups [1,5,5,2], position 1 and pageId 5, the tabs
                    // at 1 and 2 are collected and the scan stops at the group-2 tab.
                    for (int i = position; i < activity.tabList.size(); ++i)
                    {
                        WebTabAdapter.WebTabItem item = (WebTabAdapter.WebTabItem) activity.tabList.get(i);
                        if (item == null) continue;

                        // 그룹 id 가 맞지 않는다면 종료
                        if (item.groupId != pageId) break;

                        // 이미지 삭제
                        if (item.frame != null)
                        {
                            item.frame.setImage(null);
                            item.frame = null;
                        }

                        // 삭제 목록
                        tabList.add(item);
                    }
                }
                // An empty list, for instance when the tab at position already belongs to another
                // group, is treated as a failure.
                if (!tabList.isEmpty())
                {
                    activity.runBackground(new TabCloseBatchTask(activity, tabList, position));
                    return;
                }
            }
        }
        if (activity.mainView != null)
            activity.mainView.post(new WebViewGroupDeleteRetryTask(this));
    } // onDelete() {}

    @Override
    public final void onBind(MyRoundImage iconView, AppCompatTextView titleView)
    {
        if (activity.groupDeleteItem == null || activity.groupDeleteDialog == null) return;

        String title = activity.groupDeleteItem.groupTitle;
        // An empty group title falls back to the generic group title string.
        if (TextUtils.isEmpty(title)) title = activity.getString(R.string.group_title);

        iconView.setIconRes(0, WebTabBarAdapter.getGroupIcon(
                activity.groupDeleteItem.groupColor, MainApp.isDarkMode));
        titleView.setText(title);
    } // onBind(MyRoundImage iconView, AppCompatTextView titleView) {}
}
