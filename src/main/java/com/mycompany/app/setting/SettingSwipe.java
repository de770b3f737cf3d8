package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen of the swipe areas (PrefZone.mGesTop to mGesCenter and the touch area sizes mPortArea*, mLandArea*), opened from row 1 of SettingGesture; SettingGesture's reset restores them.
 */
public class SettingSwipe extends SettingActivity {

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        // No code shows the rows of this screen (the preferences only it changes, their texts),
        // so none are built here.
        return new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.swipe, false, false);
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
