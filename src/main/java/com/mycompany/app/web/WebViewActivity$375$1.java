/*
 * Handles a choice in the settings list. Position 0 closes capture mode, clears captureScroll and
 * runs a task built from the activity. Any other position shows a toast on an unsupported page.
 * Otherwise, when a main handler exists, it closes capture mode and runs a task that measures
 * memory and starts the scroll-capture chain.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$375$1 implements SettingListAdapter.SettingListener {
    public final WebViewActivity$375 outer;

    public WebViewActivity$375$1(WebViewActivity$375 outer) {
        this.outer = outer;
    }

    @Override
    public final void onItemClick(SettingListAdapter.ViewHolder viewHolder, int position, boolean isCheck, int value) {
        if (position == 0) {
            WebViewActivity webViewActivity = this.outer.activity;
            webViewActivity.dismissCaptureMode();
            webViewActivity.captureScroll = false;
            webViewActivity.runTask(new WebViewActivity$380(webViewActivity));
        } else if (this.outer.activity.unsupportedPage) {
            MainUtil.showToast(this.outer.activity, R.string.not_supported_page);
        } else if (this.outer.activity.mainHandler != null) {
            this.outer.activity.dismissCaptureMode();
            this.outer.activity.runTask(new WebViewActivity$375$1$1(this));
        }
    }
}
