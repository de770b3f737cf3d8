/*
 * Builds a list of three items with ids 0, ITEM_LIST and 2, and attaches its adapter in a task
 * posted to mainHandler. Only a tap on ITEM_LIST does anything: it starts SettingPassList.
 */
package com.mycompany.app.setting;

import android.content.Intent;
import android.os.Bundle;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved login settings, opened from row 26 of SettingMain (after the lock screen when the logins
 * have a lock, PrefSecret.passLockType). Row 1 opens the list of saved logins (SettingPassList).
 */
public class SettingPassword extends SettingActivity {

    /**
     * The click listener compares viewId with this constant, so it must equal the id given to the
     * row in getSettingItems.
     */
    public static final int ITEM_LIST = 1;

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_LIST, R.string.exist_pass, 0, 0, 3));
        itemList.add(new SettingListAdapter.SettingItem(2, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.password, false, false);
        viewConfig = MainApp.viewConfig;
        // Without a handler the method returns before listAdapter is created, so no adapter is
        // set.
        if (mainHandler == null) {
            return;
        }
        // The setup runs later on the handler, so the lambda checks mainHandler and listView
        // again, since either may be null by then.
        mainHandler.post(() -> {
            if (mainHandler == null || listView == null) {
                return;
            }
            listAdapter = new SettingListAdapter(
                    (ArrayList<SettingListAdapter.SettingItem>) getSettingItems(), false,
                    layoutManager, (holder, viewId, isCheck, curVal) -> {
                        // Taps on rows 0 and 2, or on any other id, fall through and do nothing.
                        if (viewId == ITEM_LIST) {
                            startActivity(new Intent(context, SettingPassList.class));
                        }
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }
}
