/*
 * Deferred half of TabWebViewClient.onPageFinished. It takes the view parked in
 * activity.pageFinishView and clears the slot. It then refreshes the view's back state with its
 * own back index, reruns the ad check when PrefWeb.blockAds is on, and calls MainUtil.setLoadState
 * with false.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class BackPageFinishTask implements Runnable
{
    private final TabWebViewClient outer;

    public BackPageFinishTask(TabWebViewClient outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        WebNestView webView = outer.activity.pageFinishView;
        outer.activity.pageFinishView = null;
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
