/*
 * Apply button handler. It turns checkStates into the saved selection string and stores it in
 * PrefAlbum and in preferences when it changed. If the dialog has a listener, it then builds the
 * selected filters and hands them to onFilterSet. Filters whose key already appears among the
 * DataBookFilter items are left out, so only filters not yet stored are passed on.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.data.book.DataBookFilter;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;

import java.util.ArrayList;
import java.util.List;

class DialogSetFilter$6 implements View.OnClickListener {
    public final DialogSetFilter dialog;

    @Override
    public void onClick(View view) {
        boolean isAdguard = this.dialog.adguard;
        ArrayList filterList = null;
        String value = null;
        StringBuilder stringBuilder;
        if (this.dialog.checkStates == null || this.dialog.checkStates.length == 0) {
            stringBuilder = null;
        } else {
            int length = this.dialog.checkStates.length;
            int i = 0;
            stringBuilder = null;
            // Checked indexes are joined in ascending order with "/", so flags true, false, true,
            // true give "0/2/3". With none checked the builder stays null and value stays null.
            while (true) {
                if (i >= length) {
                    break;
                }
                if (this.dialog.checkStates[i]) {
                    if (stringBuilder == null) {
                        stringBuilder = new StringBuilder();
                    } else {
                        stringBuilder.append("/");
                    }
                    stringBuilder.append(i);
                }
                i++;
            }
        }
        if (stringBuilder != null) {
            value = stringBuilder.toString();
        }
        if (isAdguard) {
            // The preference is written only when isSameText reports a difference from the value
            // already held.
            if (!MainUtil.isSameText(PrefAlbum.adguardAdd, value)) {
                PrefAlbum.adguardAdd = value;
                PrefSet.setString(0, this.dialog.context, "mAdguardAdd2", value);
            }
        } else if (!MainUtil.isSameText(PrefAlbum.filterAdd, value)) {
            PrefAlbum.filterAdd = value;
            PrefSet.setString(0, this.dialog.context, "mFilterAdd4", value);
        }
        // Saving happens before this check, so the selection is kept even when no listener waits
        // for the result.
        DialogSetFilter.SetFilterListener listener = this.dialog.listener;
        if (listener == null) {
            return;
        }
        // Without a context no list is built and the listener receives null.
        Context context = this.dialog.context;
        if (context != null) {
            List bookList = DataBookFilter.getInstance(context).items;
            boolean hasBook = bookList != null && !bookList.isEmpty();
            if (isAdguard) {
                // The list is rebuilt from the value just saved, so a null or empty selection
                // leaves filterList null.
                if (!TextUtils.isEmpty(PrefAlbum.adguardAdd)) {
                    String[] parts = PrefAlbum.adguardAdd.split("/");
                    if (parts != null && parts.length != 0) {
                        outer:
                        for (String part : parts) {
                            int index = MainUtil.parseInt(part);
                            // AdGuard keys come from getFilterKey, and an index that yields no key
                            // adds nothing.
                            String filterKey = DialogSetFilter.getFilterKey(index);
                            if (!TextUtils.isEmpty(filterKey)) {
                                // The list is created before the duplicate check, so when every
                                // selected filter is already stored the listener gets an empty
                                // list rather than null.
                                if (filterList == null) {
                                    filterList = new ArrayList();
                                }
                                // skip filters that are already stored
                                if (hasBook) {
                                    for (MainItem.ChildItem item : (List<MainItem.ChildItem>) bookList) {
                                        if (item != null && filterKey.equals(item.key)) {
                                            // continue outer moves on to the next selected index,
                                            // skipping the remaining stored items and the add
                                            // below.
                                            continue outer;
                                        }
                                    }
                                }
                                MainItem.ChildItem childItem = new MainItem.ChildItem();
                                childItem.key = filterKey;
                                childItem.title = DialogSetFilter.adguardFilters[index][0];
                                filterList.add(childItem);
                            }
                        }
                    } else {
                        PrefAlbum.adguardAdd = "";
                    }
                }
            } else if (!TextUtils.isEmpty(PrefAlbum.filterAdd)) {
                String[] parts = PrefAlbum.filterAdd.split("/");
                if (parts != null && parts.length != 0) {
                    outer:
                    for (String part : parts) {
                        int index = MainUtil.parseInt(part);
                        // Adblock Plus indexes are checked directly against the 44 table rows, and
                        // the key comes from column 1 of abpFilters.
                        if (index >= 0 && index < 44) {
                            if (filterList == null) {
                                filterList = new ArrayList();
                            }
                            String filterKey = DialogSetFilter.abpFilters[index][1];
                            // skip filters that are already stored
                            if (hasBook) {
                                for (MainItem.ChildItem item : (List<MainItem.ChildItem>) bookList) {
                                    if (item != null && filterKey.equals(item.key)) {
                                        continue outer;
                                    }
                                }
                            }
                            MainItem.ChildItem childItem = new MainItem.ChildItem();
                            childItem.key = filterKey;
                            childItem.title = DialogSetFilter.abpFilters[index][0];
                            filterList.add(childItem);
                        }
                    }
                } else {
                    PrefAlbum.filterAdd = "";
                }
            }
        }
        // filterList is null when the context is missing or no valid index was saved; otherwise it
        // holds only filters that are not yet stored.
        listener.onFilterSet(filterList);
    }

    public DialogSetFilter$6(DialogSetFilter dialog) {
        this.dialog = dialog;
    }
}
