package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen of the browser's main menu, opened from the menu's setting button and from row 14 of SettingMain.
 */
public class SettingMenu extends SettingActivity {

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        // No code shows the rows of this screen (the preferences only it changes, their texts),
        // so none are built here.
        return new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.main_menu, false, false);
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
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }
}
