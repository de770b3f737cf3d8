/*
 * The WebChromeClient for WebNestView pages. A received title updates the matching tab item's URL,
 * title and page mode, saves it, posts WebViewActivity$117$1 to redraw that tab row, and records a
 * history entry unless history is off or excluded. A received icon is passed to setTabIcon for the
 * view's tab index. getDefaultVideoPoster chooses between WebView's own poster and a blank bitmap.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.web.WebTabAdapter.WebTabItem;

class WebViewActivity$117 extends WebChromeClient {
    public final WebViewActivity activity;

    public WebViewActivity$117(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        if (view != null) {
            if (view instanceof WebNestView) {
                WebNestView nestView = (WebNestView)view;
                int index = nestView.getBackIndex();
                // The back index must point into tabList. Out-of-range or negative indexes drop
                // the event without updating the tab or the history.
                if (this.activity.tabList != null && index >= 0 && index < this.activity.tabList.size()) {
                    String url = view.getUrl();
                    // An empty current URL ends the handler before anything is saved.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    String pageTitle = this.activity.getPageTitle(view, url);
                    WebTabItem webTabItem = this.activity.getTabItem(index);
                    if (webTabItem != null) {
                        webTabItem.url = url;
                        webTabItem.title = pageTitle;
                        webTabItem.pageMode = nestView.pageMode;
                        this.activity.saveTabItem(webTabItem);
                        if (this.activity.tabBarAdapter != null) {
                            // titleIndex is written before the post because WebViewActivity$117$1
                            // reads it when the post runs.
                            this.activity.titleIndex = index;
                            View tabBarView = this.activity.tabBarView;
                            if (tabBarView != null) {
                                tabBarView.post(new WebViewActivity$117$1(this));
                            }
                        }
                    }

                    // A historyDays value of 0 turns history recording off entirely.
                    if (PrefWeb.historyDays != 0) {
                        // In secret mode, a secretTime of 0 also suppresses history.
                        if (PrefSync.secretMode && PrefSecret.secretTime == 0L) {
                            return;
                        }

                        // The bundled shortcut page is never written to history.
                        if ("file:///android_asset/shortcut.html".equals(url)) {
                            return;
                        }

                        this.activity.addHistory(url, pageTitle, null, true, false);
                    }

                }
            }
        }
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        if (view != null) {
            if (view instanceof WebNestView) {
                int index = ((WebNestView)view).getBackIndex();
                WebViewActivity.setTabIcon(this.activity, view, icon, index, true);
            }
        }
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        // When defaultPoster is set, null lets WebView use its default poster. Otherwise a 1×1
        // RGB_565 bitmap replaces it.
        return this.activity.defaultPoster ? null : Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
    }
}
