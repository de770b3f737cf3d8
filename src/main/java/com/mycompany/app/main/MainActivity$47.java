/*
 * Starts system-bar setup for MainActivity and picks a path by API level and the listener's
 * edge-mode flag. Below Android R, one MainUtil.setSystemBar call does the work. From R on, edge
 * mode runs MainActivity$47$1, then MainActivity$47$1$1, then MainActivity$48, each posted to the
 * handler. Without edge mode, this class sets the navigation bar itself and posts MainActivity$48
 * directly. A null handler at any step ends the chain.
 */
package com.mycompany.app.main;

import android.os.Build;
import android.view.Window;

class MainActivity$47 implements Runnable {
    public final MainActivity activity;

    //---------------------------------------------------------------------------------------------

    public MainActivity$47(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.handler == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Each flag is false when systemBarListener is null.
            MainUtil.setSystemBar(activity.getWindow(), activity.getBaseView(), false,
                    activity.systemBarListener != null && activity.systemBarListener.useStatusBar(),
                    activity.systemBarListener != null && activity.systemBarListener.useEdgeMode(),
                    activity.systemBarListener != null && activity.systemBarListener.useNaviBar());
            return;
        }
        if (activity.systemBarListener != null && activity.systemBarListener.useEdgeMode()) {
            Window window = activity.getWindow();
            // The return above guarantees SDK_INT is at least R here. So setDecorFits(false)
            // applies only from R up to, but not including, VANILLA_ICE_CREAM.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                MainUtil.setDecorFits(window, false);
            }
            activity.handler.post(new MainActivity$47$1(this));
            return;
        }
        else if (activity.handler != null) {
            Window window = activity.getWindow();
            boolean isAutoState = activity.systemBarListener != null && activity.systemBarListener.useNaviBar();
            MainUtil.setNaviBar(window, false, isAutoState);
            activity.handler.post(new MainActivity$48(activity));
        }
    }
}
