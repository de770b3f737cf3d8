/*
 * Applies ad-block dialog changes to the live page, toggling JavaScript on the activity's webView
 * only when changeJs is set and clearing web data when resetData is set.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetAdblock;

class AdblockJsListener implements DialogSetAdblock.DialogAdsListener
{
    private final WebViewActivity activity;

    AdblockJsListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdsChanged(boolean changeJs, boolean enableJs, boolean allowPopup,
                             boolean enableAds, boolean resetData, String url)
    {
        // With no webView neither change happens, including the data reset.
        if(this.activity.webView == null)
        {
            return;
        }
        if(changeJs)
        {
            this.activity.webView.setEnableJs(enableJs);
        }
        if(resetData)
        {
            this.activity.clearWebData();
        }
    }
}
