package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Media settings, opened from row 9 of SettingMain: unmuting a page's video player when it
 * starts (PrefZtwo.autoUnmute) and sending a video link of a video page host to the video page
 * download instead of the player (PrefZtwo.videoPageDown). Row ids are their positions.
 */
public class SettingMedia extends SettingActivity {

    // The page path the browser passed in EXTRA_PATH.
    public String path;

    /**
     * Stores a switch row. Ids other than 1 and 2 store nothing.
     */
    public static void applyMediaValue(SettingMedia main, int id, boolean isCheck) {
        if (id == 1) {
            PrefZtwo.autoUnmute = isCheck;
            PrefSet.setBoolean(16, main.context, "autoUnmute", isCheck);
        } else if (id == 2) {
            PrefZtwo.videoPageDown = isCheck;
            PrefSet.setBoolean(16, main.context, "videoPageDown", isCheck);
        }
    }

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(1, R.string.auto_unmute, 0, 1, PrefZtwo.autoUnmute, true));
        itemList.add(new SettingListAdapter.SettingItem(2, R.string.video_page_down, 0, 2, PrefZtwo.videoPageDown, true));
        itemList.add(new SettingListAdapter.SettingItem(3, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("EXTRA_PATH");
        initMainView(R.string.media, false, false);
        if (mainHandler == null) {
            return;
        }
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
                        if (item != null && item.checked == (viewId == 1 ? PrefZtwo.autoUnmute : PrefZtwo.videoPageDown)) {
                            listAdapter.setChecked(viewId, !item.checked);
                        }
                        if (item != null) {
                            applyMediaValue(SettingMedia.this, viewId, item.checked);
                        }
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }
}
