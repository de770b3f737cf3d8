/*
 * Passes the owner's activity and the apps_none string resource to MainUtil.showToast when run, so
 * the toast is shown from this task.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$430$1 implements Runnable
{
    public final WebViewActivity$430 owner;

    public WebViewActivity$430$1(WebViewActivity$430 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        WebViewActivity activity = owner.activity;
        MainUtil.showToast(activity, R.string.apps_none);
    }
}
