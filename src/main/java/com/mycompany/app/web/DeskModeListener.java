/*
 * Applies a desk-mode choice from the desk dialog to the current page. It closes the dialog,
 * switches the web view's mode, saves the URL, title and flag on the current tab item, picks the
 * user agent, reloads when needed and refreshes the menu bar. Nothing happens while mWebView is
 * null.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetDesk;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;

class DeskModeListener implements DialogSetDesk.SetDeskListener {

    public final WebViewActivity activity;

    public DeskModeListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeskChanged(boolean isDeskMode) {
        if (this.activity.mWebView == null) {
            return;
        }
        this.activity.dismissSetDesk();
        this.activity.mWebView.setDeskMode(isDeskMode);
        // The tab item is refreshed from the web view after setDeskMode, so the saved tab holds
        // the chosen mode and the view's current URL.
        WebTabAdapter.WebTabItem item = this.activity.getTabItem(this.activity.mTabIndex);
        if (item != null) {
            item.mUrl = this.activity.mWebView.getUrl();
            item.mTitle = this.activity.getTabTitle(this.activity.mWebView, item.mUrl);
            item.mDeskMode = isDeskMode;
            this.activity.updateTabItem(item);
        }

        // 유저 에이젼트 설정
        if (isDeskMode || MainUtil.isDeskUrl(this.activity.mPageUrl)) {
            // The desk agent is also used for a non-desk choice when MainUtil.isDeskUrl accepts
            // mPageUrl. Otherwise the agent comes from PrefZtwo.agentString.
            this.activity.mWebView.getSettings().setUserAgentString(MainUtil.getDeskAgent(this.activity.mContext));
        } else {
            this.activity.mWebView.setUserAgent(this.activity.mContext, PrefZtwo.agentString, null);
        }

        // 상태가 바뀌었으면 새로고침
        if(this.activity.mWebMode != this.activity.mWebView.getWebMode())
        {
            // Reloads only when the activity's mWebMode differs from the view's getWebMode(), so a
            // choice that leaves the mode unchanged does not reload.
            MainUtil.reloadPage(this.activity.mWebView, this.activity.mPageUrl, this.activity.mPageExtra);
        }

        // 메뉴바 갱신
        this.activity.updateMenuBar();
    }
}
