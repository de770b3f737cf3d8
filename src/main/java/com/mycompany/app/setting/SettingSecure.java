package com.mycompany.app.setting;

import android.content.Intent;
import android.os.Bundle;

import com.mycompany.app.dialog.DialogSetLock;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lock settings, opened from row 24 of SettingMain (after the lock screen when a lock is set).
 * The PIN switch (row 1) and the password switch (row 2) set a new lock through PinActivity or
 * PassActivity in their set mode (EXTRA_TYPE 1), which store PrefSecret.lockType and lockValue;
 * turning the switch in use off removes the lock. Row 3 picks the lists that the lock covers
 * (DialogSetLock, PrefSecret.mLockReset).
 */
public class SettingSecure extends SettingActivity {

    public static final int ITEM_PIN = 1;
    public static final int ITEM_PASS = 2;
    public static final int ITEM_TARGET = 3;

    public DialogSetLock lockDialog;

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_PIN, R.string.lock_pin, 0, 0,
                PrefSecret.lockType == 2, true));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_PASS, R.string.password, 0, 0,
                PrefSecret.lockType == 3, true));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_TARGET, R.string.lock_reset_target, 0, 0, 3));
        itemList.add(new SettingListAdapter.SettingItem(4, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the launcher of the set screen (slot 1) is registered before the screen starts
        launchActivity(null, 1);
        initMainView(R.string.lock_type, false, false);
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
                        SettingListAdapter.SettingItem item = listAdapter == null ? null
                                : listAdapter.getItem(listAdapter.findPositionById(viewId));
                        if (viewId == ITEM_PIN || viewId == ITEM_PASS) {
                            // a tap on the row's text leaves the switch, so it is toggled here
                            if (item != null && item.checked == (PrefSecret.lockType == (viewId == ITEM_PIN ? 2 : 3))) {
                                listAdapter.setChecked(viewId, !item.checked);
                            }
                            setLock(viewId == ITEM_PIN ? 2 : 3, item != null && item.checked);
                        } else if (viewId == ITEM_TARGET) {
                            showLockDialog();
                        }
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }

    /**
     * On: the set screen of the lock type opens; the switches follow when it comes back. Off: the
     * lock of that type is removed.
     */
    public final void setLock(int type, boolean enable) {
        if (enable) {
            Intent intent = MainUtil.getLockIntent(context, type);
            intent.putExtra("EXTRA_TYPE", 1);
            startForResult(intent, 1);
            return;
        }
        if (PrefSecret.lockType == type) {
            PrefSecret.lockType = 0;
            PrefSecret.lockValue = null;
            PrefSecret.saveMainLock(context);
        }
        updateSwitches();
    }

    @Override
    public void onLaunchResult(int requestId, int resultCode, Intent data) {
        // the set screen stored the new lock, or left the old one when cancelled
        if (requestId == 1) {
            updateSwitches();
        }
    }

    // The switches show the lock in use
    public final void updateSwitches() {
        if (listAdapter == null) {
            return;
        }
        listAdapter.setChecked(ITEM_PIN, PrefSecret.lockType == 2);
        listAdapter.setChecked(ITEM_PASS, PrefSecret.lockType == 3);
    }

    public final void showLockDialog() {
        if (lockDialog != null) {
            return;
        }
        lockDialog = new DialogSetLock(this);
        lockDialog.setOnDismissListener(dialog -> lockDialog = null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing() && lockDialog != null) {
            lockDialog.dismiss();
            lockDialog = null;
        }
    }
}
