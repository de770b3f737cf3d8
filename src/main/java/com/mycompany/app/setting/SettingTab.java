package com.mycompany.app.setting;

import android.content.DialogInterface;
import android.os.Bundle;

import com.mycompany.app.dialog.DialogSetOpen;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab settings, opened from row 15 of SettingMain: whether the previous and next tab actions wrap
 * around the ends of the tab list (PrefZtwo.mTabLoop) and whether the browser saves the state of
 * its tabs (PrefZtwo.saveTabState), both in set 16, and which kinds of links open in a new tab
 * (DialogSetOpen, PrefZtwo.mTabOpen2). Row ids are their positions.
 */
public class SettingTab extends SettingActivity {

    public static final int ITEM_OPEN = 4;

    public DialogSetOpen openDialog;

    /**
     * Stores a switch row. Ids other than 1 and 2 store nothing.
     */
    public static void applyTabCheck(SettingTab main, int id, boolean isCheck) {
        if (id == 1) {
            PrefZtwo.mTabLoop = isCheck;
            PrefSet.setBoolean(16, main.context, "mTabLoop", isCheck);
        } else if (id == 2) {
            PrefZtwo.saveTabState = isCheck;
            PrefSet.setBoolean(16, main.context, "saveTabState", isCheck);
        }
    }

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(1, R.string.tab_loop, 0, 1, PrefZtwo.mTabLoop, true));
        itemList.add(new SettingListAdapter.SettingItem(2, R.string.tab_save_state, 0, 2, PrefZtwo.saveTabState, true));
        itemList.add(new SettingListAdapter.SettingItem(3, false));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_OPEN, R.string.open_new_tab, 0, 0, 3));
        itemList.add(new SettingListAdapter.SettingItem(5, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.tab, false, false);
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
                        if (viewId == ITEM_OPEN) {
                            showOpenDialog();
                            return;
                        }
                        // A switch passes its position, which is the row id here, and toggles its
                        // row; a tap on the row's text leaves it as stored, so it is toggled here.
                        SettingListAdapter.SettingItem item = listAdapter == null ? null
                                : listAdapter.getItem(listAdapter.findPositionById(viewId));
                        if (item != null && item.checked == (viewId == 1 ? PrefZtwo.mTabLoop : PrefZtwo.saveTabState)) {
                            listAdapter.setChecked(viewId, !item.checked);
                        }
                        if (item != null) {
                            applyTabCheck(SettingTab.this, viewId, item.checked);
                        }
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }

    // The kinds of links that open in a new tab; the dialog stores them when applied.
    public final void showOpenDialog() {
        if (openDialog != null) {
            return;
        }
        openDialog = new DialogSetOpen(this);
        openDialog.setOnDismissListener((DialogInterface dialog) -> {
            if (openDialog != null) {
                openDialog.dismiss();
                openDialog = null;
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isFinishing() && openDialog != null) {
            openDialog.dismiss();
            openDialog = null;
        }
    }
}
