/*
 * Routes taps on the bottom bar's items to the shared bar click handler with the bottom bar's
 * data; the long-click flag is ignored.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyBarView;

class WebViewActivity$74 implements MyBarView.BarListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$74(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final int index, final View view, final boolean longClick) {
        WebViewActivity.onBarItemClick(this.activity, this.activity.bottomBarData, view, index);
    }
}
