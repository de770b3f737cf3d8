/*
 * Forwards ad-block dialog changes to the static WebViewActivity.applyAdblock, passing the held
 * activity with the JavaScript, popup, ads and reset flags; changeJs and url are not passed on.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetAdblock;

class AdblockApplyListener implements DialogSetAdblock.DialogAdsListener
{
    private final WebViewActivity activity;

    AdblockApplyListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdsChanged(boolean changeJs, boolean enableJs, boolean allowPopup,
                             boolean enableAds, boolean resetData, String url)
    {
        WebViewActivity.applyAdblock(this.activity, enableJs, allowPopup, enableAds, resetData);
    }
}
