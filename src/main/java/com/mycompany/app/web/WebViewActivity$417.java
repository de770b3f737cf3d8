/*
 * Applies a desktop-mode choice from the desk dialog to the current web view. When a web view
 * exists, it closes the dialog, updates the view's mode, records URL, title and mode in the
 * current tab item, and switches the user agent. It reloads only when the mode changed, then
 * refreshes the mode UI. With no web view the call does nothing and the dialog stays open.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetDesk;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;

class WebViewActivity$417 implements DialogSetDesk.SetDeskListener {
    public final WebViewActivity activity;

    public WebViewActivity$417(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeskChanged(boolean isDesk) {
        if (this.activity.webView != null) {
            this.activity.dismissDeskDialog();
            this.activity.webView.setDeskMode(isDesk);
            // The tab item is updated and saved before the reload, so the stored tab matches the
            // new mode even if the reload fails.
            WebTabAdapter.WebTabItem tabItem = this.activity.getTabItem(this.activity.tabIndex);
            if (tabItem != null) {
                tabItem.url = this.activity.webView.getUrl();
                tabItem.title = this.activity.getPageTitle(this.activity.webView, tabItem.url);
                tabItem.desktop = isDesk;
                this.activity.saveTabItem(tabItem);
            }
            if (isDesk) {
                // Desktop mode uses the desktop agent; otherwise the agent string saved in
                // PrefZtwo is restored.
                MainUtil.setUserAgent(this.activity.webView.getSettings(), MainUtil.getDeskAgent(this.activity.appContext));
            } else {
                MainUtil.setUserAgent(this.activity.webView.getSettings(), PrefZtwo.agentString);
            }
            // lastDeskMode is compared with the mode just set, so choosing the current mode again
            // causes no reload.
            if (this.activity.lastDeskMode != this.activity.webView.isDeskMode()) {
                MainUtil.reloadPage(this.activity.webView, this.activity.pageUrl, this.activity.pageReferer);
            }
            this.activity.updateDeskMode();
        }
    }
}
