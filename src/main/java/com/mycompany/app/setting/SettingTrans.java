/*
 * Shows one row with the current translation mode and its summary, and on a tap opens a popup
 * listing the three modes, anchored to the row's spacer view. getMode clamps the stored mode so
 * both resource arrays can be indexed with it. One popup is open at a time: transModeMenu blocks a
 * second and is dismissed when the screen finishes.
 */
package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Translation settings, opened from row 20 of SettingMain: the translation mode of pages
 * (PrefAlbum.transMode, stored as mTransMode2): 0 the translation is offered, 1 pages are
 * translated at once, 2 it is never offered. A tap on the row opens the popup of the modes
 * (SettingTrans$6), which stores the pick. Row ids are their positions.
 */
public class SettingTrans extends SettingActivity {

    /**
     * Mode values equal their indexes, so one value picks the same position in MODE_VALUE_RES and
     * MODE_SUMMARY_RES.
     */
    public static final int[] MODE_VALUES = new int[]{0, 1, 2};
    public static final int[] MODE_VALUE_RES = new int[]{
            R.string.trans_allowed, R.string.trans_auto, R.string.trans_blocked};
    public static final int[] MODE_SUMMARY_RES = new int[]{
            R.string.trans_allowed_info, R.string.trans_auto_info, R.string.trans_blocked_info};

    // The open popup of the modes
    public MyPopupMenu transModeMenu;

    private static int getMode() {
        int mode = PrefAlbum.transMode;
        // Example: a stored -1 or 3 gives 0, the offered mode, so the array lookups never go out
        // of range.
        return mode < 0 || mode >= MODE_VALUES.length ? 0 : mode;
    }

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        // Mode 1, for example, shows trans_auto as the value and trans_auto_info as the summary.
        itemList.add(new SettingListAdapter.SettingItem(1, R.string.trans_mode,
                MODE_SUMMARY_RES[getMode()], MODE_VALUE_RES[getMode()], 0));
        itemList.add(new SettingListAdapter.SettingItem(2, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.translate, false, false);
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
                        // The holder supplies the anchor view, so a tap without one is ignored.
                        if (viewId != 1 || holder == null || transModeMenu != null) {
                            return;
                        }
                        ArrayList<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
                        for (int i = 0; i < MODE_VALUES.length; i++) {
                            // Menu item i has id i and the name of mode i.
                            menuList.add(new MyPopupAdapter.PopMenuItem(i, MODE_VALUE_RES[MODE_VALUES[i]]));
                        }
                        // The popup is kept in transModeMenu as well as in the shared activePopup
                        // field.
                        activePopup = transModeMenu = new MyPopupMenu(SettingTrans.this, mainLayout,
                                holder.spacer, menuList, MainApp.isDarkMode, new SettingTrans$6(SettingTrans.this));
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isFinishing() && transModeMenu != null) {
            transModeMenu.dismiss();
            transModeMenu = null;
        }
    }
}
