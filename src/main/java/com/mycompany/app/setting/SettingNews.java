package com.mycompany.app.setting;

import android.os.Bundle;
import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditIcon;
import com.mycompany.app.dialog.DialogEditText;
import com.mycompany.app.dialog.DialogNewsLocale;
import com.mycompany.app.dialog.DialogSeekSimple;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * News settings of the home page, opened from the news part of the quick access page
 * (WebViewActivity$320, $198$2, OpenNewsTask): row 1 turns the news on or off
 * (PrefZtwo.mNewsUse), row 2 sets the address of the feed the news is read from
 * (PrefZtwo.mNewsUrl; empty reads the news site). Row ids are their positions; taps go to
 * SettingNewsItemListener.
 */
public class SettingNews extends SettingActivity {

    // The alternative regions of the region popup (row 3): localeIndexes maps a popup position to
    // its index in newsStrings. No region list is loaded here, so the row is not shown.
    public static final int[] newsStrings = new int[0];
    public static final int[] localeIndexes = new int[0];

    // The open popups; activePopup tracks whichever one is open.
    public MyPopupMenu infoMenu;
    public MyPopupMenu localeMenu;
    public MyPopupMenu localeUseMenu;
    public MyPopupMenu countMenu;

    // The open dialogs
    public DialogEditText infoDialog;
    public DialogNewsLocale localeDialog;
    public DialogEditIcon editIconDialog;
    public DialogSeekSimple seekDialog;

    // The region list of the locale dialog and its code; null until loaded.
    public String[] localeList;
    public String localeCode;
    public int seekValue;

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        return getNewsItems();
    }

    public final List<SettingListAdapter.SettingItem> getNewsItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(1, R.string.news_title, 0, 1,
                PrefZtwo.mNewsUse, true));
        if (TextUtils.isEmpty(PrefZtwo.mNewsUrl)) {
            itemList.add(new SettingListAdapter.SettingItem(2, R.string.news_info_1,
                    R.string.news_info_2, 0, 2));
        } else {
            itemList.add(new SettingListAdapter.SettingItem(2, R.string.news_info_1, 0,
                    PrefZtwo.mNewsUrl, 2));
        }
        itemList.add(new SettingListAdapter.SettingItem(3, false));
        return itemList;
    }

    /**
     * The name of the chosen region (PrefZtwo.mNewsLocaleIndex) in the loaded list, else null.
     */
    public final String getLocaleText() {
        int index = PrefZtwo.mNewsLocaleIndex;
        if (localeList == null || index < 0 || index >= localeList.length) {
            return null;
        }
        return localeList[index];
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.news_title, false, false);
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            if (mainHandler == null || listView == null) {
                return;
            }
            listAdapter = new SettingListAdapter(
                    (ArrayList<SettingListAdapter.SettingItem>) getNewsItems(), false,
                    layoutManager, new SettingNewsItemListener(this));
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }

    public final boolean isDialogBusy() {
        return infoDialog != null || localeDialog != null || editIconDialog != null
                || seekDialog != null;
    }

    public final void dismissPopups() {
        if (infoMenu != null) {
            infoMenu.dismiss();
            infoMenu = null;
        }
        if (localeMenu != null) {
            localeMenu.dismiss();
            localeMenu = null;
        }
        if (localeUseMenu != null) {
            localeUseMenu.dismiss();
            localeUseMenu = null;
        }
        if (countMenu != null) {
            countMenu.dismiss();
            countMenu = null;
        }
        activePopup = null;
    }

    public final void dismissDialogs() {
        if (infoDialog != null) {
            infoDialog.dismiss();
            infoDialog = null;
        }
        if (localeDialog != null) {
            localeDialog.dismiss();
            localeDialog = null;
        }
        if (editIconDialog != null) {
            editIconDialog.dismiss();
            editIconDialog = null;
        }
        if (seekDialog != null) {
            seekDialog.dismiss();
            seekDialog = null;
        }
    }

    /**
     * Opens the count popup of rows 6 and 9 (SettingNewsCountPopupListener): no count, or a count
     * set on the slider.
     */
    public final void updateNewsItem(SettingListAdapter.ViewHolder holder, boolean auto) {
        if (countMenu != null || holder == null || holder.spacer == null) {
            return;
        }
        ArrayList<MyPopupAdapter.PopMenuItem> itemList = new ArrayList<>();
        itemList.add(new MyPopupAdapter.PopMenuItem(0, R.string.not_used, seekValue == 0));
        itemList.add(new MyPopupAdapter.PopMenuItem(2, R.string.direct_input, seekValue > 0));
        countMenu = new MyPopupMenu(this, mainLayout, holder.spacer, itemList,
                MainApp.isDarkMode, new SettingNewsCountPopupListener(this));
        activePopup = countMenu;
    }

    /**
     * Takes the count picked in the count popup or on the slider and closes the popup.
     */
    public static void applySeekValue(SettingNews activity, int value) {
        activity.seekValue = value;
        if (activity.countMenu != null) {
            activity.countMenu.dismiss();
            activity.countMenu = null;
            activity.activePopup = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isFinishing()) {
            dismissPopups();
            dismissDialogs();
        }
    }
}
