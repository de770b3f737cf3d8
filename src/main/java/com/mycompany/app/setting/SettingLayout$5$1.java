package com.mycompany.app.setting;

class SettingLayout$5$1 implements Runnable {
    public final SettingLayout$5 owner;

    public SettingLayout$5$1(SettingLayout$5 settingLayout$5) {
        this.owner = settingLayout$5;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Skips the apply if the button was released before this posted task ran.
        if (this.owner.layout.applyButton == null) {
            return;
        }
        this.owner.layout.applySetting(true);
    }
}
