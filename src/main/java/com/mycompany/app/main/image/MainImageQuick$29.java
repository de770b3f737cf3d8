/*
 * Handles a pick in the size list by closing the dialogs and recording in needRotate whether index
 * 1 was chosen. Unless the cover view is gone or work is already running, it then marks the
 * activity busy, shows the cover and runs $19 on the executor.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.view.MyCoverView;

class MainImageQuick$29 implements SettingListAdapter.SettingListener {
    public final MainImageQuick activity;

    public MainImageQuick$29(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void onSettingChanged(SettingListAdapter.ViewHolder holder, int clickIdx, boolean isSelected, int itemMask) {
        MainImageQuick activity = this.activity;
        activity.releaseDialogs();
        activity.needRotate = clickIdx == 1;
        MyCoverView coverView = activity.coverView;
        // isWorking keeps a second pick from starting overlapping background work.
        if (coverView == null || activity.isWorking) {
            return;
        }
        activity.isWorking = true;
        coverView.show(true);
        activity.runOnExecutor(new MainImageQuick$19(activity));
    }
}
