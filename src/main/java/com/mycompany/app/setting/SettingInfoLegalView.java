package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The legal notice screen that the browser's legal links open: the terms of service with
 * EXTRA_TOS true, else the privacy notice.
 */
public class SettingInfoLegalView extends SettingActivity {

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        // The notice texts are remote (SettingInfo shows them in a web dialog); no code shows
        // rows for this screen.
        return new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isTos = getIntent().getBooleanExtra("EXTRA_TOS", false);
        initMainView(isTos ? R.string.notice_tos : R.string.notice_privacy, false, false);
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
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }
}
