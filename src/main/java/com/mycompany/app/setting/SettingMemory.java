package com.mycompany.app.setting;

import android.content.DialogInterface;
import android.os.Bundle;

import com.mycompany.app.dialog.DialogSeekSimple;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Memory settings, opened from row 10 of SettingMain: how many days the browser keeps the pages
 * of its tabs before it clears them (PrefZtwo.tabClearDays, set 16; 0 keeps them). The row opens
 * the keep slider (DialogSeekSimple.CLEAR_BK, 1 to 100 days). Row ids are their positions.
 */
public class SettingMemory extends SettingActivity {

    public DialogSeekSimple seekDialog;

    /**
     * Stores the days to keep. Values outside the slider's range of 1 to 100 are ignored.
     */
    public static void applyKeepValue(SettingMemory main, int value) {
        if (value < 1 || value > 100 || PrefZtwo.tabClearDays == value) {
            return;
        }
        PrefZtwo.tabClearDays = value;
        PrefSet.setInt(main.context, 16, value, "tabClearDays");
        if (main.listAdapter != null) {
            main.listAdapter.replaceItem(main.getKeepItem());
        }
    }

    // The keep row: the days with their unit, or "not used" while nothing is cleared.
    public final SettingListAdapter.SettingItem getKeepItem() {
        String value = PrefZtwo.tabClearDays == 0 ? getString(R.string.not_used)
                : PrefZtwo.tabClearDays + " " + getString(R.string.time_day);
        return new SettingListAdapter.SettingItem(1, R.string.mem_keep, 0, value, 3);
    }

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(getKeepItem());
        itemList.add(new SettingListAdapter.SettingItem(2, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.memory, false, false);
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
                        if (viewId != 1 || seekDialog != null) {
                            return;
                        }
                        seekDialog = new DialogSeekSimple(SettingMemory.this, DialogSeekSimple.CLEAR_BK,
                                PrefZtwo.tabClearDays, value -> applyKeepValue(SettingMemory.this, value));
                        seekDialog.setOnDismissListener((DialogInterface dialog) -> {
                            if (seekDialog != null) {
                                seekDialog.dismiss();
                                seekDialog = null;
                            }
                        });
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isFinishing() && seekDialog != null) {
            seekDialog.dismiss();
            seekDialog = null;
        }
    }
}
