/*
 * Shows the item popup once the posted task runs, unless the field was cleared first.
 */
package com.mycompany.app.setting;

class SettingLayout$25 implements Runnable {
    public final SettingLayout owner;

    public SettingLayout$25(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.itemPopup != null) {
            owner.itemPopup.show();
        }
    }
}
