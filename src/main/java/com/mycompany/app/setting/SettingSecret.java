package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Secret mode settings, opened from row 25 of SettingMain (after the lock screen when a lock is
 * set): the browser opens only in secret mode (PrefSecret.onlySecret, row 1), and the secret tabs
 * are kept when the browser leaves secret mode (PrefSecret.mSecretKeep, row 2, which the start-up
 * and the exit steps read).
 */
public class SettingSecret extends SettingActivity {

    public static final int ITEM_ONLY = 1;
    public static final int ITEM_KEEP = 2;

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_ONLY, R.string.only_use_secret, 0, 0,
                PrefSecret.onlySecret, true));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_KEEP, R.string.secret_tab, 0, 0,
                PrefSecret.mSecretKeep, true));
        itemList.add(new SettingListAdapter.SettingItem(3, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.secret_mode, false, false);
        viewConfig = MainApp.viewConfig;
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
                        if (item == null) {
                            return;
                        }
                        if (item.checked == (viewId == ITEM_ONLY ? PrefSecret.onlySecret : PrefSecret.mSecretKeep)) {
                            listAdapter.setChecked(viewId, !item.checked);
                        }
                        if (viewId == ITEM_ONLY) {
                            PrefSecret.onlySecret = item.checked;
                        } else if (viewId == ITEM_KEEP) {
                            PrefSecret.mSecretKeep = item.checked;
                        } else {
                            return;
                        }
                        PrefSecret.save(context);
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }
}
