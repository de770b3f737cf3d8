/*
 * Shows the type popup once the root layout runs this posted task, unless the field was cleared
 * first.
 */
package com.mycompany.app.setting;

class SettingLayout$22 implements Runnable {
    public final SettingLayout owner;

    public SettingLayout$22(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.typePopup != null) {
            owner.typePopup.show();
        }
    }
}
