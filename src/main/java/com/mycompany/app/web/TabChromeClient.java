/*
 * Chrome client that keeps tab data in step with page metadata. Icons go to
 * WebViewActivity.setTabIcon with the view's back index. Titles update the matching tab item, may
 * schedule a tab bar refresh through TabTitleUpdateTask, and may record a history entry. Only
 * WebNestView instances are handled; other views are ignored.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;

class TabChromeClient extends WebChromeClient
{
    final WebViewActivity activity;
    
    public TabChromeClient(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon)
    {
        if (view == null || !(view instanceof WebNestView))
        {
            return;
        }

        WebNestView webView = (WebNestView) view;
        int index = webView.getBackIndex();
        WebViewActivity.setTabIcon(activity, view, icon, index, true);
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        if (view == null || !(view instanceof WebNestView))
        {
            return;
        }

        WebNestView webView = (WebNestView) view;
        int index = webView.getBackIndex();
        // The back index is checked against tabList before use, so a view whose index is negative
        // or past the end (for example 5 in a 5-tab list) gets no title update.
        if (activity.tabList == null || index < 0
                || index >= activity.tabList.size())
        {
            return;
        }

        String url = view.getUrl();
        if (TextUtils.isEmpty(url))
        {
            return;
        }

        String tabTitle = activity.getWebTitle(view, url);
        WebTabAdapter.WebTabItem item = activity.getTabItem(index);
        if (item != null)
        {
            item.url = url;
            item.title = tabTitle;
            item.pageMode = webView.pageMode;
            activity.updateTabItem(item);
            if (activity.tabBarAdapter != null) {
                // The posted task reads this field when it runs, so it refreshes whichever index
                // was stored last.
                activity.titleTabIndex = index;
                if (activity.barView != null)
                {
                    activity.barView.post(new TabTitleUpdateTask(this));
                }
            }
        }
        // A historyDays of 0 turns history off. In secret mode with secretTime 0 nothing is
        // recorded either, and the local shortcut page is never added.
        if (PrefWeb.historyDays != 0)
        {
            if (PrefSync.secretMode && PrefSecret.secretTime == 0)
            {
                return;
            }
            if (!"file:///android_asset/shortcut.html".equals(url))
            {
                String output = null;
                activity.addHistory(url, tabTitle, output, true, false);
            }
        }
    }
}
