/*
 * Refresh listener for the pull view: a completed pull gesture reloads the current page through
 * the activity's refreshPage.
 */
package com.mycompany.app.web;

import com.mycompany.app.pull.MyPullView;

class WebViewActivity$88 implements MyPullView.OnRefreshListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$88(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onRefresh() {
        final int level = WebViewActivity.sLevel;
        this.activity.refreshPage();
    }
}
