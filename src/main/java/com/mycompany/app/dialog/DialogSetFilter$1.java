/*
 * Finishes building the filter-selection bottom dialog once its view is inflated. It stores the
 * child views on the owning DialogSetFilter and colours them by dark mode. It then restores which
 * filter rows are checked from a slash-separated preference string. Rows come from either the
 * AdGuard or the Adblock Plus table, and three section headers are inserted among them. Adapter
 * and click listeners from the other DialogSetFilter$ classes are attached before show().
 * PrefAlbum is written only to clear an unusable saved value.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Callback that receives the inflated bottom-sheet view; it writes everything it builds into
 * fields of the dialog it holds.
 */
class DialogSetFilter$1 implements MyDialogBottom.BotViewListener {
    public final DialogSetFilter dialog;

    public DialogSetFilter$1(DialogSetFilter dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onViewCreated(View view) {
        // If the view or the dialog's context is null, nothing is bound and show() is never
        // reached from here.
        if (view != null) {
            if (this.dialog.context != null) {
                this.dialog.iconView = (ImageView) view.findViewById(R.id.icon_view);
                this.dialog.titleView = (TextView) view.findViewById(R.id.title_view);
                this.dialog.countView = (TextView) view.findViewById(R.id.count_view);
                this.dialog.titleCheck = (MyButtonCheck) view.findViewById(R.id.title_check);
                this.dialog.listView = (MyRecyclerView) view.findViewById(R.id.list_view);
                this.dialog.applyView = (MyLineText) view.findViewById(R.id.apply_view);
                MainUtil.initListView(this.dialog.listView);
                // Both branches style the same set of views, so each view gets a colour whichever
                // mode is active.
                if (MainApp.isDarkMode) {
                    view.setBackgroundColor(-16777216);
                    this.dialog.titleView.setTextColor(-328966);
                    this.dialog.countView.setTextColor(-328966);
                    this.dialog.listView.setBackgroundColor(-16777216);
                    this.dialog.applyView.setBackgroundResource(R.drawable.selector_list_back_dark);
                    this.dialog.applyView.setTextColor(-328966);
                } else {
                    view.setBackgroundColor(-460552);
                    this.dialog.titleView.setTextColor(-16777216);
                    this.dialog.countView.setTextColor(-16777216);
                    this.dialog.listView.setBackgroundColor(-460552);
                    this.dialog.applyView.setBackgroundResource(R.drawable.selector_list_back);
                    this.dialog.applyView.setTextColor(-14784824);
                }
                // Stays null when the preference is empty or yields no usable index, which later
                // leaves every row unchecked.
                List<Integer> indexList = null;
                if (this.dialog.isAdguard) {
                    this.dialog.iconView.setImageResource(R.drawable.ic_adguard);
                    this.dialog.titleView.setText("AdGuard");
                    if (!TextUtils.isEmpty(PrefAlbum.adguardAdd)) {
                        // Saved format is indices joined by "/", e.g. "0/3/12" gives [0, 3, 12];
                        // entries for which parseInt returns -1 are dropped.
                        String[] words = PrefAlbum.adguardAdd.split("/");
                        // split never returns null, but a string made only of "/" (e.g. "//")
                        // yields an empty array, so the saved value is cleared.
                        if (words == null || words.length == 0) {
                            PrefAlbum.adguardAdd = "";
                        } else {
                            for (String word : words) {
                                int index = MainUtil.parseInt(word);
                                if (index != -1) {
                                    if (indexList == null) {
                                        indexList = new ArrayList();
                                    }
                                    indexList.add(Integer.valueOf(index));
                                }
                            }
                        }
                    }
                } else {
                    this.dialog.iconView.setImageResource(R.drawable.ic_adblock);
                    this.dialog.titleView.setText("Adblock Plus");
                    if (!TextUtils.isEmpty(PrefAlbum.filterAdd)) {
                        String[] words2 = PrefAlbum.filterAdd.split("/");
                        if (words2 == null || words2.length == 0) {
                            PrefAlbum.filterAdd = "";
                        } else {
                            for (String word2 : words2) {
                                int index2 = MainUtil.parseInt(word2);
                                if (index2 != -1) {
                                    if (indexList == null) {
                                        indexList = new ArrayList();
                                    }
                                    indexList.add(Integer.valueOf(index2));
                                }
                            }
                        }
                    }
                }
                // Matches the row counts of the loops below and is the base for the header item
                // ids.
                int count;
                if (this.dialog.isAdguard) {
                    count = 17;
                } else {
                    count = 45;
                }
                // Slot i is true only if i occurs in indexList; out-of-range and duplicate indices
                // have no effect. Example: "0/3/99" with count 17 checks slots 0 and 3 only.
                boolean[] checkedArr = new boolean[count];
                if (indexList == null || indexList.isEmpty()) {
                    for (int i2 = 0; i2 < count; i2++) {
                        checkedArr[i2] = false;
                    }
                } else {
                    for (int i3 = 0; i3 < count; i3++) {
                        boolean exist = false;
                        Iterator<Integer> iterator = indexList.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().intValue() == i3) {
                                exist = true;
                                break;
                            }
                        }
                        checkedArr[i3] = exist;
                    }
                }
                // Must be stored before updateApply and before the row loops, which read
                // dialog.checkedList rather than the local array.
                this.dialog.checkedList = checkedArr;
                this.dialog.updateApply(false);
                int iconTheme = R.drawable.outline_verified_user_black_24;
                int iconFilter = R.drawable.outline_settings_black_24;
                int iconLocale = R.drawable.outline_language_black_24;
                if (MainApp.isDarkMode) {
                    iconTheme = R.drawable.outline_verified_user_dark_24;
                    iconFilter = R.drawable.outline_settings_dark_24;
                    iconLocale = R.drawable.outline_language_dark_24;
                }
                List<SettingListAdapter.SettingItem> itemList = new ArrayList();
                int functionalPos;
                int localePos;
                if (this.dialog.isAdguard) {
                    for (int i = 0; i < 17; i++) {
                        // Bounds check keeps a shorter checkedList from throwing; missing slots
                        // read as unchecked.
                        boolean check = this.dialog.checkedList != null && i < this.dialog.checkedList.length ? this.dialog.checkedList[i] : false;
                        int type = 0;
                        // AdGuard row types: rows 0, 2 and 9 get 1, rows 1 and 8 get 2, all others
                        // 0.
                        if (i != 0) {
                            if (i == 1 || i == 8) {
                                type = 2;
                            } else if (i == 2 || i == 9) {
                                type = 1;
                            }
                        } else {
                            type = 1;
                        }
                        itemList.add(new SettingListAdapter.SettingItem(i, type, DialogSetFilter.adguardFilters[i][0], null, check));
                    }
                    // Row indices, counted before any header is inserted, in front of which the
                    // Functional and Locale headers go.
                    functionalPos = 2;
                    localePos = 9;
                } else {
                    for (int i2 = 0; i2 < 45; i2++) {
                        boolean check2 = this.dialog.checkedList != null && i2 < this.dialog.checkedList.length ? this.dialog.checkedList[i2] : false;
                        int type2 = 0;
                        // Adblock Plus row types: row 0 gets 3, row 9 gets 2, rows 1 and 10 get 1,
                        // all others 0; this table also passes column 3 as a second text.
                        if (i2 != 0) {
                            if (i2 == 9) {
                                type2 = 2;
                            } else if (i2 == 1 || i2 == 10) {
                                type2 = 1;
                            }
                        } else {
                            type2 = 3;
                        }
                        itemList.add(new SettingListAdapter.SettingItem(i2, type2, DialogSetFilter.abpFilters[i2][0], DialogSetFilter.abpFilters[i2][3], check2));
                    }
                    functionalPos = 1;
                    localePos = 10;
                }
                // Header ids count, count+1 and count+2 cannot collide with row ids 0 to count-1.
                // Each insertion shifts later rows by one, hence the +1 and +2. AdGuard example:
                // Basic at 0, Functional at 3 (before row 2), Locale at 11 (before row 9).
                itemList.add(0, new SettingListAdapter.SettingItem(count, R.string.basic, null, iconTheme, true));
                itemList.add(functionalPos + 1, new SettingListAdapter.SettingItem(count + 1, R.string.functional, null, iconFilter, true));
                itemList.add(localePos + 2, new SettingListAdapter.SettingItem(count + 2, R.string.locale, null, iconLocale, true));
                MyManagerLinear manager = new MyManagerLinear(1);
                // The same manager instance goes to the adapter and to the list view so both refer
                // to one layout manager.
                this.dialog.listAdapter = new SettingListAdapter(itemList, true, manager, new DialogSetFilter$2(this.dialog));
                this.dialog.listView.setLayoutManager(manager);
                this.dialog.listView.setAdapter(this.dialog.listAdapter);
                this.dialog.setListListener(this.dialog.listView, new DialogSetFilter$3(this.dialog));
                this.dialog.titleCheck.setOnClickListener(new DialogSetFilter$4(this.dialog));
                this.dialog.applyView.setOnClickListener(new DialogSetFilter$5(this.dialog));
                // Shown only after the checked state, adapter and listeners are all in place.
                this.dialog.show();
                if (PrefRead.licenseGuide) {
                    // post queues DialogSetFilter$6 on the list view's UI thread so it runs after
                    // this setup returns.
                    this.dialog.listView.post(new DialogSetFilter$6(this.dialog));
                }
            }
        }
    }
}
