package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Display settings, opened from row 12 of SettingMain with EXTRA_PATH: whether the browser shows
 * the status bar and the navigation bar (shown unless PrefWeb.fullStatus / fullNavi hide them, as
 * the full screen dialog of the menu does); with both off the browser runs full screen. Row ids are their positions.
 */
public class SettingDisplay extends SettingActivity {

    // The page path the browser passed in EXTRA_PATH.
    public String path;

    /**
     * Stores a switch row. Ids other than 1 and 2 store nothing.
     */
    public static void applyDisplayValue(SettingDisplay main, int id, boolean isCheck) {
        if (id == 1) {
            PrefWeb.fullStatus = !isCheck;
            PrefSet.setBoolean(14, main.context, "fullStatus", !isCheck);
        } else if (id == 2) {
            PrefWeb.fullNavi = !isCheck;
            PrefSet.setBoolean(14, main.context, "fullNavi", !isCheck);
        }
    }

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(1, R.string.status_bar, 0, 1, !PrefWeb.fullStatus, true));
        itemList.add(new SettingListAdapter.SettingItem(2, R.string.navi_bar, 0, 2, !PrefWeb.fullNavi, true));
        itemList.add(new SettingListAdapter.SettingItem(3, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("EXTRA_PATH");
        initMainView(R.string.display, false, false);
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
                        if (item != null && item.checked == (viewId == 1 ? !PrefWeb.fullStatus : !PrefWeb.fullNavi)) {
                            listAdapter.setChecked(viewId, !item.checked);
                        }
                        if (item != null) {
                            applyDisplayValue(SettingDisplay.this, viewId, item.checked);
                        }
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }
}
