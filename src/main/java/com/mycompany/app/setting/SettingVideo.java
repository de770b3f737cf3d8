package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefVideo;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Video settings, opened from the settings button of a page's video in full screen
 * (WebVideoFull): switches for the player's values in PrefVideo that the player reads and shows
 * no switch for itself: hiding the status bar and the icon guide.
 */
public class SettingVideo extends SettingActivity {

    public static final int ITEM_STATUS = 1;
    public static final int ITEM_GUIDE = 2;

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_STATUS, R.string.hide_status_bar, 0,
                1, !PrefVideo.mShowStatus, true));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_GUIDE, R.string.video_icon_guide, 0,
                2, PrefVideo.guideIcon, true));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.video, false, false);
        if (mainHandler == null) {
            return;
        }
        // The list is built in a posted task, so mainHandler is checked again there.
        mainHandler.post(() -> {
            if (mainHandler == null || listView == null) {
                return;
            }
            listAdapter = new SettingListAdapter(
                    (ArrayList<SettingListAdapter.SettingItem>) getSettingItems(), false,
                    layoutManager, (holder, viewId, isCheck, curVal) -> {
                        // The switch toggles its row before this runs; a tap on the row's text
                        // leaves it as stored, so it is toggled here.
                        SettingListAdapter.SettingItem item = listAdapter == null ? null
                                : listAdapter.getItem(listAdapter.findPositionById(viewId));
                        if (item == null) {
                            return;
                        }
                        if (item.checked == (viewId == ITEM_STATUS ? !PrefVideo.mShowStatus : PrefVideo.guideIcon)) {
                            listAdapter.setChecked(viewId, !item.checked);
                        }
                        switch (viewId) {
                            case ITEM_STATUS:
                                PrefVideo.mShowStatus = !item.checked;
                                PrefSet.setBoolean(13, context, "mShowStatus", PrefVideo.mShowStatus);
                                break;
                            case ITEM_GUIDE:
                                PrefVideo.guideIcon = item.checked;
                                PrefSet.setBoolean(13, context, "guideIcon", PrefVideo.guideIcon);
                                break;
                            default:
                                break;
                        }
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }
}
