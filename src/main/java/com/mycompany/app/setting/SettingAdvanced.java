package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Advanced settings, opened from row 2 of SettingMain: whether a page's certificate error is
 * cancelled at once instead of asking (PrefPdf.sslCancel, read by the browser's web client) and
 * whether a long press on no text selects the whole page (PrefWeb.mLongTextSel). Row ids are
 * their positions.
 */
public class SettingAdvanced extends SettingActivity {

    // The page path the browser passed in EXTRA_PATH.
    public String path;

    /**
     * Stores a switch row. Ids other than 1 and 2 store nothing.
     */
    public static void applyAdvancedValue(SettingAdvanced main, int id, boolean isCheck) {
        if (id == 1) {
            PrefPdf.sslCancel = isCheck;
            PrefSet.setBoolean(7, main.context, "sslCancel", isCheck);
        } else if (id == 2) {
            PrefWeb.mLongTextSel = isCheck;
            PrefSet.setBoolean(14, main.context, "mLongTextSel", isCheck);
        }
    }

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(1, R.string.ssl_cancel, 0, 1, PrefPdf.sslCancel, true));
        itemList.add(new SettingListAdapter.SettingItem(2, R.string.long_text_sel, 0, 2, PrefWeb.mLongTextSel, true));
        itemList.add(new SettingListAdapter.SettingItem(3, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("EXTRA_PATH");
        initMainView(R.string.advanced, false, false);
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
                        // The switch toggles its row before this runs; a tap on the row's text
                        // leaves it as stored, so it is toggled here.
                        SettingListAdapter.SettingItem item = listAdapter == null ? null
                                : listAdapter.getItem(listAdapter.findPositionById(viewId));
                        if (item != null && item.checked == (viewId == 1 ? PrefPdf.sslCancel : PrefWeb.mLongTextSel)) {
                            listAdapter.setChecked(viewId, !item.checked);
                        }
                        if (item != null) {
                            applyAdvancedValue(SettingAdvanced.this, viewId, item.checked);
                        }
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }
}
