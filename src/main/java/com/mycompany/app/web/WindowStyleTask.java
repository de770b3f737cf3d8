/*
 * Applies the activity's status and navigation bar styles to its window through
 * MainUtil.setSystemBar, using light flags fixed at construction. The styles are read when the
 * task runs, not when it is created.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

// Runnable that applies the system bar style to the activity window
class WindowStyleTask implements Runnable
{
    public final WebViewActivity activity;
    public final boolean isLightStatus;
    public final boolean isLightNav;

    public WindowStyleTask(WebViewActivity activity, boolean isLightStatus, boolean isLightNav)
    {
        this.activity = activity;
        this.isLightStatus = isLightStatus;
        this.isLightNav = isLightNav;
    }

    @Override
    public final void run()
    {
        MainUtil.setSystemBar(this.activity.getWindow(), this.activity.getStatusStyle(), this.activity.getNaviStyle(), this.isLightStatus, this.isLightNav);
    }
}
