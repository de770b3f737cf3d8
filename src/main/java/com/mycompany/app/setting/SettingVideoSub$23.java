/*
 * Palette listener for the line colour: it stores the picked colour and its palette position in
 * the activity, then calls updateLineColor.
 */
package com.mycompany.app.setting;

import com.mycompany.app.view.MyPaletteView;

class SettingVideoSub$23 implements MyPaletteView.PaletteListener {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$23(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void onColorChanged(float position, int color) {
        this.settingVideoSub.lineColor = color;
        this.settingVideoSub.lineColorPos = position;
        this.settingVideoSub.updateLineColor();
    }
}
