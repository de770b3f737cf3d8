package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.dialog.DialogSetTts;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-aloud settings, opened from row 21 of SettingMain and from the settings button of
 * DialogSetUseTts: the speech rate and pitch rows of DialogSetTts (PrefTts speechRate and
 * speechPitch, set 12), each stored as it changes. Row ids are their positions.
 */
public class SettingTts extends SettingActivity {

    public static final int ITEM_RATE = 1;
    public static final int ITEM_PITCH = 2;

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_RATE, R.string.speech_rate,
                DialogSetTts.RATE_MAX, DialogSetTts.getProgress(PrefTts.speechRate,
                DialogSetTts.RATE_MAX), (Object) null));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_PITCH, R.string.speech_pitch,
                DialogSetTts.PITCH_MAX, DialogSetTts.getProgress(PrefTts.speechPitch,
                DialogSetTts.PITCH_MAX), (Object) null));
        itemList.add(new SettingListAdapter.SettingItem(3, false));
        return itemList;
    }

    /**
     * A rate or pitch row moved to progress: the row keeps it, and the field takes and stores the
     * value it stands for. Other ids store nothing.
     */
    public final void setSeekValue(int id, int progress) {
        if (listAdapter == null || (id != ITEM_RATE && id != ITEM_PITCH)) {
            return;
        }
        SettingListAdapter.SettingItem item = listAdapter.getItem(listAdapter.findPositionById(id));
        if (item == null) {
            return;
        }
        item.seekProgress = progress;
        float value = DialogSetTts.getProgressValue(progress, item.seekMax);
        PrefCore core = PrefCore.open(context, 12, false);
        if (id == ITEM_RATE) {
            PrefTts.speechRate = value;
            if (core != null) {
                core.putFloat("speechRate", value);
            }
        } else {
            PrefTts.speechPitch = value;
            if (core != null) {
                core.putFloat("speechPitch", value);
            }
        }
        if (core != null) {
            core.apply();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.tts_mode, false, false);
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            if (mainHandler == null || listView == null) {
                return;
            }
            listAdapter = new SettingListAdapter(
                    (ArrayList<SettingListAdapter.SettingItem>) getSettingItems(), false,
                    layoutManager, (holder, viewId, isCheck, curVal) -> setSeekValue(viewId, curVal));
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }
}
