/*
 * Shows the move popup once the root layout runs this posted task, unless the field was already
 * cleared.
 */
package com.mycompany.app.setting;

class SettingLayout$28 implements Runnable {
    public final SettingLayout owner;

    public SettingLayout$28(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.movePopup != null) {
            owner.movePopup.show();
        }
    }
}
