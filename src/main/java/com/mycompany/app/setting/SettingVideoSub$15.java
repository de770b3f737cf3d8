/*
 * Seek bar listener that passes the bar's current progress to SettingVideoSub.setLineValue on
 * every change and at the start and end of a drag, and keeps lineTracking true only while a touch
 * drag is under way.
 */
package com.mycompany.app.setting;

import android.widget.SeekBar;

class SettingVideoSub$15 implements SeekBar.OnSeekBarChangeListener {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$15(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Android also calls this for programmatic setProgress calls, with fromUser false; that
        // flag is ignored here, so such changes are forwarded too.
        SettingVideoSub.setLineValue(this.settingVideoSub, seekBar.getProgress());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        SettingVideoSub.setLineValue(this.settingVideoSub, seekBar.getProgress());
        this.settingVideoSub.lineTracking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        SettingVideoSub.setLineValue(this.settingVideoSub, seekBar.getProgress());
        this.settingVideoSub.lineTracking = false;
    }
}
