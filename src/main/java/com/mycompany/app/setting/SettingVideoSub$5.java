/*
 * Handles the back button: with unsaved changes it opens the save dialog instead of leaving,
 * otherwise it finishes the activity at once.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingVideoSub$5 implements View.OnClickListener {
    public final SettingVideoSub activity;

    public SettingVideoSub$5(SettingVideoSub activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.hasChanges()) {
            this.activity.showSaveDialog();
        } else {
            this.activity.finish();
        }
    }
}
