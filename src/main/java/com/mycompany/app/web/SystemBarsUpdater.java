/*
 * Applies the status and navigation bar modes to the activity window through
 * MainUtil.setSystemBars; the two flags are fixed at construction, while the modes are read only
 * when it runs.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class SystemBarsUpdater implements Runnable {
    public final WebViewActivity activity;
    public final boolean statusFlag;
    public final boolean navFlag;

    public SystemBarsUpdater(WebViewActivity activity, boolean statusFlag, boolean navFlag) {
        this.activity = activity;
        this.statusFlag = statusFlag;
        this.navFlag = navFlag;
    }

    @Override
    public final void run() {
        MainUtil.setSystemBars(this.activity.getWindow(), this.activity.getStatusBarMode(), this.activity.getNaviBarMode(), this.statusFlag, this.navFlag);
    }
}
