/*
 * Routes taps on the top bar's items to the shared bar click handler with the top bar's data; the
 * long-click flag is ignored.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyBarView;

class WebViewActivity$73 implements MyBarView.BarListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$73(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final int index, final View view, final boolean longClick) {
        WebViewActivity.onBarItemClick(this.activity, this.activity.topBarData, view, index);
    }
}
