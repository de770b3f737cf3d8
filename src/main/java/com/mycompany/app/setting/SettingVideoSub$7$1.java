/*
 * Runs the deferred save for the apply button, passing true to saveSetting.
 */
package com.mycompany.app.setting;

class SettingVideoSub$7$1 implements Runnable {
    public final SettingVideoSub$7 listener;

    public SettingVideoSub$7$1(SettingVideoSub$7 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Rechecked because this runs after the click has returned, and the field may have changed
        // meanwhile.
        if (this.listener.activity.applyButton != null) {
            this.listener.activity.saveSetting(true);
        }
    }
}
