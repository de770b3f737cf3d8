/*
 * First step of the colour-setup chain: if the content view still exists it calls prepareColors,
 * then posts the line-swatch step onto the content view's queue.
 */
package com.mycompany.app.setting;

class SettingVideoSub$25$1 implements Runnable {
    public final SettingVideoSub$25 outer;

    public SettingVideoSub$25$1(SettingVideoSub$25 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (this.outer.settingVideoSub.contentView != null) {
            this.outer.settingVideoSub.prepareColors();
            this.outer.settingVideoSub.contentView.post(new SettingVideoSub$25$1$1(this));
        }
    }
}
