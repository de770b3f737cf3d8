package com.mycompany.app.setting;

import android.content.DialogInterface;
import android.os.Bundle;

import com.mycompany.app.dialog.DialogSetPrivacy;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen for privacy, opened from the settings root (row 27) and from the settings
 * button of the clear data dialog. Its row picks the data cleared when the browser exits
 * (PrefWeb.clearFlags, which the exit steps read), through DialogSetPrivacy in apply mode.
 */
public class SettingPrivacy extends SettingActivity {
    public DialogSetPrivacy privacyDialog;

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(1, R.string.clear_on_exit, 0, 0, 3));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.privacy, false, false);
        viewConfig = MainApp.viewConfig;
        if (mainHandler == null) {
            return;
        }
        // The list is built in a posted task, so mainHandler is checked again there.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mainHandler == null || listView == null) {
                    return;
                }
                listAdapter = new SettingListAdapter(
                        (ArrayList<SettingListAdapter.SettingItem>) getSettingItems(), false,
                        layoutManager, new SettingListAdapter.SettingListener() {
                            @Override
                            public void onSettingChanged(SettingListAdapter.ViewHolder holder, int viewId, boolean isCheck, int curVal) {
                                if (viewId == 1) {
                                    showPrivacyDialog();
                                }
                            }
                        });
                listView.setAdapter(listAdapter);
                onListSet();
            }
        });
    }

    // Apply mode only stores the checked items as the mask cleared on exit; nothing is deleted.
    public final void showPrivacyDialog() {
        if (privacyDialog != null) {
            return;
        }
        privacyDialog = new DialogSetPrivacy(this, true, false, null);
        privacyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                privacyDialog = null;
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The dialog is closed only when the screen is finishing, so its window is not left on a
        // finished screen.
        if (isFinishing() && privacyDialog != null) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }
    }
}
