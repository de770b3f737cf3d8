/*
 * Fills the filter selection dialog once its view exists. It themes the views for dark or light
 * mode and reads the saved selection of AdGuard or Adblock Plus filters into dialog.checkStates.
 * It then builds the list rows from the filter tables and adds three section headers. The adapter
 * gets the DialogSetFilter$3 listener, and the check-all and apply views get $5 and $6, which all
 * read and write the same checkStates array. The bottom-sheet callbacks $4 and $7 are registered
 * last.
 */
package com.mycompany.app.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyManagerLinear;

import java.util.ArrayList;
import java.util.Iterator;

class DialogSetFilter$2 implements Runnable {
    public final DialogSetFilter dialog;

    @Override
    public void run() {
        String[] parts;
        boolean isAdguard = this.dialog.adguard;
        View view = this.dialog.mainView;
        // There is nothing to fill if the view was never made or the context is gone.
        if (view == null || this.dialog.context == null) {
            return;
        }
        if (MainApp.isDarkMode) {
            view.setBackgroundColor(Color.BLACK);
            this.dialog.titleView.setTextColor(-328966);
            this.dialog.countView.setTextColor(-328966);
            this.dialog.recyclerView.setBackgroundColor(Color.BLACK);
            this.dialog.applyView.setBackgroundResource(R.drawable.selector_list_back_dark);
            this.dialog.applyView.setTextColor(-328966);
            this.dialog.checkAllButton.setImageRes(R.drawable.baseline_check_circle_dark_24, R.drawable.outline_radio_button_unchecked_dark_24);
            this.dialog.checkAllButton.setBgPreColor(-12632257);
        } else {
            view.setBackgroundColor(-460552);
            this.dialog.titleView.setTextColor(Color.BLACK);
            this.dialog.countView.setTextColor(Color.BLACK);
            this.dialog.recyclerView.setBackgroundColor(-460552);
            this.dialog.applyView.setBackgroundResource(R.drawable.selector_list_back);
            this.dialog.applyView.setTextColor(-14784824);
            this.dialog.checkAllButton.setImageRes(R.drawable.baseline_check_circle_black_24, R.drawable.outline_radio_button_unchecked_black_24);
            this.dialog.checkAllButton.setBgPreColor(-2039584);
        }
        if (isAdguard) {
            this.dialog.iconView.setImageResource(R.drawable.ic_adguard);
            this.dialog.titleView.setText("AdGuard");
        } else {
            this.dialog.iconView.setImageResource(R.drawable.ic_adblock);
            this.dialog.titleView.setText("Adblock Plus");
        }
        // There is one flag per filter, and the sizes match the loop bounds used below to index
        // adguardFilters and abpFilters.
        boolean[] states = new boolean[isAdguard ? 18 : 44];
        ArrayList indexList = null;
        if (isAdguard) {
            if (!TextUtils.isEmpty(PrefAlbum.adguardAdd)) {
                // The saved selection is a "/"-separated list of filter indexes, as written by the
                // apply button. Entries that parse to -1 are dropped.
                parts = PrefAlbum.adguardAdd.split("/");
                if (parts != null && parts.length != 0) {
                    indexList = new ArrayList();
                    for (String part : parts) {
                        int index = MainUtil.parseInt(part);
                        if (index != -1) {
                            indexList.add(Integer.valueOf(index));
                        }
                    }
                } else {
                    // A value made only of separators splits to an empty array, so the stored
                    // value is reset to an empty string.
                    PrefAlbum.adguardAdd = "";
                }
            }
        } else if (!TextUtils.isEmpty(PrefAlbum.filterAdd)) {
            parts = PrefAlbum.filterAdd.split("/");
            if (parts != null && parts.length != 0) {
                indexList = new ArrayList();
                for (String part : parts) {
                    int index = MainUtil.parseInt(part);
                    if (index != -1) {
                        indexList.add(Integer.valueOf(index));
                    }
                }
            } else {
                PrefAlbum.filterAdd = "";
            }
        }
        // A flag is set when its index appears in the list, so "0/3/5" turns on states 0, 3 and 5.
        // Indexes outside the array never match and are ignored.
        if (indexList != null && !indexList.isEmpty()) {
            for (int i = 0; i < states.length; i++) {
                boolean found = false;
                Iterator it = indexList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    if (i == ((Integer) it.next()).intValue()) {
                        found = true;
                        break;
                    }
                }
                states[i] = found;
            }
        } else {
            for (int i = 0; i < states.length; i++) {
                states[i] = false;
            }
        }
        // checkStates must be set before the rows are built, because each row reads its checked
        // flag from it.
        this.dialog.checkStates = states;
        this.dialog.updateChecked(false);
        int basicIcon = R.drawable.outline_verified_user_black_24;
        int functionalIcon = R.drawable.outline_settings_black_24;
        int localeIcon = R.drawable.outline_language_black_24;
        if (MainApp.isDarkMode) {
            basicIcon = R.drawable.outline_verified_user_dark_24;
            functionalIcon = R.drawable.outline_settings_dark_24;
            localeIcon = R.drawable.outline_language_dark_24;
        }
        ArrayList items = new ArrayList();
        // header ids follow the filter ids; the indexes are where the section headers are inserted
        int headerId = 44;
        int localeIndex = 10;
        int functionalIndex = 1;
        if (isAdguard) {
            headerId = 18;
            functionalIndex = 2;
            for (int i = 0; i < headerId; i++) {
                boolean[] checkStates = this.dialog.checkStates;
                boolean checked = checkStates != null && i < checkStates.length && checkStates[i];
                // Type 1 goes to filters 0, 2 and 9, which sit right after a section header. Type
                // 2 goes to filters 1 and 8, which sit right before one, and type 0 to the rest.
                int type = 0;
                if (i != 0) {
                    if (i == 1 || i == 8) {
                        type = 2;
                    } else if (i == 2 || i == 9) {
                        type = 1;
                    }
                } else {
                    type = 1;
                }
                items.add(new SettingListAdapter.SettingItem(i, type, DialogSetFilter.adguardFilters[i][0], null, checked));
            }
            localeIndex = 9;
        } else {
            for (int i = 0; i < 44; i++) {
                boolean[] checkStates = this.dialog.checkStates;
                boolean checked = checkStates != null && i < checkStates.length && checkStates[i];
                // Filter 0 alone fills the basic section and gets type 3. Filters 1 and 10 follow
                // a header and get 1, filter 9 precedes one and gets 2, and the rest get 0.
                int type = 3;
                if (i != 0) {
                    type = (i == 0 || i == 9) ? 2 : (i == 1 || i == 10) ? 1 : 0;
                }
                items.add(new SettingListAdapter.SettingItem(i, type, DialogSetFilter.abpFilters[i][0], DialogSetFilter.abpFilters[i][3], checked));
            }
        }
        // Inserting the basic header at position 0 shifts every filter down by one, so filter i
        // now sits at position i + 1.
        items.add(0, new SettingListAdapter.SettingItem(headerId, R.string.basic, null, basicIcon, true));
        // Position functionalIndex + 1 puts this header just before filter functionalIndex, which
        // is filter 1 for Adblock Plus and filter 2 for AdGuard.
        items.add(functionalIndex + 1, new SettingListAdapter.SettingItem(headerId + 1, R.string.functional, null, functionalIcon, true));
        // After two inserts filter i sits at i + 2, so this header lands before filter
        // localeIndex: 10 for Adblock Plus, 9 for AdGuard. Header ids 44 to 46 or 18 to 20 stay
        // clear of the filter ids.
        items.add(localeIndex + 2, new SettingListAdapter.SettingItem(headerId + 2, R.string.locale, null, localeIcon, true));
        MyManagerLinear myManagerLinear = new MyManagerLinear(1);
        DialogSetFilter dialogSetFilter = this.dialog;
        // Row check changes and info taps come back through DialogSetFilter$3.
        dialogSetFilter.settingAdapter = new SettingListAdapter(items, true, myManagerLinear, new DialogSetFilter$3(dialogSetFilter));
        this.dialog.recyclerView.setLayoutManager(myManagerLinear);
        this.dialog.recyclerView.setAdapter(this.dialog.settingAdapter);
        this.dialog.setBotListener(this.dialog.recyclerView, new DialogSetFilter$4(this.dialog));
        this.dialog.checkAllButton.setOnClickListener(new DialogSetFilter$5(this.dialog));
        this.dialog.applyView.setOnClickListener(new DialogSetFilter$6(this.dialog));
        // DialogSetFilter$7 shows the dialog once the bottom view has been created.
        this.dialog.setBotView(this.dialog.mainView, new DialogSetFilter$7(this.dialog));
    }

    public DialogSetFilter$2(DialogSetFilter dialog) {
        this.dialog = dialog;
    }
}
