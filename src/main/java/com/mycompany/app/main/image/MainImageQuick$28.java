/*
 * Fills the recycler view from $27 with two setting rows: original size with a memory warning, and
 * reduced size. It attaches $29 as the click listener and hides the button bar. It then hands the
 * layout to the bottom dialog, whose view-created callback $30 shows it.
 */
package com.mycompany.app.main.image;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyManagerLinear;

import java.util.ArrayList;

class MainImageQuick$28 implements Runnable {
    public final MainImageQuick activity;

    public MainImageQuick$28(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainImageQuick activity = this.activity;
        // Both checks cover the dialog being released between the posted steps $27 and this one.
        if (activity.linearDialog != null && activity.bottomDialog != null) {
            ArrayList<SettingListAdapter.SettingItem> settingList = new ArrayList<>();
            // The first argument 0 here and the 1 below number the two rows; $29 sets needRotate
            // only for click index 1.
            settingList.add(new SettingListAdapter.SettingItem(0, R.string.original_size, 0, R.string.memory_warning_1, 0));
            MyManagerLinear managerLinear = LayoutSteps.addAndNewManager(settingList,
                    new SettingListAdapter.SettingItem(1, R.string.reduced_size, null, 0), LinearLayoutManager.VERTICAL);
            activity.settingAdapter = new SettingListAdapter(settingList, true, managerLinear, new MainImageQuick$29(activity));
            activity.recyclerView.setLayoutManager(managerLinear);
            activity.recyclerView.setAdapter(activity.settingAdapter);
            activity.buttonBar.setVisibility(View.INVISIBLE);
            activity.bottomDialog.setBotView(activity.linearDialog, new MainImageQuick$30(activity));
        }
    }
}
