package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen of the clean mode, opened from the main menu's clean badge, the area menu
 * (EXTRA_INDEX 6) and the area guide (EXTRA_INDEX 3): ad blocking (PrefWeb.blockAds; a tap on the
 * row opens the filter lists), the user
 * filter of blocked addresses (PrefZone.useZone; a tap on the row opens the user filter list) and
 * the area menu of a long press (PrefWeb.areaMenu). Row ids are their positions.
 */
public class SettingClean extends SettingActivity {

    // The page path the browser passed in EXTRA_PATH.
    public String path;
    public DialogListBook listDialog;

    /**
     * Stores a switch row. Ids other than 1, 3 and 6 store nothing.
     */
    public static void applyCleanValue(SettingClean main, int id, boolean isCheck) {
        if (id == 1) {
            PrefWeb.blockAds = isCheck;
            PrefSet.setBoolean(14, main.context, "blockAds", isCheck);
        } else if (id == 3) {
            PrefZone.useZone = isCheck;
            PrefSet.setBoolean(15, main.context, "useZone", isCheck);
        } else if (id == 6) {
            PrefWeb.areaMenu = isCheck;
            PrefSet.setBoolean(14, main.context, "areaMenu", isCheck);
        }
    }

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(1, R.string.ads_block, 0, 1, PrefWeb.blockAds, true));
        itemList.add(new SettingListAdapter.SettingItem(2, false));
        itemList.add(new SettingListAdapter.SettingItem(3, R.string.user_filter, 0, 1, PrefZone.useZone, true));
        itemList.add(new SettingListAdapter.SettingItem(4, false));
        itemList.add(new SettingListAdapter.SettingItem(5, true));
        itemList.add(new SettingListAdapter.SettingItem(6, R.string.clean_mode, 0, 1, PrefWeb.areaMenu, true));
        itemList.add(new SettingListAdapter.SettingItem(7, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("EXTRA_PATH");
        initMainView(R.string.clean_mode, false, false);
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
                        // A row tap passes the row id and leaves the switch; the switch itself passes
                        // its position, which is the same here, so the state is read from the row.
                        SettingListAdapter.SettingItem item = listAdapter == null ? null
                                : listAdapter.getItem(listAdapter.findPositionById(viewId));
                        if (item != null && viewId == 6 && item.checked == PrefWeb.areaMenu) {
                            // a tap on the clean mode row's text toggles it as its switch does
                            listAdapter.setChecked(6, !item.checked);
                        }
                        if (item != null && viewId == 1 && item.checked == PrefWeb.blockAds) {
                            // A tap on the row itself leaves the switch: it opens the filter lists
                            // (type 25), in which the user filter has its own row
                            showFilterList(25, R.string.ads_filter);
                        } else if (item != null && viewId == 3 && item.checked == PrefZone.useZone) {
                            // A tap on the row itself leaves the switch: it opens the user filter list
                            showFilterList(26, R.string.user_filter);
                        } else if (item != null) {
                            applyCleanValue(SettingClean.this, viewId, item.checked);
                        }
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }

    // The filter lists (MainListView type 25) or the user filter list (type 26), one at a time
    public final void showFilterList(int listType, int titleResId) {
        if (listDialog != null) {
            return;
        }
        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        config.listType = listType;
        config.titleResId = titleResId;
        listDialog = new DialogListBook(this, config, path, null);
        listDialog.setOnDismissListener(dialog -> listDialog = null);
    }

    @Override
    public void onDestroy() {
        if (listDialog != null) {
            listDialog.dismiss();
            listDialog = null;
        }
        super.onDestroy();
    }
}
