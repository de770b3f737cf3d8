/*
 * Deferred half of TabWebViewClient.onPageStarted. It takes the view parked in
 * activity.pageStartView and clears the slot, so each parked view is handled once. It then
 * refreshes back state, rechecks ads when PrefWeb.blockAds is set, and calls MainUtil.setLoadState
 * with false, as BackPageFinishTask does.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class BackPageStartTask implements Runnable
{
    private final TabWebViewClient outer;

    public BackPageStartTask(TabWebViewClient outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        WebNestView webView = outer.activity.pageStartView;
        outer.activity.pageStartView = null;
        if (webView == null)
        {
            return;
        }
        webView.updateBackState(true, webView.getBackIndex(), null);
        if (PrefWeb.blockAds)
            webView.checkAdsBlock(webView.getBackUrl(), webView.getBackHost(), false);
        MainUtil.setLoadState(outer.activity.context, false);
    }
}
