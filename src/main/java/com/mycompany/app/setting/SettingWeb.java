/*
 * Builds the web settings list and acts on its two rows. onCreate posts the list setup to
 * mainHandler; the row callback then sends each tap by its viewId, either to the suggestion dialog
 * or to the popup-mode menu. The suggestDialog and popupMenu fields stay non-null while their
 * window is open, so a second tap opens nothing new, and their dismiss paths set them back to
 * null. A mode picked in the menu goes through setPopupMode, which updates PrefWeb, the stored
 * setting and the row's text together.
 */
package com.mycompany.app.setting;

import android.os.Bundle;
import android.view.View;

import com.mycompany.app.dialog.DialogSetSuggest;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Web settings, opened from row 18 of SettingMain with EXTRA_PATH. The suggestion row opens the
 * address bar's suggestion settings (DialogSetSuggest: PrefWeb.searchType and searchFlags); the
 * popup blocker row picks PrefWeb.popupMode from a menu (0 off, 1 the blocker list's check, 2 ask
 * for another site's popup, 3 always ask).
 */
public class SettingWeb extends SettingActivity {

    public static final int ITEM_SUGGEST = 1;
    public static final int ITEM_POPUP = 2;
    // The text of each popup mode, indexed by the mode
    public static final int[] POPUP_MODE_RES = {R.string.not_used, R.string.ads_filter,
            R.string.ask_other_site, R.string.always_ask};

    public MyPopupMenu popupMenu;
    public DialogSetSuggest suggestDialog;

    /**
     * A stored value outside the four modes is read as 0. For example, popupMode 7 shows the "not
     * used" text, so indexing POPUP_MODE_RES cannot throw. PrefWeb itself is left unchanged.
     */
    private static int getPopupMode() {
        int mode = PrefWeb.popupMode;
        return mode < 0 || mode >= POPUP_MODE_RES.length ? 0 : mode;
    }

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_SUGGEST, R.string.suggest_engine, 0, 0, 1));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_POPUP, R.string.popup_block, 0,
                POPUP_MODE_RES[getPopupMode()], 2));
        itemList.add(new SettingListAdapter.SettingItem(3, false));
        return itemList;
    }

    /**
     * Stores the popup mode picked in the menu and shows it on its row.
     */
    public final void setPopupMode(int mode) {
        // Picking the mode already set does nothing. For example, choosing position 2 while
        // popupMode is 2 writes nothing and leaves the row as it is.
        if (mode < 0 || mode >= POPUP_MODE_RES.length || PrefWeb.popupMode == mode) {
            return;
        }
        PrefWeb.popupMode = mode;
        PrefSet.setInt(context, 14, mode, "popupMode");
        if (listAdapter != null) {
            // The adapter is null until the posted setup in onCreate has run, so only the
            // preference is changed before then.
            listAdapter.setValueRes(ITEM_POPUP, POPUP_MODE_RES[mode]);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.web, false, false);
        if (mainHandler == null) {
            return;
        }
        // mainHandler and listView are checked again because they may have been cleared between
        // the post and this run.
        mainHandler.post(() -> {
            if (mainHandler == null || listView == null) {
                return;
            }
            listAdapter = new SettingListAdapter(
                    (ArrayList<SettingListAdapter.SettingItem>) getSettingItems(), false,
                    layoutManager, (holder, viewId, isCheck, curVal) -> {
                        if (viewId == ITEM_SUGGEST) {
                            // While a suggestion dialog is open, the field is set and a tap is
                            // ignored. The dismiss listener clears it so the next tap opens a new
                            // one.
                            if (suggestDialog == null) {
                                suggestDialog = new DialogSetSuggest(SettingWeb.this);
                                suggestDialog.setOnDismissListener(dialog -> suggestDialog = null);
                            }
                            return;
                        }
                        // The menu is anchored on the row's spacer view, and no second menu opens
                        // while popupMenu is set.
                        if (viewId != ITEM_POPUP || holder == null || holder.spacer == null
                                || popupMenu != null) {
                            return;
                        }
                        ArrayList<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
                        // Menu positions equal the mode numbers, so onItemClick can pass its
                        // position straight to setPopupMode.
                        for (int i = 0; i < POPUP_MODE_RES.length; i++) {
                            menuList.add(new MyPopupAdapter.PopMenuItem(i, POPUP_MODE_RES[i]));
                        }
                        activePopup = popupMenu = new MyPopupMenu(SettingWeb.this, mainLayout,
                                holder.spacer, menuList, MainApp.isDarkMode, new MyPopupMenu.MyPopupListener() {
                            @Override
                            public void onDismiss() {
                                // The null check lets this dismiss only once. Clearing both fields
                                // allows a later tap to open a new menu.
                                if (popupMenu != null) {
                                    activePopup = null;
                                    popupMenu.dismiss();
                                    popupMenu = null;
                                }
                            }

                            @Override
                            public boolean onItemClick(View view, int position) {
                                setPopupMode(position);
                                return true;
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
        // Only when the screen is closing for good is the open suggestion dialog dismissed, so it
        // is not left showing after the activity ends.
        if (isFinishing() && suggestDialog != null) {
            suggestDialog.dismiss();
            suggestDialog = null;
        }
    }
}
