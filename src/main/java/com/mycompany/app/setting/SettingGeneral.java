package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * General settings, opened from row 1 of SettingMain: pressing back twice to leave the browser
 * (PrefMain.mBackTwice, read by PrevBackHandler) and the completion of the address field from
 * history and bookmarks (PrefZtwo.autoComplete). Row ids are their positions.
 */
public class SettingGeneral extends SettingActivity {

    /**
     * Stores a switch row. Ids other than 1 and 2 store nothing.
     */
    public static void applyGeneralValue(SettingGeneral main, int id, boolean isCheck) {
        if (id == 1) {
            PrefMain.mBackTwice = isCheck;
            PrefSet.setBoolean(5, main.context, "mBackTwice", isCheck);
        } else if (id == 2) {
            PrefZtwo.autoComplete = isCheck;
            PrefSet.setBoolean(16, main.context, "autoComplete", isCheck);
        }
    }

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(1, R.string.back_twice, 0, 1, PrefMain.mBackTwice, true));
        itemList.add(new SettingListAdapter.SettingItem(2, R.string.auto_complete, 0, 2, PrefZtwo.autoComplete, true));
        itemList.add(new SettingListAdapter.SettingItem(3, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.general, false, false);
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
                        if (item != null && item.checked == (viewId == 1 ? PrefMain.mBackTwice : PrefZtwo.autoComplete)) {
                            listAdapter.setChecked(viewId, !item.checked);
                        }
                        if (item != null) {
                            applyGeneralValue(SettingGeneral.this, viewId, item.checked);
                        }
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }
}
