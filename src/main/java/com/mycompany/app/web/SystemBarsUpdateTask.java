package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

/**
 * Applies status and navigation bar colors to the window. The light flags are fixed at
 * construction, while the colors are read from the activity when the task runs.
 */
class SystemBarsUpdateTask implements Runnable {
    private final WebViewActivity activity;
    private final boolean statusLight;
    private final boolean navLight;

    SystemBarsUpdateTask(WebViewActivity parent, boolean statusLight, boolean navLight) {
        activity = parent;
        this.statusLight = statusLight;
        this.navLight = navLight;
    }

    @Override
    public final void run() {
        MainUtil.setSystemBars(activity.getWindow(), activity.getStatusBarColor(),
                activity.getNaviBarColor(), statusLight, navLight);
    }
}
