package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image viewer settings, opened from the viewer's setting button (ImageViewListHori.controlSetting):
 * paging with the volume keys (PrefImage.volumeKey) and the navigation guide
 * (PrefImage.showGuide), both in set 3. Row ids are their positions.
 */
public class SettingImage extends SettingActivity {

    /**
     * Stores a switch row. Ids other than 1 and 2 store nothing.
     */
    public static void applyImageCheck(SettingImage main, int id, boolean isCheck) {
        if (id == 1) {
            PrefImage.volumeKey = isCheck;
            PrefSet.setBoolean(3, main.context, "volumeKey", isCheck);
        } else if (id == 2) {
            PrefImage.showGuide = isCheck;
            PrefSet.setBoolean(3, main.context, "showGuide", isCheck);
        }
    }

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(1, R.string.volume_key, 0, 1, PrefImage.volumeKey, true));
        itemList.add(new SettingListAdapter.SettingItem(2, R.string.navi_guide, 0, 2, PrefImage.showGuide, true));
        itemList.add(new SettingListAdapter.SettingItem(3, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.image, false, false);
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
                        // A switch passes its position, which is the row id here, and toggles its
                        // row; a tap on the row's text leaves it as stored, so it is toggled here.
                        SettingListAdapter.SettingItem item = listAdapter == null ? null
                                : listAdapter.getItem(listAdapter.findPositionById(viewId));
                        if (item != null && item.checked == (viewId == 1 ? PrefImage.volumeKey : PrefImage.showGuide)) {
                            listAdapter.setChecked(viewId, !item.checked);
                        }
                        if (item != null) {
                            applyImageCheck(SettingImage.this, viewId, item.checked);
                        }
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }
}
