/*
 * Palette listener for the background colour: it stores the picked colour and its palette position
 * in the activity, then calls updateBackColor.
 */
package com.mycompany.app.setting;

import com.mycompany.app.view.MyPaletteView;

class SettingVideoSub$24 implements MyPaletteView.PaletteListener {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$24(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void onColorChanged(float position, int color) {
        this.settingVideoSub.backColor = color;
        this.settingVideoSub.backColorPos = position;
        this.settingVideoSub.updateBackColor();
    }
}
