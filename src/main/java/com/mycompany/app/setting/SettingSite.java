package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Site settings, opened from row 3 of SettingMain: whether the settings stored for a site are
 * applied when its page loads (PrefWeb.siteSetting) and the desktop mode of every new tab
 * (PrefWeb.desktopAll). Row ids are their positions.
 */
public class SettingSite extends SettingActivity {

    // The page path the browser passed in EXTRA_PATH.
    public String path;

    /**
     * Stores a switch row. Ids other than 1 and 2 store nothing.
     */
    public static void applySiteValue(SettingSite main, int id, boolean isCheck) {
        if (id == 1) {
            PrefWeb.siteSetting = isCheck;
            PrefSet.setBoolean(14, main.context, "siteSetting", isCheck);
        } else if (id == 2) {
            PrefWeb.desktopAll = isCheck;
            PrefSet.setBoolean(14, main.context, "desktopAll", isCheck);
        }
    }

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(1, R.string.site_setting, 0, 1, PrefWeb.siteSetting, true));
        itemList.add(new SettingListAdapter.SettingItem(2, R.string.desktop_mode, 0, 2, PrefWeb.desktopAll, true));
        itemList.add(new SettingListAdapter.SettingItem(3, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("EXTRA_PATH");
        initMainView(R.string.site, false, false);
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
                        if (item != null && item.checked == (viewId == 1 ? PrefWeb.siteSetting : PrefWeb.desktopAll)) {
                            listAdapter.setChecked(viewId, !item.checked);
                        }
                        if (item != null) {
                            applySiteValue(SettingSite.this, viewId, item.checked);
                        }
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }
}
