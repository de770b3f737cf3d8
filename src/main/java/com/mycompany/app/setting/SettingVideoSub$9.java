/*
 * Keeps the first value display in step with the first seek bar, shifting progress up by 10, and
 * sets firstTouched while the user drags the thumb.
 */
package com.mycompany.app.setting;

import android.widget.SeekBar;

class SettingVideoSub$9 implements SeekBar.OnSeekBarChangeListener {
    public final SettingVideoSub activity;

    public SettingVideoSub$9(SettingVideoSub activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads getProgress from the bar rather than the progress argument; progress 0 shows 10,
        // and the max of 40 shows 50.
        SettingVideoSub.updateFirstValue(this.activity, seekBar.getProgress() + 10);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        SettingVideoSub.updateFirstValue(this.activity, seekBar.getProgress() + 10);
        // firstTouched is true only between the start and the stop of a drag.
        this.activity.firstTouched = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        SettingVideoSub.updateFirstValue(this.activity, seekBar.getProgress() + 10);
        this.activity.firstTouched = false;
    }
}
