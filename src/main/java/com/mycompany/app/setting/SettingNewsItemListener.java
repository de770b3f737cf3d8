/*
 * Reacts to taps and switch changes on the news settings rows, chosen by row type. Switch rows
 * write PrefZtwo or PrefZtri fields and persist them through PrefSet. Popup rows build a
 * MyPopupMenu anchored at the row's spacer view and hand its clicks to a dedicated popup listener.
 * Dialog rows open DialogNewsLocale or DialogEditIcon with matching listeners. Each opened popup
 * is also stored in activePopup, and the popup listeners clear both references when it closes.
 */
package com.mycompany.app.setting;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditIcon;
import com.mycompany.app.dialog.DialogNewsLocale;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

class SettingNewsItemListener implements SettingListAdapter.SettingListener {
    public final SettingNews activity;
    public SettingNewsItemListener(SettingNews activity) {
        this.activity = activity;
    }

    @Override
    public final void onSettingChanged(SettingListAdapter.ViewHolder holder, int type, boolean checked, int value) {
        switch (type) {
            case 1: // 뉴스 사용
                // a tap on the row's text leaves its switch, so it is toggled here
                if (activity.listAdapter.getItem(1).checked == PrefZtwo.mNewsUse) {
                    activity.listAdapter.setChecked(1, checked = !PrefZtwo.mNewsUse);
                }
                PrefZtwo.mNewsUse = checked;
                PrefSet.setBoolean(16, activity.context, "mNewsUse", checked);
                break;
            case 2: // 사용자 URL
            {
                // A second tap while the URL popup is already open does nothing, so only one such
                // menu exists at a time.
                if (activity.infoMenu != null) {
                    break;
                }
                if (activity.infoMenu != null) {
                    activity.activePopup = null;
                    activity.infoMenu.dismiss();
                    activity.infoMenu = null;
                }

                // 열기
                if (holder == null || holder.spacer == null) {
                    break;
                }

                // With no URL saved, item 0 is shown checked; with a URL saved, item 1 is, so
                // exactly one entry is marked.
                boolean nullUrl = TextUtils.isEmpty(PrefZtwo.mNewsUrl);
                ArrayList<MyPopupAdapter.PopMenuItem> itemList = new ArrayList<>();
                itemList.add(new MyPopupAdapter.PopMenuItem(
                        0, R.string.news_info_2, nullUrl));
                itemList.add(new MyPopupAdapter.PopMenuItem(
                        1, R.string.direct_input, !nullUrl));

                activity.infoMenu = new MyPopupMenu(activity, activity.mainLayout, holder.spacer, itemList,
                        MainApp.isDarkMode, new SettingNewsInfoPopupListener(activity));
                // activePopup tracks whichever menu is open; the popup listeners clear both
                // references together.
                activity.activePopup = activity.infoMenu;
                break;
            }
            case 3: // 대체 지역 설정
            {
                if (activity.localeMenu != null) {
                    break;
                }
                if (activity.localeMenu != null) {
                    activity.activePopup = null;
                    activity.localeMenu.dismiss();
                    activity.localeMenu = null;
                }

                // 열기
                if (holder == null || holder.spacer == null) {
                    break;
                }

                ArrayList<MyPopupAdapter.PopMenuItem> itemList = new ArrayList<>();
                // Seven entries are built, and position i becomes the item id. localeIndexes maps
                // i to the newsStrings label, and the entry whose mapped index equals
                // mNewsLocaleValue is marked. For example, if localeIndexes[2] equals
                // mNewsLocaleValue, the third entry is checked.
                for (int i = 0; i < 7; ++i) {
                    int index = SettingNews.localeIndexes[i];
                    itemList.add(new MyPopupAdapter.PopMenuItem(
                            i, SettingNews.newsStrings[index],
                            PrefZtwo.mNewsLocaleValue == index));
                }

                activity.localeMenu = new MyPopupMenu(activity, activity.mainLayout, holder.spacer, itemList,
                        MainApp.isDarkMode, new SettingNewsLocalePopupListener(activity));
                activity.activePopup = activity.localeMenu;
                break;
            }
            case 5: // 대체 지역 선택
            {
                // The locale dialog opens only when no dialog is busy and localeList has been set
                // by SettingNewsLocaleRunnable; open popups are closed first in either of the
                // later cases.
                if (activity.isDialogBusy()) {
                    break;
                }
                activity.dismissPopups();
                if (activity.localeList == null) {
                    break;
                }

                activity.localeDialog = new DialogNewsLocale(activity, activity.localeList,
                        new SettingNewsLocaleDialogListener(activity));
                activity.localeDialog.infoListener = new SettingNewsLocaleInfoListener(activity);
                activity.localeDialog.setOnDismissListener(new SettingNewsLocaleDismissListener(activity));
                break;
            }
            // Rows 6 and 9 both go to updateNewsItem, differing only in the boolean flag passed.
            case 6:
                activity.updateNewsItem(holder, false);
                break;
            case 8: // 지역 설정 변경
            {
                if (activity.localeUseMenu != null) {
                    break;
                }
                if (activity.localeUseMenu != null) {
                    activity.activePopup = null;
                    activity.localeUseMenu.dismiss();
                    activity.localeUseMenu = null;
                }

                // 열기
                if (holder == null || holder.spacer == null) {
                    break;
                }

                // Two fixed entries are built with no checked state, unlike the URL and locale
                // menus.
                ArrayList<MyPopupAdapter.PopMenuItem> itemList = new ArrayList<>();
                itemList.add(new MyPopupAdapter.PopMenuItem(0, R.string.locale));
                itemList.add(new MyPopupAdapter.PopMenuItem(1, R.string.not_used));

                activity.localeUseMenu = new MyPopupMenu(activity, activity.mainLayout, holder.spacer, itemList,
                        MainApp.isDarkMode, new SettingNewsLocaleUsePopupListener(activity));
                activity.activePopup = activity.localeUseMenu;
                break;
            }
            case 9:
                activity.updateNewsItem(holder, true);
                break;
            case 11: // 아이콘 표시
                // Unlike case 1, the switch value is stored as given, with no toggle correction.
                PrefZtri.mNewsIcon = checked;
                PrefSet.setBoolean(17, activity.context, "mNewsIcon", checked);
                break;
            case 12: // 아이콘 설정
                if (activity.isDialogBusy()) {
                    break;
                }
                // An earlier icon dialog that is still referenced is dismissed before a new one
                // replaces the reference.
                if (activity.editIconDialog != null) {
                    activity.editIconDialog.dismiss();
                    activity.editIconDialog = null;
                }
                activity.editIconDialog = new DialogEditIcon(activity, 7,
                        new SettingNewsIconEditListener(activity));
                activity.editIconDialog.setOnDismissListener(new SettingNewsIconDismissListener(activity));
                break;
        }
    }
}
