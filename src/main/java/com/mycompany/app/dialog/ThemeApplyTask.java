/*
 * Last step of the exit chain: if the dialog is still active with no custom view, it applies the
 * theme picked by the current dark-mode flag.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainApp;

class ThemeApplyTask implements Runnable {

    final FocusClearTask owner;

    ThemeApplyTask(FocusClearTask task) {
        owner = task;
    }

    @Override
    public final void run() {
        // The seventh owner hop reaches the DialogViewRead, passing through each earlier task back
        // to WebImageReleaseTask.
        if (owner.owner.owner.owner.owner.owner.owner.customView != null || !owner.owner.owner.owner.owner.owner.owner.isActive) {
            return;
        }
        boolean night = MainApp.isDarkMode;
        owner.owner.owner.owner.owner.owner.owner.applyTheme(night ? -16777216 : -1, night);
    }
}
